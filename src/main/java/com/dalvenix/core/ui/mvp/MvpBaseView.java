package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the MVP views built in their constructors: inflates the content view into this view,
 * creates the presenter with this view attached, then calls findView, setView and setListener.
 * The presenter hears the event bus while the view is attached to a window.
 */
public abstract class MvpBaseView extends FrameLayout {
    protected BasePresenter presenter;

    public MvpBaseView(Context context) {
        this(context, null);
    }

    public MvpBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public MvpBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getContentViewId(), this, true);
        presenter = createPresenter();
        presenter.attachView(this);
        findView();
        setView();
        setListener();
    }

    public abstract BasePresenter createPresenter();

    public abstract int getContentViewId();

    protected void findView() {
    }

    protected void setView() {
    }

    protected void setListener() {
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.onCreate();
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.onDestroy();
        super.onDetachedFromWindow();
    }
}
