/*
 * Builds its layout in code when first created: a white, padded column holding the title, the
 * message and a confirm text, 280dp wide. The message is fixed at construction, and a tap on the
 * confirm text dismisses the dialog.
 */
package com.prinovik.app.common;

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
 * 系统维护弹框: shows the server's maintenance notice; the button closes it.
 */
public class MaintenanceDialog extends Dialog {
    private final String message;

    public MaintenanceDialog(Context context, String message) {
        super(context);
        // A null message is kept as an empty string, so getMessage never returns null.
        this.message = message == null ? "" : message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because a window feature must be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Pixel sizes follow the screen density: at density 2.0 the padding is 40px and the width
        // 560px.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(R.string.maintenance_dialog_title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView content = new TextView(context);
        content.setText(message);
        content.setTextColor(0xFF333333);
        content.setTextSize(14);
        // Half the padding above and below the message spaces it from the title and the button. At
        // density 3.0 that is 30px on each side.
        content.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(content);

        TextView confirm = new TextView(context);
        confirm.setText(R.string.maintenance_dialog_confirm);
        confirm.setTextColor(0xFF59CFF5);
        confirm.setTextSize(15);
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(confirm);

        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getMessage() {
        return message;
    }
}
