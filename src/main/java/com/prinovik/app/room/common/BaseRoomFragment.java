/*
 * A fixed creation order for room pages, run in onCreateView: initBefore first, then inflation,
 * then the presenter (attached and created), then findView and setListener. onDestroyView undoes
 * the presenter part in reverse. Subclasses supply the layout, the presenter and these hooks.
 */
package com.prinovik.app.room.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvenix.core.ui.mvp.BasePresenter;

/**
 * Base of the room's pages: inflates the content view, creates the presenter (none when null) and
 * attaches the page to it, then calls initBefore, findView and setListener.
 */
public abstract class BaseRoomFragment extends Fragment {
    private View contentView;
    private BasePresenter presenter;

    public abstract int getContentViewId();

    public abstract void findView();

    public abstract int getContainerViewId();

    public abstract boolean isCanBackDrawView();

    public abstract boolean onBackPressed();

    protected abstract BasePresenter createPresenter();

    public abstract boolean needCacheInMemory();

    public abstract void setListener();

    public abstract void initBefore();

    /**
     * Searches only this page's inflated view. It returns null before onCreateView has inflated
     * it.
     */
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so nothing from the layout can be looked up here.
        initBefore();
        contentView = inflater.inflate(getContentViewId(), container, false);
        presenter = createPresenter();
        if (presenter != null) {
            // Attached and created before findView, so views can be bound knowing the presenter
            // exists. The raw BasePresenter type is why the unchecked warning is suppressed.
            presenter.attachView(this);
            presenter.onCreate();
        }
        findView();
        setListener();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Destroyed first, then detached, so the presenter can still reach its view while cleaning
        // up.
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
