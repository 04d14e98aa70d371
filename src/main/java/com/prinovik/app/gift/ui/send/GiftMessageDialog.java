package com.prinovik.app.gift.ui.send;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for a line to send with a gift; OK hands the text to the listener and closes.
 */
public class GiftMessageDialog extends Dialog {
    public interface OnMessageListener {
        void onMessage(String message);
    }

    private float widthRatio = 1f;

    public GiftMessageDialog(Context context, final OnMessageListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(context);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dismiss();
            listener.onMessage(input.getText().toString());
        });
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }

    /**
     * The dialog's width as a share of the screen's.
     */
    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    @Override
    public void show() {
        super.show();
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
