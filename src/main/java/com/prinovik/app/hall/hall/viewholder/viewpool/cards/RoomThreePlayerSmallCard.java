/*
 * Shows rooms in a three-column grid of small cards. Each card has the online count, a cover with
 * set corner radii, an animated online indicator, the name, an optional label, a PK badge, a
 * week-star icon and an index tag image. createLayoutHelper builds the grid, createHolder wraps
 * the item view, and bindData refreshes every widget and restarts the indicator animation each
 * time. A tap enters the room through enterRoom.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lansabex.utils.TextUtil;
import com.fenlario.module.hallpage.adapter.BaseHallAdapter.ItemClickListener;
import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.user.UserService;
import com.kerry.DensityUtil;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.hall.viewholder.viewpool.widget.OvalImageView;
import com.prinovik.app.hall.hall.yule.adapter.BaseHallCardAdapter;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.utils.ScreenUtils;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import proto.nano.HallPageProto.RoomCardInfo;

import java.util.List;

public class RoomThreePlayerSmallCard extends BaseHallCardAdapter {

    public RoomThreePlayerSmallCard(Context context) {
        super(context, R.layout.hall_card_item_room3p_small);
        // Tapping a cell passes its RoomCardInfo to enterRoom.
        setOnItemClickListener(new ItemClickListener<RoomCardInfo>() {
            @Override
            public void onItemClick(RoomCardInfo cardInfo) {
                RoomThreePlayerSmallCard.this.enterRoom(cardInfo);
            }
        });
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // The grid has three spans and a 5dp gap. The item count is read from getItemCount at the
        // moment this helper is created.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3, getItemCount(), ScreenUtils.dp2px(5));
        // With auto expand off, a last row holding fewer than three items keeps the column width
        // instead of stretching across.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    /**
     * Returns the same constant for every position, so all cells share one view type.
     */
    public int getItemViewType(int position) {
        return 10;
    }

    @Override
    public BaseHallViewHolder createHolder() {
        return new RoomThreePlayerSmallViewHolder(getItemView());
    }

    /**
     * Holds the cell widgets, found once in initViews and reset in bindData so recycled cells show
     * only the current room.
     */
    class RoomThreePlayerSmallViewHolder extends BaseHallViewHolder<RoomCardInfo> {
        TextView indexText;
        TextView roomNameText;
        OvalImageView roomCover;
        ImageView pkIcon;
        ImageView weekStarIcon;
        ImageView onlineAnimationIcon;
        LinearLayout hotLayout;
        TextView clanDescText;
        ImageView tagIcon;

        public RoomThreePlayerSmallViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View view) {
            indexText = view.findViewById(R.id.hall_card_index_tv);
            onlineAnimationIcon = view.findViewById(R.id.onlineAnimation);
            roomCover = view.findViewById(R.id.hall_card_room_iv);
            roomNameText = view.findViewById(R.id.hall_card_room_tv);
            weekStarIcon = view.findViewById(R.id.hall_call_weekstar_iv);
            pkIcon = view.findViewById(R.id.pkIcon);
            hotLayout= view.findViewById(R.id.hall_hot_ll);
            clanDescText= view.findViewById(R.id.hall_clan_desc_tv);
            tagIcon = view.findViewById(R.id.hall_tag_iv);
        }

        @Override
        public void bindData(List<RoomCardInfo> list, int position) {
            RoomCardInfo data = list.get(position);
            // The session's flag checker tests flag 5 of data.flags to decide the week-star icon.
            boolean isRank = ServiceContainer.getService(UserService.class).getUserSession().getFlagChecker().isFlagSet(data.flags, 5);
            weekStarIcon.setVisibility(isRank?View.VISIBLE:View.GONE);

            indexText.setText(String.valueOf(data.onlineNum));
            // Logs the name and both image fields on every bind.
            Logger.debug(String.format("name->%s coverpic->%s   icon->%s",data.name,data.coverPic,data.icon));
            // Eight radius values, the first four at 10dp and the rest zero, are set on every bind
            // before the image loads.
            roomCover.setRids(new float[]{DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), 0, 0, 0, 0});
            // pickRoomCover chooses the cover URL from coverPic, roomImage and icon. loadViewImage
            // takes the OvalImageView as a plain View.
            ImageLoader.getInstance().loadViewImage((View) roomCover, RoomThreePlayerSmallCard.this.pickRoomCover(data.coverPic, data.roomImage, data.icon, 2), R.drawable.skin_ic_square_dark_placeholder);

            // A drawable is fetched from resources and started on each bind. The cast below holds
            // only while this resource is an animation-list.
            onlineAnimationIcon.setImageDrawable(BaseApp.getContext().getResources().getDrawable(R.drawable.home_lottie_animation_list));
            AnimationDrawable animationDrawable=(AnimationDrawable) onlineAnimationIcon.getDrawable();
            animationDrawable.start();
            roomNameText.setText(data.name);
            // Label visibility is set in both branches so recycled cells lose old labels.
            if(!TextUtil.isEmpty(data.label)){
                clanDescText.setVisibility(View.VISIBLE);
                clanDescText.setText(data.label);
            }else{
                clanDescText.setVisibility(View.GONE);
            }
            // The PK badge follows isPkRoom directly.
            if(data.isPkRoom){
                pkIcon.setVisibility(View.VISIBLE);
            }else{
                pkIcon.setVisibility(View.GONE);
            }

            // The tag image needs a non-null roomIndexTag with a non-empty imgUrl, which is passed
            // through ImageUrls.getFullUrl before display. Otherwise the icon is hidden.
            if(data.roomIndexTag!=null && !TextUtil.isEmpty(data.roomIndexTag.imgUrl)){
                tagIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(tagIcon, ImageUrls.getFullUrl(data.roomIndexTag.imgUrl));

            }else{
                tagIcon.setVisibility(View.GONE);
            }
        }
    }

}
