package com.prinovik.app.widgets.dialog;

import android.view.View;

/**
 * Looks up the views of a dialog's content.
 */
public class DialogViewHolder {
    private final View contentView;

    public DialogViewHolder(View contentView) {
        this.contentView = contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) contentView.findViewById(id);
    }
}
