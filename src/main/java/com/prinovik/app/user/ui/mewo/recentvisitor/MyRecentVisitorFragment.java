/*
 * Drives the recent-visitor list for the player id in its arguments. initData wires the refresh
 * button and loads the first page. The presenter answers through the show methods, and the
 * fragment is the adapter's click listener. The shared state is shownIds and page: a first page
 * resets both, a later page with items increases page, and every batch goes through
 * distinctVisitors with shownIds. A successful visitor operation reloads from the first page.
 */
package com.prinovik.app.user.ui.mewo.recentvisitor;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.user.ui.mewo.adapter.RecentVisitorAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashSet;
import java.util.List;

import proto.nano.ZoneProto;

/**
 * The visitors of the zone of the player given as "userId": pull to refresh, scroll on for more pages; a visitor
 * opens their zone, a long press hides (or shows again) or removes them.
 */
public class MyRecentVisitorFragment extends RecentVisitorBaseFragment {
    /**
     * Passed with each batch to distinctVisitors and cleared when a first page arrives.
     */
    private final HashSet<Long> shownIds = new HashSet<>();
    /**
     * Counts the non-empty pages loaded after the first. loadNextPage asks for page + 1, so after
     * a refresh it asks for 1, and once that comes back with items it asks for 2.
     */
    private int page;

    private RecentVisitorPresenter visitorPresenter() {
        return (RecentVisitorPresenter) mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_recent_visitor;
    }

    @Override
    public void findView() {
        super.findView();
        setRefreshLayout((SmartRefreshLayout) findViewById(R.id.visitor_refresh));
        setRecyclerView((RecyclerView) findViewById(R.id.visitor_list));
        setSummaryView(findViewById(R.id.tv_visitor_summary));
        setVisitorAdapter(new RecentVisitorAdapter(getContext(), this));
    }

    @Override
    protected void initData() {
        // The refresh button runs the same first-page load, which checks the network first again.
        getRefreshButton().setOnClickListener(v -> loadFirstPage());
        loadFirstPage();
    }

    @Override
    protected void loadFirstPage() {
        // When offline, the network error is shown and no request is sent.
        if (!isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        // The list and the total count are requested separately; they arrive through
        // showVisitorList and showVisitorNum.
        visitorPresenter().refreshVisitors(userId());
        visitorPresenter().loadVisitorNum(userId());
    }

    @Override
    protected void loadNextPage() {
        // Asks for the page after the last non-empty one.
        visitorPresenter().loadVisitorsPage(userId(), page + 1);
    }

    private long userId() {
        // requireArguments throws if the fragment has no arguments. The activity fills them from
        // its intent extras, and a missing "userId" key gives 0.
        return requireArguments().getLong("userId");
    }

    @Override
    public void showVisitorNum(ZoneProto.VisitorNum visitorNum) {
        getSummaryView().setText(getString(R.string.zone_visitor_summary, visitorNum.totalVisitNum));
    }

    @Override
    public void showVisitorList(List<ZoneProto.VisitorInfo> list) {
        // A first page resets paging and the shown ids before filtering, so earlier pages no
        // longer keep any visitor out.
        page = 0;
        shownIds.clear();
        getVisitorAdapter().setData(visitorPresenter().distinctVisitors(shownIds, list));
        getRefreshLayout().finishRefresh();
        // The empty view follows the count after filtering, not the size of the raw list.
        boolean empty = getVisitorAdapter().getItemCount() == 0;
        getEmptyLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVisitorPage(List<ZoneProto.VisitorInfo> list, long timestamp) {
        setVisitorTimestamp(timestamp);
        // An empty page leaves page unchanged, so the next scroll asks for the same page again.
        if (!list.isEmpty()) {
            page++;
        }
        // Filtered with the same shownIds as the earlier batches, then appended.
        getVisitorAdapter().addData(visitorPresenter().distinctVisitors(shownIds, list));
        getRefreshLayout().finishLoadMore();
    }

    @Override
    public void onVisitorOpResult(int code, int type, int position) {
        showOptResult(code, type);
        // Only code 0 reloads; any other code only shows the result and leaves the list as it was.
        if (code == 0) {
            loadFirstPage();
        }
    }

    @Override
    public void onVisitorClick(ZoneProto.VisitorInfo visitor, int position) {
        // Opens the visitor's zone, with their id under the "playerid" key.
        ARouter.getInstance().build("/user/zone/MyZoneActivity").withLong("playerid", visitor.id).navigation(getActivity());
    }

    @Override
    public void onVisitorOperate(final ZoneProto.VisitorInfo visitor, int position) {
        // Option 0 toggles hiding, with type 2 for a hidden visitor and 1 otherwise; option 1
        // removes with type 5. For example, tapping the first item for a hidden visitor calls
        // operateVisitor(id, 2).
        final int hideType = visitor.hidden ? 2 : 1;
        String[] items = {getString(visitor.hidden ? R.string.zone_visitor_unhide : R.string.zone_visitor_hide),
                getString(R.string.zone_visitor_remove)};
        new AlertDialog.Builder(getContext())
                .setItems(items, (d, which) -> visitorPresenter().operateVisitor(visitor.id, which == 0 ? hideType : 5))
                .show();
    }
}
