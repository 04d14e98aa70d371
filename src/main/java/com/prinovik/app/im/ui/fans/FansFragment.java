/*
 * Shows a list of fans in a pull-to-refresh list backed by FansAdapter, with loading done by a
 * FansPresenter. Refresh and load-more gestures call the presenter, which reports back through the
 * FansView callbacks. An empty first page shows the empty view, page 1 replaces the rows and later
 * pages append. A no-more-data signal turns off load-more and adds a footer. Follow and unfollow
 * taps in the adapter become follow-state changes on the presenter, and becoming visible posts a
 * refresh message and asks the presenter to load fans again.
 */
package com.prinovik.app.im.ui.fans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallebex.paopao.service.im.event.ImMessages;
import com.prinovik.app.im.R;
import com.prinovik.app.widgets.WrapContentLinearLayoutManager;
import com.prinovik.app.widgets.refresh.CustomFooter;
import com.prinovik.app.widgets.refresh.CustomHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dalvenix.core.Logger;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BaseMvpFragment;
import com.dalvenix.core.ui.mvp.BasePresenter;

import proto.nano.FriendExt;

import java.util.HashMap;
import java.util.List;

public final class FansFragment extends BaseMvpFragment implements FansView {
    private FansAdapter fansAdapter;
    private View footerView;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.fans_refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Id-to-view cache for _$_findCachedViewById; cleared in onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null from the cache causes a fresh findViewById; with no root view it returns null and
        // caches nothing.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public BasePresenter createPresenter() {
        return newFansPresenter();
    }

    protected FansPresenter newFansPresenter() {
        return new FansPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.im_fragment_fans;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, getView());
    }

    /**
     * Uses refreshLayout and recyclerView, so it needs them already bound by findView. The
     * no-more-data footer is inflated once here and reaches the adapter only when loading ends.
     */
    @Override
    public void setView() {
        this.fansAdapter = new FansAdapter();
        this.refreshLayout.setRefreshHeader((RefreshHeader) new CustomHeader(this.mActivity).setShowTime(true));
        this.refreshLayout.setRefreshFooter((RefreshFooter) new CustomFooter(this.mActivity));
        this.refreshLayout.setDragRate(0.3f);
        this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this.mActivity));
        this.recyclerView.setAdapter(this.fansAdapter);
        // The recycler view is passed for layout params only; with attachToRoot false the view
        // stays detached so the adapter can add it as a row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_no_more_data_foot, (ViewGroup) this.recyclerView, false);
        this.footerView = view;
    }

    @Override
    public void setListener() {
        this.refreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // A tap arriving before the presenter exists is ignored.
                FansPresenter fansPresenter = (FansPresenter) mPresenter;
                if (fansPresenter != null) {
                    fansPresenter.loadMoreFans();
                }
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                FansPresenter fansPresenter = (FansPresenter) mPresenter;
                if (fansPresenter != null) {
                    fansPresenter.loadFans();
                }
            }
        });
        this.fansAdapter.setListener(new FansAdapter.OnFansActionListener() {
            @Override
            public void onFollow(int position, long userId) {
                ((FansPresenter) getPresenter()).changeFollowState(userId, 1);
            }

            @Override
            public void onUnfollow(int position, long userId) {
                ((FansPresenter) getPresenter()).changeFollowState(userId, 2);
            }
        });
    }

    @Override
    public void onFansLoaded(List<FriendExt.FanInfo> list, long page) {
        // Every load result ends the refresh, drops the no-more-data footer and turns load-more
        // back on; onLoadFinished can add the footer again.
        this.refreshLayout.finishRefresh();
        this.fansAdapter.setFooterView(null);
        this.refreshLayout.setEnableLoadMore(true);
        // An empty first page shows the empty view and turns load-more off; rows already in the
        // adapter are left as they are.
        if (list.isEmpty() && page == 1) {
            this.refreshLayout.setEnableLoadMore(false);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (this.emptyView.getVisibility() == View.VISIBLE) {
            this.emptyView.setVisibility(View.GONE);
        }
        // the first page replaces the list, later pages are appended
        if (page == 1) {
            this.fansAdapter.setFans(list);
            return;
        }
        this.fansAdapter.addFans(list);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadFinished(boolean noMoreData) {
        // Only the no-more-data case changes anything more; otherwise load-more stays enabled for
        // the next page.
        this.refreshLayout.finishLoadMore();
        if (noMoreData) {
            this.refreshLayout.setEnableLoadMore(false);
            this.fansAdapter.setFooterView(this.footerView);
        }
    }

    @Override
    public void onLoadError() {
        // Ends the refresh and shows a request error toast.
        this.refreshLayout.finishRefresh();
        ToastUtil.show(R.string.request_error);
    }

    @Override
    public void onDataChanged(long id) {
        // The id is not used; every row is redrawn.
        this.fansAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The refresh message is posted before the reload, and the reload is skipped while the
            // presenter is null.
            Logger.post(new ImMessages.RefreshFansMessage());
            FansPresenter fansPresenter = (FansPresenter) this.mPresenter;
            if (fansPresenter != null) {
                fansPresenter.loadFans();
            }
        }
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is gone keeps lookups on a later view from returning
        // views of this one.
        _$_clearFindViewByIdCache();
    }
}
