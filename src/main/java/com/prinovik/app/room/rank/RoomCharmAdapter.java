/*
 * Adapts a list of RankUser entries into a charm ranking list. The first row is a header holding
 * places one to three, and each later row shows one user from the fourth place on. getItemCount
 * and onBindViewHolder share an offset: an adapter position p above 0 shows list item p + 2 with
 * displayed rank p + 3. The badge style used by every row comes from the static rankType, set
 * through setRankType.
 */
package com.prinovik.app.room.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.prinovik.app.room.util.CharmFormatter;
import com.prinovik.app.utils.SpanUtils;
import com.prinovik.app.widgets.adapter.BaseListAdapter;
import com.dalvenix.core.Logger;
import com.dalvenix.core.util.DensityUtil;

import proto.nano.RoomSettingProto;

public class RoomCharmAdapter extends BaseListAdapter<RoomSettingProto.RankUser, RecyclerView.ViewHolder> {

    /**
     * This field is static, so setRankType on any adapter changes the badge style for every
     * instance. 2 selects the medium badge, 1 the small one, and other values set no badge in the
     * item rows.
     */
    private static int rankType = 1;

    public RoomCharmAdapter(Context context) {
        super(context);
    }

    public void setRankType(int type) {
        rankType = type;
    }

    /**
     * Position 0 is always the header type 1; other positions use the base adapter's view type.
     */
    @Override
    public int getItemViewType(final int position) {
        int type = 0;
        if (position == 0) {
            type = 1;
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // One header row covers the first three users, and each further user adds a row. For
        // example, 3 or fewer users give 1 row, while 7 users give 5 rows: the header plus
        // positions 1 to 4 showing items 3 to 6.
        return mList.size() <= 3 ? 1 : mList.size() - 2;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The layout is inflated without a parent, so its own layout params are dropped. The
            // fixed 211 dp height with MATCH_PARENT width is set here instead.
            View rootView = View.inflate(mContext, R.layout.room_charm_rank_head, null);
            ConstraintLayout frameLayout = (ConstraintLayout) rootView.findViewById(R.id.frame_layout);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 211.0F)));
            return new RoomCharmRankHeaderViewHolder(rootView);
        } else {
            // Item rows are inflated against the parent with attachToRoot false, so the row
            // layout's own params are kept.
            View view = LayoutInflater.from(mContext).inflate(R.layout.room_charm_rank_item, parent, false);
            return new RoomCharmRankItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each of the three slots is bound from list item 0, 1 or 2 when that item exists and is
        // non-null. Otherwise the slot shows its empty state, so a short list still draws all
        // three places.
        if (holder.getItemViewType() == 1) {
            RoomCharmRankHeaderViewHolder viewHolder = (RoomCharmRankHeaderViewHolder) holder;
            if (mList.size() >= 1 && getItem(0) != null) {
                viewHolder.rankOne.bindRank(getItem(0), rankType);
            } else {
                viewHolder.rankOne.showEmpty();
            }

            if (mList.size() >= 2 && getItem(1) != null) {
                viewHolder.rankTwo.bindRank(getItem(1), rankType, 2);
            } else {
                viewHolder.rankTwo.setWithOutData(2);
            }

            if (mList.size() >= 3 && getItem(2) != null) {
                viewHolder.rankThree.bindRank(getItem(2), rankType, 3);
            } else {
                viewHolder.rankThree.setWithOutData(3);
            }

        } else {
            final RoomCharmRankItemViewHolder viewHolder = (RoomCharmRankItemViewHolder) holder;
            // Position 1 maps to list item 3, the fourth user. A null entry returns early and
            // leaves the recycled row as it was.
            final RoomSettingProto.RankUser user = getItem(position + 2);
            if (user == null) {
                return;
            }
            viewHolder.rankName.setText(user.name);
            // The displayed rank is position + 3; for example, position 1 shows "4".
            viewHolder.rankIndex.setText(String.valueOf(position + 3));
            if (rankType == 2) {
                viewHolder.rankType.setBackground(SpanUtils.helper.getMediumBadge(mContext, user.level));
            } else if (rankType == 1) {
                viewHolder.rankType.setBackground(SpanUtils.helper.getSmallBadge(mContext, user.level));
            }
            viewHolder.rankValue.setText(CharmFormatter.INSTANCE.format(user.value));
            // Only sex 1 and sex 2 set an icon; for any other value the view is not changed.
            if (user.sex == 1) {
                viewHolder.rankSex.setImageResource(R.drawable.gender_man);
            } else if (user.sex == 2) {
                viewHolder.rankSex.setImageResource(R.drawable.gender_girl);
            }

            ImageLoader.load(mContext, user.icon, viewHolder.rankImgHead, true);

            // A new listener is attached on every bind. It posts an EnterRoomEvent with this
            // user's id through Logger.post.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Logger.post(new EnterRoomEvent(user.id, false));
                }
            });

        }
    }

    static class RoomCharmRankHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_one)
        RoomCharmRankTopOneLayout rankOne;
        @BindView(R.id.rank_two)
        RoomCharmRankLayout rankTwo;
        @BindView(R.id.rank_three)
        RoomCharmRankLayout rankThree;

        RoomCharmRankHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class RoomCharmRankItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rankIndex)
        TextView rankIndex;
        @BindView(R.id.rankImgHead)
        ImageView rankImgHead;
        @BindView(R.id.rankSex)
        ImageView rankSex;
        @BindView(R.id.iv_type)
        ImageView rankType;
        @BindView(R.id.rankName)
        TextView rankName;
        @BindView(R.id.tv_value)
        TextView rankValue;

        RoomCharmRankItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
