/*
 * Inflates the subclass's layout without attaching it, then runs the four hooks in order once the
 * view exists; each hook does nothing by default.
 */
package com.dalvenix.core.ui.baseview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment built from a layout: the subclass names it and fills its views in
 * initBefore, findView, setView and setListener.
 */
public abstract class BaseViewDialog extends DialogFragment {
    protected View mContentView;

    public abstract int getContentViewId();

    public boolean isCanBackDrawView() {
        return false;
    }

    public void initBefore() {
    }

    public void findView() {
    }

    public void setView() {
    }

    public void setListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view itself; attaching
        // here as well would give the view a parent twice.
        mContentView = inflater.inflate(getContentViewId(), container, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after inflation, so findView can already look up mContentView's children.
        initBefore();
        findView();
        setView();
        setListener();
    }
}
