/*
 * The constructor inflates common_confirm_dialog and wires its cancel and confirm texts to the
 * listener. The setters only change the shown texts. Neither tap closes the dialog here, so
 * closing is left to the listener.
 */
package com.prinovik.app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinovik.app.R;

/**
 * A question with a cancel and a confirm button; the listener hears which was tapped.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Cancel, and confirm (which is the recharge of a balance question).
     */
    public interface BalanceDialogListener {
        void onCancel();

        /**
         * By default confirm forwards to onRecharge, so a listener may override either one. If it
         * overrides neither, confirm does nothing.
         */
        default void onConfirm() {
            onRecharge();
        }

        default void onRecharge() {
        }
    }

    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;

    /**
     * Both click handlers call the listener, so it must not be null.
     */
    public ConfirmDialog(Context context, final BalanceDialogListener listener) {
        super(context);
        setContentView(R.layout.common_confirm_dialog);
        contentView = findViewById(R.id.tv_confirm_content);
        cancelView = findViewById(R.id.tv_confirm_cancel);
        confirmView = findViewById(R.id.tv_confirm_ok);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }
}
