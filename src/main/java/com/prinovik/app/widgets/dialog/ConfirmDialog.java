/*
 * Builds the privacy consent dialog in code when it is first created, and shows it once a confirm
 * listener arrives. onCreate lays out a message from string resources above a row of two buttons
 * whose click handlers read the listener fields at tap time. setOnConfirmListener and its alias
 * store the listener and then show the dialog unless its activity is finishing or destroyed.
 * setButtonListeners only stores both listeners. Both buttons call ConfirmListener.onConfirm, so a
 * listener tells the two apart only by which button it was set on.
 */
package com.prinovik.app.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinovik.app.R;

/**
 * The privacy confirm dialog: asks the user to agree to the user agreement and the privacy policy,
 * with a cancel and a confirm button. Each button runs its listener; a button without one just
 * closes the dialog.
 */
public class ConfirmDialog extends Dialog {
    private ConfirmListener cancelListener;
    private ConfirmListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView below, since a window feature has to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, for example 40 px at density 2.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(context);
        message.setText(R.string.confirm_dialog_privacy_tip);
        message.setTextColor(0xFF333333);
        // setTextSize with one argument takes scaled pixels (sp).
        message.setTextSize(15);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, 0, 0, padding);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, R.string.confirm_dialog_cancel, 0xFF999999, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    // The cancel button calls onConfirm as well, since both buttons share the
                    // ConfirmListener type.
                    cancelListener.onConfirm();
                } else {
                    dismiss();
                }
            }
        }));
        buttons.addView(button(context, R.string.confirm_dialog_confirm, 0xFF59CFF5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else {
                    dismiss();
                }
            }
        }));
        root.addView(buttons);

        // The root is 280 dp wide (840 px at density 3) and as tall as its content.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context context, int text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(15);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 gives each of the two buttons half the row.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * Arms the confirm button and shows the dialog: the callers set it at the moment they need the
     * user's agreement.
     */
    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        showIfAlive();
    }

    /**
     * Same as setOnConfirmListener.
     */
    public void setButtonListener(ConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    /**
     * Sets the listeners of the cancel (first) and confirm (second) buttons without showing.
     */
    public void setButtonListeners(ConfirmListener[] listeners) {
        // A null array leaves both listeners as they were.
        if (listeners == null) {
            return;
        }
        // A missing entry clears that listener: an array of one sets cancel and clears confirm, so
        // confirm then just dismisses.
        cancelListener = listeners.length > 0 ? listeners[0] : null;
        confirmListener = listeners.length > 1 ? listeners[1] : null;
    }

    private void showIfAlive() {
        Context context = getContext();
        Activity activity = null;
        // Unwraps ContextWrapper layers until an Activity is found; a context that wraps no
        // Activity leaves activity null, and the dialog is shown anyway.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        // Showing needs a live activity window, so a finishing or destroyed activity gets no
        // dialog while the listener stays stored.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        // A repeated call while the dialog is showing only replaces the listener and does not show
        // it again.
        if (!isShowing()) {
            show();
        }
    }
}
