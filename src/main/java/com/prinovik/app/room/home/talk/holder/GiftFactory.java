/*
 * Renders a scrolling chat row for a sent gift: receiver name, gift image and count. GiftHolder
 * builds on TalkGiftHolder, reading the inherited data and messageId after super.bind. Tapping the
 * receiver name posts an EnterRoomEvent for the receiver's id when that id is positive.
 */
package com.prinovik.app.room.home.talk.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;

/**
 * @ClassName GiftFactory
 * @Description 聊天室消息-礼物（滚动公屏）
 */

public class GiftFactory extends TalkGiftFactory {
    @Override
    public TalkGiftHolder onCreateGiftHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_gift, parent, false);
        return new GiftHolder(rootView);
    }


    /**
     * receiverId is refreshed on each bind and read by the name click listener set up once in the
     * constructor.
     */
    public class GiftHolder extends TalkGiftHolder {
        private TextView receiverNameText;
        private ImageView giftImage;
        private TextView giftDescText;
        private long receiverId;

        public GiftHolder(View itemView) {
            super(itemView);
            receiverNameText = itemView.findViewById(R.id.tv_gift_receiver_name);
            giftImage = itemView.findViewById(R.id.iv_gift_img);
            giftDescText = itemView.findViewById(R.id.tv_gift_desc);
            receiverNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (receiverId > 0) {
                        CoreEventBus.post(new EnterRoomEvent(receiverId, true));
                    }
                }
            });
        }

        @Override
        public void bind(TalkMessage roomMessage) {
            // super.bind runs before the lines below, which read the inherited data field.
            super.bind(roomMessage);
            messageId = roomMessage.getId();
            Logger.d("礼物 GiftFactory--bind---调用" );
            receiverId = data.getToId();
            receiverNameText.setText(data.getToName());
            // Gift id 0 shows the bundled flower drawable; any other id loads the bean's image
            // URL. Both skip the disk cache and fall back to the mysterious drawable on error.
            if (data.getGiftId() == 0) {
                Glide.with(BaseApp.getContext()).load(R.drawable.gift_flower).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.mysterious).into(giftImage);
            } else {
                Glide.with(BaseApp.getContext()).load(data.getGiftImg()).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.mysterious).into(giftImage);
            }
            // Shows the count with a leading space, e.g. " x5" for five gifts.
            giftDescText.setText(" x" + data.getGiftNum());
        }
    }

    @Override
    public void release() {

    }
}
