/*
 * Renders rooms as single-column rows showing the online count, a rounded cover, the name, an
 * optional time from lastTime and an optional label button. The constructor registers a click
 * listener that passes the tapped RoomCardInfo to enterRoom. createHolder wraps getItemView in a
 * MyFootViewHolder, whose initViews looks up the widgets once and whose bindData fills them for
 * each position.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lansabex.utils.TextUtil;
import com.fenlario.module.hallpage.adapter.BaseHallAdapter.ItemClickListener;
import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.kerry.image.loader.ImageLoader;
import com.kerry.time.TimeUtils;
import com.prinovik.app.common.RoundImageView;
import com.prinovik.app.hall.hall.yule.adapter.BaseHallCardAdapter;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.widgets.button.GradientButton;
import proto.nano.HallPageProto.RoomCardInfo;

import java.util.List;

/**
 * 我的足迹 房间item
 */
public class MyFootCard extends BaseHallCardAdapter {

    public MyFootCard(Context context) {
        super(context, R.layout.hall_card_my_foot);
        // The listener is set once per adapter, and a tap passes the row's RoomCardInfo unchanged
        // to enterRoom.
        setOnItemClickListener(new ItemClickListener<RoomCardInfo>() {
            @Override
            public void onItemClick(RoomCardInfo cardInfo) {
                MyFootCard.this.enterRoom(cardInfo);
            }
        });

    }
    /**
     * A LinearLayoutHelper places the cards one per row in a vertical list.
     */
    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public BaseHallViewHolder createHolder() {
        return new MyFootViewHolder(getItemView());
    }

    /**
     * Returns the same constant for every position, so all rows of this card are one view type.
     */
    public int getItemViewType(int position) {
        return 16;
    }

    /**
     * Holds the row widgets: initViews fills the fields once, and bindData rewrites them each time
     * the holder is bound.
     */
    class MyFootViewHolder extends BaseHallViewHolder<RoomCardInfo> {

        TextView indexText;
        TextView roomNameText;
        RoundImageView roomCover;
        RelativeLayout footRoot;
        TextView timeText;
        GradientButton tagButton;//标签

        public MyFootViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View view) {
            indexText = view.findViewById(R.id.hall_card_index_tv);
            roomCover = view.findViewById(R.id.hall_card_room_iv);
            roomNameText = view.findViewById(R.id.hall_card_room_tv);
            timeText = view.findViewById(R.id.hall_card_time_tv);
            tagButton = view.findViewById(R.id.gb_tag);
            footRoot = view.findViewById(R.id.hall_card_foot_root);
        }

        @Override
        public void bindData(List<RoomCardInfo> list, int position) {
            // position indexes into the list the adapter passes, so it must lie between 0 and size
            // minus 1.
            RoomCardInfo data = list.get(position);
            // The online count is filled into the hall_card_online_num format string.
            indexText.setText(MyFootCard.this.context.getString(R.string.hall_card_online_num, data.onlineNum));
            ImageLoader.getInstance().loadRoundImage(roomCover, 10, R.drawable.skin_ic_square_light_placeholder, MyFootCard.this.pickCoverOrIcon(data.coverPic, data.icon, 0));
            roomNameText.setText(data.name);
            // The time shows only when lastTime is above 1, so 0 or 1 hides it. For example,
            // lastTime 0 sets GONE. Both branches set visibility because holders are reused for
            // other rooms.
            if (data.lastTime > 1) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(TimeUtils.formatTime(data.lastTime));
            } else {
                timeText.setVisibility(View.GONE);
            }
            // An empty label hides the button, and any other label shows it with that text, so a
            // recycled row never keeps an older label.
            if (TextUtil.isEmpty(data.label)) {
                tagButton.setVisibility(View.GONE);
            } else {
                tagButton.setVisibility(View.VISIBLE);
                tagButton.setText(data.label);
            }
        }

    }

}
