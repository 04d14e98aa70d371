package com.prinovik.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.ui.mvp.BasePresenter;

/**
 * Base of the app's screens with a presenter: takes the route's extras into its @Autowired fields,
 * sets the content view, creates the presenter with this screen as its view, calls findView,
 * setView and setListener, then the presenter's onCreate, which finds the views bound. onWillDestroy
 * runs first when the screen is destroyed. Results of the screens it started reach its fragments
 * too.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class CommonBaseActivity extends SupportActivity {
    private BasePresenter presenter;

    protected abstract BasePresenter createPresenter();

    protected abstract int getContentViewId();

    public void findView() {
    }

    public void setView() {
    }

    public void setListener() {
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    protected void onWillDestroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(getContentViewId());
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        findView();
        setView();
        setListener();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    /**
     * Results of screens started from this one (the photo picker) go on to its fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        onWillDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroy();
    }
}
