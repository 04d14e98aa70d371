/*
 * Base for the zone's cards. It owns the item list, gives vlayout the LayoutHelper it was built
 * with, inflates layoutId for every holder and leaves binding to subclasses. The list is the only
 * mutable state: setData and the subclasses' setters change it and then call notifyDataSetChanged,
 * and getItemCount follows its size. Several getters return the same context, layout id or list
 * under other names.
 */
package com.prinovik.app.user.ui.mewo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.util.RepeatClickFilter;
import com.vallebex.paopao.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of the zone's list: a vlayout sub-adapter over a list of items, each inflated from
 * layoutId. cardType says which card it is; playerId whose zone it shows.
 */
public class ListRecyclerAdapter<T> extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutHelper layoutHelper;
    private final int layoutId;
    private final int cardType;
    private final long playerId;
    /**
     * Handed out as is by the list getters, so callers that change it must call
     * notifyDataSetChanged themselves.
     */
    private final List<T> dataList = new ArrayList<>();
    /**
     * Remembers taps per key for isFastClick, one filter for each card.
     */
    private final RepeatClickFilter clickFilter = new RepeatClickFilter();

    public ListRecyclerAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int cardType, long playerId) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.cardType = cardType;
        this.playerId = playerId;
    }

    /**
     * Plain holder; subclasses look up their views on itemView when binding.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        public ListViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent only
        // supplies the layout params.
        return new ListViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * Binds nothing; a card that shows data overrides this.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Context getContext() {
        return context;
    }

    public Context getMContext() {
        return context;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getMLayoutRes() {
        return layoutId;
    }

    public int getCardType() {
        return cardType;
    }

    public long getPlayerId() {
        return playerId;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getMItems() {
        return dataList;
    }

    /**
     * The best-friend card's items.
     */
    public List<T> getFriendList() {
        return dataList;
    }

    public T getFriend(int position) {
        return getItem(position);
    }

    /**
     * A position out of range, including any position on an empty list, gives null instead of
     * throwing; for example, position 2 with one item returns null.
     */
    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /**
     * Replaces the items and rebinds the card.
     */
    public void setData(List<? extends T> data) {
        // Passing the card's own list skips the clear, which would otherwise empty it before
        // addAll copied it. A null list leaves the card empty.
        if (data != dataList) {
            dataList.clear();
            if (data != null) {
                dataList.addAll(data);
            }
        }
        // Called even when nothing changed, so setData(getDataList()) only rebinds.
        notifyDataSetChanged();
    }

    /**
     * Whether the zone shown is the logged-in player's own.
     */
    public boolean isSelf() {
        // The session profile is looked up on each call rather than stored.
        return playerId == ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId();
    }

    /**
     * True for a second tap on the same key soon after the first.
     */
    public boolean isFastClick(Object key) {
        return clickFilter.isRepeatClick(key);
    }
}
