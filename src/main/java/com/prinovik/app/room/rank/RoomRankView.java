/*
 * Shows one room rank list with its type and period tabs. A tab tap runs choose, which stores the
 * new rankType and period, redraws the tab marks and asks the rank controller for that list. The
 * answer comes back as a RankListRes event, received only while the view is attached, and is
 * dropped unless it matches the current tabs. ListBridge lets the ListView show rows from the
 * RecyclerView adapter RoomCharmAdapter.
 */
package com.prinovik.app.room.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.util.CharmFormatter;
import com.prinovik.app.widgets.button.GradientButton;
import com.vallebex.paopao.service.room.IRoomService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

import proto.nano.RoomSettingProto;

/**
 * A rank page of the room: wealth (1) or charm (2) tabs, day/week/total tabs, the podium and list
 * (RoomCharmAdapter) and the player's own row, loaded from the server for the tabs chosen.
 */
public class RoomRankView extends FrameLayout {
    TextView mWealthText;
    View mWealthLine;
    TextView mCharmText;
    View mCharmLine;
    TextView mDayText;
    TextView mWeekText;
    TextView mTotalText;
    ListView mRankListView;
    ImageView mRankSelfPhoto;
    TextView mTvSelfName;
    TextView mRankSelfGoldNumber;
    ImageView mRankSelfWealth;
    ImageView mRankSelfCharm;
    TextView mTvSelfRank;
    LinearLayout mLayoutRoomRankView;
    FrameLayout emptyView;
    LinearLayout layoutTitle;
    GradientButton layoutSelfRank;
    TextView tv_self_des;

    private final RoomCharmAdapter adapter;
    /**
     * rankType 1 is wealth and 2 is charm; period 1 is day, 2 week and 3 total, with day as the
     * default.
     */
    private int rankType;
    private int period = 1;

    public RoomRankView(Context context, AttributeSet attrs, int rankType) {
        super(context, attrs);
        this.rankType = rankType;
        View view = LayoutInflater.from(context).inflate(R.layout.room_rank_view, this, true);
        // Fills the view fields from the inflated layout; it must run before any of those fields
        // is used below.
        new RoomRankView_ViewBinding(this, view);
        adapter = new RoomCharmAdapter(context);
        mRankListView.setAdapter(new ListBridge(adapter));
        showTabs();
    }

    /**
     * Loads when shown: a pager shows the page before its fragment's setUserVisibleHint can reach
     * this view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering before the request lets the answer's event reach this view.
        EventCenter.register(this);
        refreshData();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventCenter.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Asks the server for the rank of the tabs chosen.
     */
    public void refreshData() {
        // Results are not returned here; they arrive through onRankList.
        ServiceContainer.get(IRoomService.class).getRoomBasicMgr().getRankCtrl().queryRankList(rankType, period);
    }

    /**
     * Changing the type keeps the period, and changing the period keeps the type.
     */
    void onWealthShow() {
        choose(1, period);
    }

    void onCharmShow() {
        choose(2, period);
    }

    void onDayShow() {
        choose(rankType, 1);
    }

    void onWeekShow() {
        choose(rankType, 2);
    }

    void onTotalShow() {
        choose(rankType, 3);
    }

    /**
     * The tabs are redrawn before the request, so the marks change at once while the list still
     * holds the old data until the answer arrives.
     */
    private void choose(int type, int period) {
        this.rankType = type;
        this.period = period;
        showTabs();
        refreshData();
    }

    private void showTabs() {
        mWealthLine.setVisibility(rankType == 1 ? VISIBLE : INVISIBLE);
        mCharmLine.setVisibility(rankType == 2 ? VISIBLE : INVISIBLE);
        TextView[] periods = {mDayText, mWeekText, mTotalText};
        for (int i = 0; i < periods.length; i++) {
            // Day, week and total sit at index 0 to 2, so period 2 selects only the week tab.
            periods[i].setSelected(period == i + 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankList(RoomSettingProto.RankListRes res) {
        // Answers for tabs that were left before the answer arrived are dropped, so a slow day
        // answer cannot overwrite the week list.
        if (res.rankType != rankType || res.period != period) {
            return;
        }
        adapter.setRankType(rankType);
        adapter.setData(Arrays.asList(res.list));
        // An empty list shows the empty view in the list's place.
        emptyView.setVisibility(res.list.length == 0 ? VISIBLE : GONE);
        mRankListView.setVisibility(res.list.length == 0 ? GONE : VISIBLE);
        RoomSettingProto.RankUser self = res.self;
        // Without a self entry, the own row keeps its last values.
        if (self == null) {
            return;
        }
        ImageLoader.load(getContext(), self.icon, mRankSelfPhoto, true);
        mTvSelfName.setText(self.name);
        mRankSelfGoldNumber.setText(CharmFormatter.INSTANCE.format(self.value));
        mRankSelfWealth.setVisibility(rankType == 1 ? VISIBLE : GONE);
        mRankSelfCharm.setVisibility(rankType == 2 ? VISIBLE : GONE);
        // A ranking of 0 or below means the player is not ranked.
        if (self.ranking > 0) {
            mTvSelfRank.setText(String.valueOf(self.ranking));
            if (self.ranking == 1) {
                tv_self_des.setText(getContext().getString(R.string.room_rank_self_top));
            } else if (self.ranking - 2 < res.list.length) {
                // For a player at ranking r, the entry directly above sits at list index r - 2.
                // For ranking 3 with value 500 and list[1] at 800, the gap shown is 300. When r -
                // 2 is past the end of the list, the text is blanked instead.
                tv_self_des.setText(getContext().getString(R.string.room_rank_self_gap, CharmFormatter.INSTANCE.format(res.list[self.ranking - 2].value - self.value)));
            } else {
                tv_self_des.setText("");
            }
        } else {
            mTvSelfRank.setText(R.string.has_not_in_rank);
            tv_self_des.setText(R.string.room_rank_self_out);
        }
    }

    /**
     * Shows the RecyclerView adapter's rows (the podium header, then one row each) in the list.
     */
    private static final class ListBridge extends BaseAdapter {
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows;

        ListBridge(RecyclerView.Adapter<RecyclerView.ViewHolder> rows) {
            this.rows = rows;
            // Only whole-set changes (onChanged) are forwarded to the list; item-range
            // notifications are not.
            rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return rows.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            // There are no item objects; rows are bound by position only.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires every getItemViewType result to lie between 0 and
            // getViewTypeCount() - 1, so the wrapped adapter's types must be 0 or 1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in its tag. ListView passes back a convertView of
            // the same view type, so that holder can be rebound.
            RecyclerView.ViewHolder holder = convertView == null ? null : (RecyclerView.ViewHolder) convertView.getTag();
            if (holder == null) {
                // createViewHolder, unlike onCreateViewHolder, also records the view type on the
                // holder.
                holder = rows.createViewHolder(parent, getItemViewType(position));
                holder.itemView.setTag(holder);
            }
            rows.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
