/*
 * Binds nearby users as cards in a staggered hall grid. Each card shows the user's fans count,
 * name and a cover image, and even positions are taller than odd ones so the columns look
 * staggered. A click enters the user's room through the base adapter's enterUserRoom, passing the
 * user id, room id, name and the constant 2. The adapter also keeps a voice type and id pair that
 * callers read through the getters and clear with stopPlaying.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlario.module.hallpage.adapter.BaseHallAdapter.ItemClickListener;
import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.kerry.DensityUtil;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.hall.yule.adapter.BaseHallCardAdapter;
import com.prinovik.app.modules.hall.R;

import proto.nano.HallPageProto.NearbyUserInfo;

import java.util.List;

/**
 * @className RoomCardAdapter
 * @classUse 大厅瀑布流
 */
public class RoomCardAdapter extends BaseHallCardAdapter {

    public RoomCardAdapter(Context context) {
        super(context, R.layout.hall_card_item_gird_staggered);

        setOnItemClickListener(new ItemClickListener<NearbyUserInfo>() {
            @Override
            public void onItemClick(NearbyUserInfo nearbyUserInfo) {
                // Only fields of the clicked bean are used, so nothing from the holder is needed
                // to enter the room.
                RoomCardAdapter.this.enterUserRoom(nearbyUserInfo.id, nearbyUserInfo.roomId, nearbyUserInfo.name, 2);
            }
        });
    }

    /**
     * The voice (type and id) a card of this list plays, 0 when none plays.
     */
    private int voiceType;
    private long voiceId;

    public int getVoiceType() {
        return voiceType;
    }

    public long getVoiceId() {
        return voiceId;
    }

    /**
     * Stops the voice that plays: no voice is marked as playing any more.
     */
    public void stopPlaying() {
        // Both fields go back to 0 together, so after this call the pair reads as no voice.
        voiceType = 0;
        voiceId = 0L;
    }

    @Override
    public BaseHallViewHolder createHolder() {
        return new RoomViewHolder(getItemView());
    }

    class RoomViewHolder extends BaseHallViewHolder<NearbyUserInfo> {

        TextView indexText;
        ImageView roomCoverIcon;
        TextView roomNameText;
        TextView roomDescText;
        RelativeLayout roomContainer;
        ImageView weekStarIcon;

        public RoomViewHolder(View roomView) {
            super(roomView);
        }

        @Override
        public void initViews(View itemView) {
            indexText = itemView.findViewById(R.id.hall_card_index_tv);
            roomCoverIcon = itemView.findViewById(R.id.hall_card_room_iv);
            roomNameText = itemView.findViewById(R.id.hall_card_room_tv);
            roomContainer = itemView.findViewById(R.id.hall_card_contaner_rl);
            weekStarIcon = itemView.findViewById(R.id.hall_call_weekstar_iv);
            roomDescText = itemView.findViewById(R.id.hall_card_room_desc_tv);
        }

        @Override
        public void bindData(List<NearbyUserInfo> nearbyUserInfos, int i) {
            NearbyUserInfo nearbyUserInfo = nearbyUserInfos.get(i);
            // The fans count goes into the index text through String.valueOf, because setText with
            // a bare int would be read as a string resource id.
            indexText.setText(String.valueOf(nearbyUserInfo.fans));

            // Heights alternate by position: i = 0 gives 234dp, i = 1 gives 175dp, i = 2 gives
            // 234dp again. New params are set on every bind, so a recycled holder takes the height
            // of its new position.
            if ((i % 2) == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(234));
                roomContainer.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(175));
                roomContainer.setLayoutParams(layoutParams);
            }

            // A placeholder shows until the image arrives, and pickCoverOrIcon in the base adapter
            // chooses between coverPic and icon.
            ImageLoader.getInstance().loadWithPlaceholder(
                    roomCoverIcon,
                    5,
                    R.drawable.skin_ic_square_dark_placeholder,
                    RoomCardAdapter.this.pickCoverOrIcon(nearbyUserInfo.coverPic, nearbyUserInfo.icon, 1)
            );

            roomNameText.setText(nearbyUserInfo.name);
        }
    }
}
