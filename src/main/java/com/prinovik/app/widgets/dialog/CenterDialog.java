/*
 * Builds a dialog from a subclass layout once, when the dialog is first created. onCreate removes
 * the title bar, inflates getLayoutRes and sets it as content. Only then does it hand a holder
 * over that view to bindView, so the views bindView looks up are already attached.
 */
package com.prinovik.app.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog of one layout in the middle of the screen; subclasses bind the views in bindView.
 */
public abstract class CenterDialog extends Dialog {
    public CenterDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutRes();

    public abstract void bindView(DialogViewHolder holder);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        setContentView(view);
        bindView(new DialogViewHolder(view));
    }

    /**
     * Changes the window directly, so it works before or after show; 0 means no dimming and 1 full
     * dimming.
     */
    public void setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(amount);
        }
    }
}
