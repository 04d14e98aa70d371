/*
 * RecyclerView that shows the personal winning-record list in a vertical layout backed by
 * MyRewardListAdapter. The owner passes a page-loading callback through setLoadData, and the
 * adapter calls it when the last row is bound. Results arrive as NewCrackLogEvent messages handled
 * on the main thread. Each one appends rows, updates hasMore and shows or hides the optional empty
 * view.
 */
package com.prinovik.app.egg.ui.myrewards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.app.egg.serviceapi.EggEvent;
import com.dalvenix.core.Logger;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：个人中奖记录列表
 */
public final class MyRewardListView extends RecyclerView {

    private MyRewardListAdapter adapter = new MyRewardListAdapter();

    private View emptyView;

    public final View getEmptyView() {
        return emptyView;
    }

    public final void setEmptyView(View view) {
        this.emptyView = view;
    }

    /**
     * Every constructor calls this, so the layout manager and adapter are set whichever way the
     * view is created.
     */
    public final void initLayout() {
        MyRewardListView.this.setLayoutManager(new LinearLayoutManager(getContext()));
        MyRewardListView.this.setAdapter(adapter);
    }

    public final void setLoadData(Function0<Unit> unit) {
        adapter.setLoadMoreCallback(unit);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so the two calls stay paired over the
        // view's lifetime.
        Logger.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNewCrackLogEvent(EggEvent.NewCrackLogEvent event) {
        List crackLogList = kotlin.collections.ArraysKt.toList(event.getCrackLogRes().crackLog);
        adapter.addData(crackLogList);
        // An empty page marks the end of the list: hasMore becomes false and the adapter stops
        // requesting pages.
        adapter.setHasMore(!crackLogList.isEmpty());
        // Visibility follows the total count, not the page size: a first page of 0 entries shows
        // the empty view, while an empty page after 15 rows keeps it hidden.
        if (adapter.getItemCount() == 0) {
            if (emptyView != null) emptyView.setVisibility(VISIBLE);
        } else {
            if (emptyView != null) emptyView.setVisibility(GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRewardPoolRes(EggEvent.RewardPoolEvent event) {
    }


    public MyRewardListView(Context context) {
        super(context);
        initLayout();
    }

    public MyRewardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MyRewardListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }
}
