package com.dalvenix.core.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialog fragments with a presenter: the content view is inflated from
 * getContentViewId, the presenter is created and attached to this fragment (registered on the
 * event bus) and told onCreateView once findView, setView and setListener have run; it is
 * destroyed with the view.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class MVPBaseDialogFragment extends DialogFragment {
    protected BasePresenter presenter;

    public abstract BasePresenter createPresenter();

    public abstract int getContentViewId();

    public void initBefore() {
    }

    public void findView() {
    }

    public void setView() {
    }

    public void setListener() {
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initBefore();
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.onCreate();
        findView();
        setView();
        setListener();
        presenter.onCreateView();
    }

    public View findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
