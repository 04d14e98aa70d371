/*
 * Shows a one-button dialog with a message supplied by the caller. The text is fixed at
 * construction and written into the layout's content view when the base dialog binds its views,
 * and the confirm button only dismisses the dialog.
 */
package com.prinovik.app.user.ui.mewo.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinovik.app.modules.user.R;
import com.prinovik.app.widgets.dialog.BaseDialog;
import com.prinovik.app.widgets.dialog.DialogViewHolder;

public class VisitorWarningDialog extends BaseDialog {

    private String content;

    public VisitorWarningDialog(Context context , String content) {
        super(context);
        this.content = content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_zone_dialog_visitor_warning;
    }

    @Override
    public void bindView(DialogViewHolder holder) {
        holder.getRootView().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView contentTv = (TextView) holder.getRootView().findViewById(R.id.tv_content);
        // A null message is shown as empty text instead of being passed through.
        contentTv.setText(content == null ? "" : content);
    }

    @Override
    public void show() {
        super.show();
    }
}
