package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the MVP views built in their constructors: inflates the content view into this view,
 * creates the presenter with this view attached, then calls findView, initView, setView and
 * setListener.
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
        initView();
        setView();
        setListener();
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    public abstract BasePresenter createPresenter();

    public abstract int getContentViewId();

    protected void findView() {
    }

    protected void initView() {
    }

    protected void setView() {
    }

    /**
     * The view's own start and end, when it is attached to and detached from a window.
     */
    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onResume() {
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
        onCreate();
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.onDestroy();
        onDestroy();
        super.onDetachedFromWindow();
    }
}
