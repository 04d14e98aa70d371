/*
 * Wraps a platform Dialog that is built lazily on the first show and kept for every later show.
 * The first show inflates getLayoutId, wraps the view in one DialogViewHolder and sizes the window
 * full width. Every show then reapplies the outside-cancel flag and calls initView, so subclasses
 * refresh existing views there rather than creating new ones. setOutsideCancelable may be called
 * before or after the dialog exists.
 */
package com.prinovik.app.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog along the bottom of the screen with the subclass's layout. initView runs on every
 * show with the same holder.
 */
public abstract class BottomOperationDialog {
    private final Context context;
    private Dialog dialog;
    private DialogViewHolder holder;
    /**
     * Kept here because the dialog may not exist yet; show copies it onto the dialog each time.
     */
    private boolean outsideCancelable = true;

    public BottomOperationDialog(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract void initView(DialogViewHolder holder);

    public void setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated without a parent, so layout attributes on the root element are not applied;
            // the window layout set below decides the width.
            View content = LayoutInflater.from(context).inflate(getLayoutId(), null);
            holder = new DialogViewHolder(content);
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Set on every show, not only on creation, so a change made through setOutsideCancelable
        // while the dialog was null still takes effect.
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        initView(holder);
        dialog.show();
    }

    public boolean isShowing() {
        // False before the first show, when no dialog has been built yet.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
