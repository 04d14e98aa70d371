// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), over AndroidX SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh around one scrolling child (the content given in the layout): pulling down
 * shows the refresh spinner and calls the OnRefreshListener; finishRefresh hides the spinner. When
 * the content is a RecyclerView or a list view, scrolling it up to its end calls the OnLoadMoreListener once,
 * until finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout swipe;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;
    private RefreshHeader header;
    private float headerHeight;
    private float maxDragRate = 2.5f;
    private int reboundDuration = 300;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(() -> {
            notifyRefresh();
        });
    }

    /**
     * Moves the content from the layout into the pull-to-refresh container.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            removeView(content);
            swipe.addView(content);
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            } else if (content instanceof AbsListView) {
                ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                        if (first > 0 && first + visible >= total && !view.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        return this;
    }

    /**
     * The listener of both refresh and load more.
     */
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        // Only onRefresh and onLoadMore ever reach this listener here, while the library also
        // gives it the header's and footer's moving and state callbacks.
        return setOnRefreshLoadMoreListener(listener);
    }

    public RefreshLayout setDragRate(float rate) {
        // The rate is ignored in this stub, unlike the library, which uses it to scale how far the
        // content follows a drag.
        return this;
    }

    /**
     * Loads more, as a pull up at the end of the content would.
     */
    public RefreshLayout autoLoadMore() {
        loadMore();
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    private void loadMore() {
        if (enableLoadMore && !loadingMore && loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    /**
     * Lets the end of the content load more again.
     */
    public RefreshLayout resetNoMoreData() {
        loadingMore = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        swipe.setRefreshing(false);
        return this;
    }

    /**
     * Shows the spinner and calls the listener, as a pull would.
     */
    @Override
    public RefreshLayout autoRefresh() {
        swipe.setRefreshing(true);
        notifyRefresh();
        return this;
    }

    private void notifyRefresh() {
        if (header != null) {
            header.onStartAnimator(this, (int) headerHeight, (int) (headerHeight * maxDragRate));
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * The header told of each refresh (the spinner stays the pull's mark).
     */
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        this.header = header;
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        // The footer is ignored in this stub, unlike the library, which adds it as the load-more
        // view.
        return this;
    }

    public RefreshLayout setHeaderHeight(float heightDp) {
        // The height stays in dp and goes as it is to the header's onStartAnimator, where the
        // library passes pixels.
        this.headerHeight = heightDp;
        return this;
    }

    public RefreshLayout setHeaderMaxDragRate(float rate) {
        this.maxDragRate = rate;
        return this;
    }

    public RefreshLayout setReboundDuration(int duration) {
        // The duration is stored but never read here, while the library times its rebound
        // animation with it.
        this.reboundDuration = duration;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return swipe.isRefreshing();
    }
}
