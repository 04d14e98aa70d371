/*
 * Shows rooms as small cards with a heat value, a cover with set corner radii, the name, a mic
 * line built from chairs and a week-star icon. Like RoomThreePlayerCard, it parameterises
 * BaseHallCardAdapter with its holder and RoomCardInfo. Taps go to enterRoom, and bindData fills
 * each widget from the RoomCardInfo at the given position.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlario.module.hallpage.adapter.BaseHallAdapter.ItemClickListener;
import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.vallebex.paopao.service.user.UserService;
import com.kerry.DensityUtil;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.hall.viewholder.viewpool.widget.OvalImageView;
import com.prinovik.app.hall.hall.yule.adapter.BaseHallCardAdapter;
import com.prinovik.app.modules.hall.R;
import com.dalvenix.core.service.ServiceContainer;
import proto.nano.HallPageProto.RoomCardInfo;

import java.util.List;

public class RoomTwoPlayerSmallCard extends BaseHallCardAdapter<RoomTwoPlayerSmallCard.RoomTwoPlayerSmallViewHolder, RoomCardInfo> {


    public RoomTwoPlayerSmallCard(Context context) {
        super(context, R.layout.hall_card_item_room2p_small);
        // Each tap hands the bound RoomCardInfo to enterRoom.
        setOnItemClickListener(new ItemClickListener<RoomCardInfo>() {
            @Override
            public void onItemClick(RoomCardInfo cardInfo) {
                RoomTwoPlayerSmallCard.this.enterRoom(cardInfo);
            }
        });
    }

    @Override
    public BaseHallViewHolder createHolder() {
        return new RoomTwoPlayerSmallViewHolder(getItemView());
    }

    /**
     * Holds the card widgets, found once in initViews and rewritten on each bind.
     */
    class RoomTwoPlayerSmallViewHolder extends BaseHallViewHolder<RoomCardInfo> {
        TextView indexText;
        TextView roomNameText;
        TextView micText;
        OvalImageView roomCover;
        ImageView weekStarIcon;

        public RoomTwoPlayerSmallViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View view) {
            indexText = (TextView) view.findViewById(R.id.hall_card_index_tv);
            roomCover = view.findViewById(R.id.hall_card_room_iv);
            roomNameText = view.findViewById(R.id.hall_card_room_tv);
            weekStarIcon = view.findViewById(R.id.hall_call_weekstar_iv);
            micText = view.findViewById(R.id.hall_card_room_mic_tv);
        }

        @Override
        public void bindData(List<RoomCardInfo> list, int position) {
            RoomCardInfo data = list.get(position);
            // The current user session's flag checker tests flag 5 of data.flags to decide the
            // week-star icon.
            boolean isRank = ServiceContainer.getService(UserService.class).getUserSession().getFlagChecker().isFlagSet(data.flags, 5);
            weekStarIcon.setVisibility(isRank?View.VISIBLE:View.GONE);
            // The resource string serves as a format pattern filled with data.chairs, so its
            // placeholder must match the type of chairs.
            String onlineText = String.format(RoomTwoPlayerSmallCard.this.context.getString(R.string.hall_card_room_connect_mic), data.chairs);
            micText.setText(onlineText);
            // The heat value fills the index text.
            indexText.setText(String.valueOf(data.heat));
            // Eight radii, the first four at 5dp and the rest zero, are set on each bind before
            // the cover loads.
            roomCover.setRids(new float[]{DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5), 0, 0, 0, 0});
            // pickRoomCover chooses the cover from coverPic, roomImage and icon, with the dark
            // square placeholder shown meanwhile.
            ImageLoader.getInstance().loadViewImage((View) roomCover, RoomTwoPlayerSmallCard.this.pickRoomCover(data.coverPic, data.roomImage, data.icon, 2), R.drawable.skin_ic_square_dark_placeholder);
            roomNameText.setText(data.name);
        }
    }

}
