/*
 * Adds an end compound drawable to an EditText that empties it when tapped. The focus listener and
 * the TextWatcher both call setClearIconVisible, which swaps only the right-hand drawable, and the
 * hasFocus field kept by the focus listener gates the watcher. onTouchEvent treats an up event
 * inside the drawable's strip as a tap on it and clears the text, which hides the icon again
 * through onTextChanged.
 */
package com.prinovik.app.widgets.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.prinovik.app.R;

/**
 * An input field with a clear button at its end: the button shows while the field has focus and
 * text, and a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.clear_edit_text_icon);
        if (clearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to a 16dp
            // square; with empty bounds the icon would have no size.
            int size = (int) (16 * context.getResources().getDisplayMetrics().density);
            clearDrawable.setBounds(0, 0, size, size);
        }
        setClearIconVisible(false);
        addTextChangedListener(this);
        setOnFocusChangeListener((v, focused) -> {
            hasFocus = focused;
            setClearIconVisible(focused && length() > 0);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the right drawable means taps are caught only while the icon shows.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The strip lies between the right padding and the total right padding, which adds the
            // drawable and its gap: on a 300px field with padding 10 and total 42, x from 258 to
            // 290 hits it.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three compound drawables as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays as the focus listener left it, so text set on an unfocused
        // field shows none.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
