/*
 * Bottom-anchored web view dialog opened by its route path, sized to full width and 73% of screen
 * height over a transparent background. After the base dismiss handling, it calls the
 * DismissCallback given to setDismissCallback, if one was set.
 */
package com.prinovik.app.hall.friend;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinovik.app.activitys.webview.XWebViewDialogFragment;
import com.prinovik.app.utils.ScreenUtils;
import com.prinovik.app.widgets.dialog.DismissCallback;

@Route(path = "/hall/BroadCastDialog")
public class FriendWebViewDialog extends XWebViewDialogFragment {

    DismissCallback dismissCallback;

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // A 2000 px tall screen gives a 1460 px dialog; the cast truncates any fraction.
            lp.height = (int) (ScreenUtils.getScreenHeight() * 0.73);

            dialogWindow.setAttributes(lp);

            final int mDialogBgColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(mDialogBgColor));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no callback set, dismissal ends silently; the callback runs after super, so the
        // base cleanup has already finished.
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }
}
