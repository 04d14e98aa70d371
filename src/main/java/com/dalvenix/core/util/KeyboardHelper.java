package com.dalvenix.core.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the soft keyboard of an activity shows (with its height) and hides, from
 * the visible height of the activity's window.
 */
public class KeyboardHelper {
    public interface KeyboardListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    private final List<KeyboardListener> listeners = new ArrayList<>();
    private int keyboardHeight;

    public void RegisterActivity(Activity activity) {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int height = decor.getHeight() - visible.bottom;
                // A change of less than a sixth of the screen is a bar, not a keyboard.
                boolean shown = height > decor.getHeight() / 6;
                if (shown && keyboardHeight == 0) {
                    keyboardHeight = height;
                    for (KeyboardListener l : listeners) {
                        l.onKeyboardShow(height);
                    }
                } else if (!shown && keyboardHeight != 0) {
                    keyboardHeight = 0;
                    for (KeyboardListener l : listeners) {
                        l.onKeyboardHide();
                    }
                }
            }
        });
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }
}
