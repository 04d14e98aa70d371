/*
 * Shared base for visitor list fragments. A subclass supplies the layout, registers its refresh
 * layout, list, adapter and text views through the protected setters, and implements page loading
 * and data setup. setView then wires the list and refresh layout, hooking pull-to-refresh to
 * loadFirstPage and load-more to loadNextPage, and ends by calling initData. Results from
 * RecentVisitorPresenter arrive through the RecentVisitorView methods, which do nothing here until
 * a subclass overrides them. The class also turns visitor operation codes into toast events, stops
 * the refresh states on network errors and sends report events.
 */
package com.prinovik.app.user.ui.mewo.recentvisitor;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallebex.paopao.service.report.IReportService;
import com.vallebex.paopao.service.report.ReportEvent;
import com.vallebex.paopao.service.user.event.UserZoneEvents;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.user.ui.mewo.adapter.RecentVisitorAdapter;
import com.prinovik.app.widgets.button.GradientButton;
import com.prinovik.app.widgets.refresh.CommonRefreshFooter;
import com.prinovik.app.widgets.refresh.CommonRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvenix.core.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BaseMvpFragment;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.util.NetworkUtil;

import proto.nano.ZoneProto;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 最近访客
 */
public abstract class RecentVisitorBaseFragment extends BaseMvpFragment
        implements RecentVisitorAdapter.OnVisitorItemClickListener, RecentVisitorView {

    /**
     * Stored and returned for subclasses; nothing in this class reads it.
     */
    private long visitorTimestamp;

    private SmartRefreshLayout refreshLayout;

    private RecentVisitorAdapter visitorAdapter;

    private RecyclerView recyclerView;

    private TextView summaryView;

    private TextView subtitleView;

    private TextView actionView;

    private TextView footerView;

    private RelativeLayout emptyLayout;
    private RelativeLayout backgroundLayout;
    private TextView tipsView;
    private GradientButton refreshButton;

    protected final SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * The refresh layout, list and adapter must be set before setView runs, since setView only
     * configures what is already assigned and skips any that are null.
     */
    protected final void setRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        refreshLayout = smartRefreshLayout;
    }

    protected final void setRecyclerView(RecyclerView recycler) {
        recyclerView = recycler;
    }

    protected final void setSummaryView(TextView text) {
        summaryView = text;
    }

    protected final TextView getSummaryView() {
        return summaryView;
    }

    protected final void setSubtitleView(TextView text) {
        subtitleView = text;
    }

    protected final TextView getSubtitleView() {
        return subtitleView;
    }

    protected final void setActionView(TextView text) {
        actionView = text;
    }

    protected final TextView getActionView() {
        return actionView;
    }

    protected final void setFooterView(TextView text) {
        footerView = text;
    }

    protected final TextView getFooterView() {
        return footerView;
    }

    protected final void setVisitorTimestamp(long timestamp) {
        visitorTimestamp = timestamp;
    }

    protected final long getVisitorTimestamp() {
        return visitorTimestamp;
    }

    /**
     * These four views are looked up by findView rather than set by subclasses, so they stay null
     * until findView has run.
     */
    protected final RelativeLayout getEmptyLayout() {
        return emptyLayout;
    }

    protected final RelativeLayout getBackgroundLayout() {
        return backgroundLayout;
    }

    protected final TextView getTipsView() {
        return tipsView;
    }

    protected final GradientButton getRefreshButton() {
        return refreshButton;
    }

    protected final void setVisitorAdapter(RecentVisitorAdapter adapter) {
        visitorAdapter = adapter;
    }

    protected final RecentVisitorAdapter getVisitorAdapter() {
        return visitorAdapter;
    }

    @Override
    public BasePresenter createPresenter(){
        return newPresenter();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void loadFirstPage();

    protected abstract void loadNextPage();

    protected RecentVisitorPresenter newPresenter(){
        return new RecentVisitorPresenter();
    }

    /**
     * The three show methods are no-op defaults for the presenter's results, and subclasses
     * override the ones they display. onVisitorOpResult is not implemented here, so every concrete
     * subclass must provide it.
     */
    @Override
    public void showVisitorNum(ZoneProto.VisitorNum visitorNum) {

    }

    @Override
    public void showVisitorList(List<ZoneProto.VisitorInfo> list) {

    }

    @Override
    public void showVisitorPage(List<ZoneProto.VisitorInfo> list, long timestamp) {
    }


    @Override
    public int getContentViewId() {
        return getLayoutId();
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public void findView() {
        // If an id is absent from the subclass layout, the matching field is left null.
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_bg);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        refreshButton = (GradientButton)findViewById(R.id.btn_refresh);

    }

    @Override
    public void setView() {
        // Each step checks for null separately, so a subclass that registers no refresh layout or
        // no list still gets through setup.
        if(refreshLayout!=null){
            refreshLayout.setEnableLoadMore(true);
        }
        if(refreshLayout!=null){
            refreshLayout.setRefreshHeader((RefreshHeader) new CommonRefreshHeader(getContext()).setStyleEnabled(true));
        }
        if(refreshLayout!=null){
            refreshLayout.setRefreshFooter((RefreshFooter) new CommonRefreshFooter(getContext()).setStyleEnabled(true));
        }
        if(recyclerView!=null){
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if(recyclerView!=null){
            // Attaches the adapter registered through setVisitorAdapter; if none was set yet, the
            // list gets null.
            recyclerView.setAdapter(visitorAdapter);
        }
        if(refreshLayout!=null){
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public final void onRefresh(RefreshLayout it) {
                    loadFirstPage();
                }
            });
        }
        if(refreshLayout!=null){
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public final void onLoadMore(RefreshLayout it) {
                    loadNextPage();
                }
            });
        }
        // initData runs last, after the listeners are attached, so a subclass can start its first
        // load from it.
        initData();
    }

    // Posts the result text of a visitor operation; code 0 means success
    protected final void showOptResult(int code, int type) {
        Context context = getContext();
        String msg = "";
        // type picks the operation: 1 hide, 2 cancel hide, 3 invisible, 4 cancel invisible, 5
        // remove. Each has a success string for code 0 and a failure string otherwise, and any
        // other type posts an empty message.
        switch (type) {
            case 1:
                msg = String.valueOf(context != null ? context.getString((code == 0) ? R.string.user_zone_hide_success : R.string.user_zone_hide_failed) : null);
                break;
            case 2:
                msg = String.valueOf(context != null ? context.getString((code == 0) ? R.string.user_zone_cancel_hide_success : R.string.user_zone_cancel_hide_failed) : null);
                break;
            case 3:
                msg = String.valueOf(context != null ? context.getString((code == 0) ? R.string.user_zone_invisible_success : R.string.user_zone_invisible_failed) : null);
                break;
            case 4:
                msg = String.valueOf(context != null ? context.getString((code == 0) ? R.string.user_zone_cancel_invisible_success : R.string.user_zone_cancel_invisible_failed) : null);
                break;
            case 5:
                msg = String.valueOf(context != null ? context.getString((code == 0) ? R.string.user_zone_remove_success : R.string.user_zone_remove_failed) : null);
                break;
        }
        // The message is sent as a UserZoneEvents.ShowToast event through Logger.post rather than
        // shown directly here.
        Logger.post(new UserZoneEvents.ShowToast(msg));
    }


    public final boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(getContext());
    }

    public final void showNetworkError() {
        // Ends both the refresh and the load-more state so neither indicator keeps running, then
        // shows the network tip.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
        if(refreshLayout!=null){
            refreshLayout.finishLoadMore();
        }
        ToastUtil.show(getContext()!=null? getContext().getString(R.string.network_tips):null);
    }

    public final void reportClick(int k1, String k2, String k3) {
        // Sends report event homepage0102 with the three given values under keys k1 to k3.
        ServiceContainer.get(IReportService.class).reportEntry(
                new ReportEvent("homepage0102")
                        .put("k1", k1)
                        .put("k2", k2)
                        .put("k3", k3)
        );
    }

    public final void reportPageView(String k2) {
        // Sends report event homepage0101 carrying only k2.
        ServiceContainer.get(IReportService.class).reportEntry(new ReportEvent("homepage0101").put("k2", k2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is emptied when the view is destroyed, because its entries belong to the
        // old view hierarchy and would be stale once the view is recreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }
    @Override
    public void initBefore() {

    }
    @Override
    public void setListener() {

    }
    @Override
    public boolean onBackPressed() {
        return false;
    }
    /**
     * Maps view ids to views found under the fragment's root; it is created on the first lookup.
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
        // A null entry counts as a miss, so an id not found in the layout is searched again on
        // every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Without a root view, nothing is cached and null is returned.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
