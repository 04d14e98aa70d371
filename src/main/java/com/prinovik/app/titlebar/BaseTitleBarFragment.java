/*
 * Base fragment that assembles a screen from a title bar and a body layout supplied by a subclass.
 * After the activity is created, onActivityCreated appends the bar from createTitleBar and then
 * the inflated body to the llContent container, so the bar sits above the body. The bar's back
 * button calls onBackClicked, which finishes the host activity. setTitle writes to the bar only
 * once createTitleBar has run. Looked-up views are cached per view hierarchy, and the cache is
 * cleared in onDestroyView.
 */
package com.prinovik.app.titlebar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.prinovik.app.R;
import com.prinovik.app.utils.SoftInputUtils;
import com.dalvenix.core.ui.mvp.BaseMvpFragment;
import com.dalvenix.core.ui.mvp.BasePresenter;

import java.util.HashMap;

/**
 * 自定义 TitleBar 基类 Fragment
 */

public abstract class BaseTitleBarFragment<V, P extends BasePresenter<V>> extends BaseMvpFragment<V, P> implements OnBackClickListener {

    private TitleBar titleBarView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_base_title_bar;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TitleBar tb = createTitleBar();
        View titleBar = tb != null ? tb.asView() : null;
        if (titleBar != null) {
            ((LinearLayout) _$_findCachedViewById(R.id.llContent)).addView(titleBar);
        }
        Integer bodyLayoutId = this.getBodyLayoutId();
        // A null or non-positive id from getBodyLayoutId means the fragment has no body, and only
        // the title bar is added.
        int bodyResId = bodyLayoutId != null ? bodyLayoutId : 0;
        if (bodyResId > 0) {
            // Inflating with a null parent drops the layout's own root layout params, which is why
            // explicit params are passed to addView below.
            View bodyView = LayoutInflater.from((Context) this.getActivity()).inflate(bodyResId, null, false);
            if (bodyView != null) {
                // Tapping the body hides the soft keyboard. Taps consumed by clickable child views
                // do not reach this listener.
                bodyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        if (BaseTitleBarFragment.this.getActivity() != null) {
                            SoftInputUtils.SoftInputHelper softInput = SoftInputUtils.SoftInputHelper;
                            View body = bodyView;
                            FragmentActivity activity = BaseTitleBarFragment.this.getActivity();
                            if (activity == null) {
                                throw new NullPointerException();
                            }

                            softInput.hideKeyboard(body, (Context) activity);
                        }

                    }
                });
            }

            // The body fills both width and height.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((LinearLayout) _$_findCachedViewById(R.id.llContent)).addView(bodyView, lp);
        }

    }

    public TitleBar createTitleBar() {
        TitleBar titleBar = null;
        if (this.getActivity() != null) {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }

            Context context = (Context) activity;
            // The new bar is kept in titleBarView so that setTitle can reach it later. A subclass
            // that overrides this method without calling it leaves setTitle with no effect.
            titleBarView = new TitleBarView(context);
            if (null != titleBarView) {
                titleBarView.setOnBackBtnClickListener((OnBackClickListener) BaseTitleBarFragment.this);
            }
            titleBar = titleBarView;
        }
        return titleBar;
    }

    public final void setTitle(String title) {
        if (title != null && titleBarView != null) {
            titleBarView.setTitleText(title);
        }

    }

    @Override
    public void onBackClicked() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // Returns null without caching anything while the view does not exist yet. Once found, a
        // view stays cached until onDestroyView clears the map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public abstract Integer getBodyLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views from the destroyed hierarchy from being returned after
        // the view is recreated.
        _$_clearFindViewByIdCache();
    }

    private HashMap viewCache;

}
