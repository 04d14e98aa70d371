/*
 * Shows a subclass layout as a dialog fragment pinned to the bottom of the screen. onCreateView
 * inflates getLayoutRes and hands a holder over the new view to bindView before returning it.
 * onStart runs once the dialog's window exists, and there it stretches the window to full width,
 * sets its gravity and applies the height stored by setDialogHeight. A height set after the dialog
 * has started applies only on its next start.
 */
package com.prinovik.app.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment of one layout, full width at the bottom, at the height set (wrap when 0);
 * subclasses bind the views in bindView.
 */
public abstract class BaseDialogFragment<T extends BaseDialogFragment<T>> extends DialogFragment {
    private int dialogHeight;

    public abstract int getLayoutRes();

    public abstract void bindView(DialogViewHolder holder);

    /**
     * The self type T lets chained setters keep the subclass type; the cast holds as long as each
     * subclass passes itself as T.
     */
    @SuppressWarnings("unchecked")
    public T setDialogHeight(int height) {
        this.dialogHeight = height;
        return (T) this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the dialog itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(new DialogViewHolder(view));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Any value of 0 or less falls back to wrapping the content: 600 gives a 600-pixel
            // window, and 0 gives WRAP_CONTENT.
            lp.height = dialogHeight > 0 ? dialogHeight : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = android.view.Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
