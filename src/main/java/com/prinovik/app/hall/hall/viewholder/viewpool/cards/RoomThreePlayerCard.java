/*
 * Shows rooms as cards with a heat value, a rounded cover, the name, a week-star icon and an
 * optional clan label. Unlike the raw-typed cards beside it, it parameterises BaseHallCardAdapter
 * with its own holder and RoomCardInfo. A tap enters the room through enterRoom. bindData asks the
 * current user session's flag checker whether to show the week-star icon.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansabex.utils.TextUtil;
import com.fenlario.module.hallpage.adapter.BaseHallAdapter.ItemClickListener;
import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.vallebex.paopao.service.user.UserService;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.hall.util.LabelStyleHelper;
import com.prinovik.app.hall.hall.yule.adapter.BaseHallCardAdapter;
import com.prinovik.app.modules.hall.R;
import com.dalvenix.core.service.ServiceContainer;
import proto.nano.HallPageProto.RoomCardInfo;

import java.util.List;

public class RoomThreePlayerCard extends BaseHallCardAdapter<RoomThreePlayerCard.RoomThreePlayerViewHolder, RoomCardInfo> {
    public RoomThreePlayerCard(Context context) {
        super(context, R.layout.hall_card_item_room3p);
        // A tap passes the bound RoomCardInfo to enterRoom.
        setOnItemClickListener(new ItemClickListener<RoomCardInfo>() {
            @Override
            public void onItemClick(RoomCardInfo cardInfo) {
                RoomThreePlayerCard.this.enterRoom(cardInfo);
            }
        });
    }

    @Override
    public BaseHallViewHolder createHolder() {
        return new RoomThreePlayerViewHolder(getItemView());
    }

    /**
     * Holds the card widgets, looked up once in initViews and refreshed in bindData for each room.
     */
    class RoomThreePlayerViewHolder extends BaseHallViewHolder<RoomCardInfo> {

        TextView indexText;
        TextView clanDescText;
        TextView roomNameText;
        ImageView roomCover;
        ImageView weekStarIcon;

        public RoomThreePlayerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View view) {
            indexText = (TextView) view.findViewById(R.id.hall_card_index_tv);
            clanDescText = (TextView) view.findViewById(R.id.hall_clan_desc_tv);
            roomCover = view.findViewById(R.id.hall_card_room_iv);
            roomNameText = view.findViewById(R.id.hall_card_room_tv);
            weekStarIcon = view.findViewById(R.id.hall_call_weekstar_iv);
        }

        @Override
        public void bindData(List<RoomCardInfo> list, int position) {
            RoomCardInfo data = list.get(position);
            // The heat value, not the online count, fills the index text.
            indexText.setText(String.valueOf(data.heat));
            // 加载房间封面
            ImageLoader.getInstance().loadRoundImage(roomCover, 5, R.drawable.skin_ic_square_dark_placeholder, RoomThreePlayerCard.this.pickRoomCover(data.coverPic, data.roomImage, data.icon, 2));
            roomNameText.setText(data.name);
            // The session's flag checker tests flag 5 of data.flags to decide the week-star icon.
            // The service lookup runs on every bind, so a user session must exist whenever cards
            // bind.
            boolean isRank = ServiceContainer.getService(UserService.class).getUserSession().getFlagChecker().isFlagSet(data.flags, 5);
            weekStarIcon.setVisibility(isRank ? View.VISIBLE : View.GONE);
            // The clan label needs both a non-null clan and a non-empty label, and is hidden
            // otherwise. LabelStyleHelper then styles the view from the label string after the
            // text is set.
            if (data.clan != null && !TextUtil.isEmpty(data.label)) {
                clanDescText.setVisibility(View.VISIBLE);
                clanDescText.setText(data.label);
                LabelStyleHelper.applyLabelStyle(clanDescText, data.label);
            } else {
                clanDescText.setVisibility(View.GONE);
            }
        }
    }
}
