/*
 * Shows rooms as cards with the online count, a cover, the name and an optional label button, and
 * each tap enters the room through enterRoom. createHolder wraps the inflated item view in
 * RoomListViewHolder. initViews looks up the four widgets once, and bindData refreshes them for
 * the room at the given position.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansabex.utils.TextUtil;
import com.fenlario.module.hallpage.adapter.BaseHallAdapter.ItemClickListener;
import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.hall.yule.adapter.BaseHallCardAdapter;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.widgets.button.GradientButton;
import proto.nano.HallPageProto.RoomCardInfo;

import java.util.List;

public class RoomListCard extends BaseHallCardAdapter {

    public RoomListCard(Context context) {
        super(context, R.layout.hall_card_room_list);
        // The listener receives the bound RoomCardInfo and passes it unchanged to enterRoom.
        setOnItemClickListener(new ItemClickListener<RoomCardInfo>() {
            @Override
            public void onItemClick(RoomCardInfo cardInfo) {
                RoomListCard.this.enterRoom(cardInfo);
            }
        });
    }

    @Override
    public BaseHallViewHolder createHolder() {
        return new RoomListViewHolder(getItemView());
    }

    /**
     * Each field is found in initViews by the matching layout id and is reused across binds.
     */
    class RoomListViewHolder extends BaseHallViewHolder<RoomCardInfo> {

        TextView indexText;
        TextView roomNameText;
        ImageView roomCover;
        GradientButton tagButton;//标签

        public RoomListViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View view) {
            indexText = view.findViewById(R.id.hall_card_index_tv);
            roomCover = view.findViewById(R.id.hall_card_room_iv);
            roomNameText = view.findViewById(R.id.hall_card_room_tv);
            tagButton = view.findViewById(R.id.gb_tag);
        }

        @Override
        public void bindData(List<RoomCardInfo> list, int position) {
            RoomCardInfo data = list.get(position);
            // The online count is filled into the hall_card_online_num format string.
            indexText.setText(RoomListCard.this.context.getString(R.string.hall_card_online_num, data.onlineNum));
            // 加载房间封面
            ImageLoader.getInstance().loadImage(roomCover, RoomListCard.this.pickRoomCover(data.coverPic, data.roomImage, data.icon, 0), R.drawable.skin_ic_default_round_dark_placeholder);
            roomNameText.setText(data.name);
            // Visibility is set in both branches so that a reused holder does not keep a previous
            // room's label.
            if (TextUtil.isEmpty(data.label)) {
                tagButton.setVisibility(View.GONE);
            } else {
                tagButton.setVisibility(View.VISIBLE);
                tagButton.setText(data.label);
            }
        }
    }

}
