/*
 * Adapter for the personal winning-record list. Each WinningRecord row shows its formatted winning
 * time and message, and hosts a nested four-column grid of the record's CrackLog gifts built by
 * the inner GiftListAdapter. RewardViewHolder and GiftViewHolder look up their views once at
 * creation, so binding only fills them. Paging is driven from binding: when the last row is bound,
 * the adapter calls the load-more callback set by the owning view, which later appends data and
 * reports through setHasMore whether more pages exist.
 */
package com.prinovik.app.egg.ui.myrewards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallebex.paopao.service.app.ImageUrls;
import com.kerry.image.loader.ImageLoaderFactory;
import com.kerry.time.TimeUtils;
import com.prinovik.app.egg.R;
import com.prinovik.app.widgets.adapter.BaseListAdapter;
import com.prinovik.app.widgets.recyclerview.adapter.BaseRecyclerAdapter;
import com.prinovik.app.widgets.recyclerview.adapter.BaseViewHolder;
import com.tencent.mars.comm.PlatformComm;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import proto.nano.EggProto.CrackLog;
import proto.nano.EggProto.WinningRecord;

/**
 * description: 中奖记录列表
 */

public final class MyRewardListAdapter extends BaseRecyclerAdapter {

    /**
     * Called with no arguments to ask for the next page; while it is null, reaching the end of the
     * list requests nothing.
     */
    private Function0<Unit> loadMoreCallback;

    /**
     * Starts true so the first page's last row can request more; the owner sets it false once a
     * page comes back empty.
     */
    private boolean hasMore = true;

    /**
     * List size at which the last next page was requested, or -1 before any request.
     */
    private int requestedSize = -1;

    public final void setLoadMoreCallback(Function0<Unit> callback) {
        this.loadMoreCallback = callback;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, Object item, int position) {
        bindRewardItem(holder, (WinningRecord) item, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    /**
     * Fills one record row from getItem(position), then checks whether this bind should trigger a
     * page load.
     */
    public void bindRewardItem(BaseViewHolder holder, WinningRecord item, int position) {
        WinningRecord rewardItem = (WinningRecord) getItem(position);
        RewardViewHolder viewHolder = (RewardViewHolder) holder;
        viewHolder.getTimeView().setText(TimeUtils.formatTime(rewardItem.winningTime));
        viewHolder.getTypeView().setText(rewardItem.msg);
        // The crackLog array is turned into a List for the nested adapter; an empty array gives an
        // empty gift grid.
        List giftList = kotlin.collections.ArraysKt.toList(rewardItem.crackLog);
        View itemView = holder.itemView;
        // A new gift adapter and grid layout manager are installed on every bind, so a recycled
        // holder shows only the current record's gifts.
        GiftListAdapter giftListAdapter = new GiftListAdapter(itemView.getContext());
        giftListAdapter.setData(giftList);
        viewHolder.getContainerView().setLayoutManager(new GridLayoutManager(PlatformComm.context, 4));
        viewHolder.getContainerView().setAdapter(giftListAdapter);
        // 滑到最后一条且还有数据时加载下一页
        if (position == getDataList().size() - 1 && hasMore && getDataList().size() != requestedSize) {
            // This fires once per list size while hasMore is true, so the same page is not
            // requested again while it loads.
            requestedSize = getDataList().size();
            // Example: with 20 records and hasMore true, binding position 19 stores 20 and calls
            // back; binding position 19 again does nothing, and only after the list grows to 40
            // does binding position 39 request another page.
            if (loadMoreCallback != null) loadMoreCallback.invoke();
        }
    }

    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // its parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.egg_my_reward_list_item, parent, false);
        Context context = parent.getContext();
        return new RewardViewHolder(context, view);
    }

    /**
     * Inner adapter for one record's gift grid; its items are the CrackLog entries passed to
     * setData.
     */
    public final class GiftListAdapter extends BaseListAdapter {

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            return  inflateGiftHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGift((GiftViewHolder) holder, position);
        }

        public void bindGift(GiftViewHolder holder, int position) {
            // Icon, name and count each read the CrackLog at this position and fall back to null
            // when that entry is null; the icon path goes through ImageUrls.getFullUrl before it
            // is loaded.
            ImageLoaderFactory.getLoader().displayImage(holder.getGiftIconView(), ImageUrls.getFullUrl(((CrackLog) getItem(position)) != null ? ((CrackLog) getItem(position)).giftIcon : null));
            TextView nameView = holder.getGiftNameView();
            nameView.setText(((CrackLog) getItem(position)) != null ? ((CrackLog) getItem(position)).giftName : null);
            TextView desView = holder.getGiftDesView();
            // The count is prefixed with x, so a giftNum of 3 shows as x3.
            desView.setText("x" + (((CrackLog) getItem(position)) != null ? Long.valueOf(((CrackLog) getItem(position)).giftNum) : null));
        }

        public GiftViewHolder inflateGiftHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.item_egg_result_gift_1, parent, false);
            return new GiftViewHolder(inflate);
        }

        public final class GiftViewHolder extends RecyclerView.ViewHolder {
            private final ImageView giftIconView;
            private final TextView giftNameView;
            private final TextView giftDesView;

            public final ImageView getGiftIconView() {
                return giftIconView;
            }

            public final TextView getGiftNameView() {
                return giftNameView;
            }

            public final TextView getGiftDesView() {
                return giftDesView;
            }

            public GiftViewHolder(View inflate) {
                super(inflate);
                giftIconView = (ImageView) inflate.findViewById(R.id.ivGift);
                giftNameView = (TextView) inflate.findViewById(R.id.tvName);
                giftDesView = (TextView) inflate.findViewById(R.id.tvDes);
            }
        }

        public GiftListAdapter(Context context) {
            super(context);
        }
    }

    /**
     * Static holder for one record row, so it keeps no reference to the adapter.
     */
    public static final class RewardViewHolder extends BaseViewHolder {
        private TextView timeView;


        private TextView typeView;


        private RecyclerView containerView;

        public RecyclerView getContainerView() {
            return containerView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getTypeView() {
            return typeView;
        }

        /**
         * Looks up the time, message and gift-grid views once by id, so bindRewardItem does no
         * view lookups.
         */
        public RewardViewHolder(Context context, View itemView) {
            super(context, itemView);
            View time = itemView.findViewById(R.id.tvTime);
            timeView = (TextView) time;
            View type = itemView.findViewById(R.id.tvType);
            typeView = (TextView) type;
            View container = itemView.findViewById(R.id.flContainer);
            containerView = (RecyclerView) container;
        }
    }
}
