/*
 * Ties the presenter to the dialog's view rather than to the fragment: a new one is made in each
 * onCreateView and ended in onDestroyView.
 */
package com.dalvenix.core.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the MVP dialogs: inflates the content view, creates the presenter and attaches this
 * dialog to it, then calls findView, setView and setListener, and tells the presenter onCreateView.
 */
public abstract class MVPBaseDialogFragment<P extends BasePresenter> extends DialogFragment {
    /**
     * Null when createPresenter returns null; the lifecycle calls below check for that.
     */
    private P presenter;
    private View contentView;

    protected abstract P createPresenter();

    public abstract int getContentViewId();

    public void initBefore() {
    }

    public void findView() {
    }

    public void setView() {
    }

    public void setListener() {
    }

    public P getPresenter() {
        return presenter;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so no content view exists yet here.
        initBefore();
        contentView = inflater.inflate(getContentViewId(), container, false);
        presenter = createPresenter();
        if (presenter != null) {
            // BasePresenter is used raw here, so attachView takes this dialog without a type
            // check.
            presenter.attachView(this);
            presenter.onCreate();
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        setView();
        setListener();
        // The presenter hears onCreateView only after setListener, when the views are wired.
        if (presenter != null) {
            presenter.onCreateView();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter still has this dialog as its view while its onDestroy runs.
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * A plain lookup with no cache, so the clear method has nothing to drop.
     */
    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    public void _$_clearFindViewByIdCache() {
    }
}
