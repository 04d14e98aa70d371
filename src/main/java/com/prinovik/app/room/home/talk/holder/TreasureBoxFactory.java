/*
 * Renders a scrolling chat row for an opened treasure box. TreasureBoxHolder.bind stores the
 * message and receiver ids, then buildTreasureText assembles one spannable sentence from string
 * resources, the box name, the receiver name and the gift count. A star character holds each gift
 * icon's place until Glide finishes loading the bitmap asynchronously and a RoundedBitmapSpan is
 * laid over it. The text is shown immediately and shown again when each icon arrives. The
 * boundText field stops a late callback from overwriting a row that has since been rebound.
 */
package com.prinovik.app.room.home.talk.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.kerry.bitmap.BitmapUtils;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.common.view.RoundedBitmapSpan;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.util.DensityUtil;

/**
 * @ClassName TreasureBoxFactory
 * @Description 聊天室消息-宝箱（滚动公屏）
 */

public class TreasureBoxFactory extends TalkGiftFactory {
    @Override
    public TalkGiftHolder onCreateGiftHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_chat_treasure_box, parent, false);
        return new TreasureBoxHolder(rootView);
    }

    /**
     * Holds the receiver id and the latest builder so spans and image callbacks act on whatever
     * the holder currently shows.
     */
    class TreasureBoxHolder extends TalkGiftHolder {
        TextView boxText;
        private long receiverId;
        /**
         * Identity marker for the text most recently built; image callbacks compare their own
         * builder against it before touching the TextView.
         */
        private SpannableStringBuilder boundText;

        private TreasureBoxHolder(View itemView) {
            super(itemView);
            boxText = itemView.findViewById(R.id.tv_treasure_box);
        }

        @Override
        public void bind(TalkMessage talkMessage) {
            super.bind(talkMessage);
            // Skips building entirely when the message or its bean is null, leaving the previous
            // text in place.
            if (talkMessage != null && talkMessage.getData() != null) {
                TalkBean chatData = talkMessage.getData();
                messageId = talkMessage.getId();
                receiverId = chatData.getToId();
                buildTreasureText(chatData);
            }
        }

        /**
         * Appends each part and spans it using the builder's length before and after the append.
         * For example, a four-character opening and a box name "Gold" give the name the range 4–8.
         */
        private void buildTreasureText(final TalkBean bean) {
            final SpannableStringBuilder sb = new SpannableStringBuilder(context.getString(R.string.room_talk_gift_box1));
            boundText = sb;
            final int textRadbagStart = sb.length();
            // INCLUSIVE_EXCLUSIVE lets this white span grow to cover text inserted at its start.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, textRadbagStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            final int boxNameStart = sb.length();
            sb.append(bean.getTreasureBoxName());
            final int boxNameLength = sb.length();
            final ForegroundColorSpan colorSpan = new ForegroundColorSpan(BaseApp.gContext.getResources().getColor(R.color.room_chat_gift_receiver_name));
            // The box name is styled like a link, but tapping it does nothing.
            sb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(BaseApp.gContext.getResources().getColor(R.color.room_chat_gift_receiver_name));
                }

                @Override
                public void onClick(@NonNull View view) {
                }
            }, boxNameStart, boxNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final int textOpen = sb.length();
            sb.append(context.getString(R.string.room_talk_gift_box2));
            final int textOpenLength = sb.length();
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), textOpen, textOpenLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final int toNameStart = sb.length();
            sb.append(bean.getToName());
            final int toNameLength = sb.length();
            // Reads receiverId at tap time and posts an EnterRoomEvent only for a positive id.
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (receiverId > 0) {
                        CoreEventBus.post(new EnterRoomEvent(receiverId, true));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(BaseApp.gContext.getResources().getColor(R.color.room_chat_gift_receiver_name));
                }
            }, toNameStart, toNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final int textRockStart = sb.length();
            sb.append(context.getString(R.string.room_talk_gift_box3));
            final int textRockLength = sb.length();
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), textRockStart, textRockLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // One star character is the placeholder for the main gift icon, so its range is
            // exactly one character long.
            final int defaultImgStart = sb.length();
            Spannable sptext = new SpannableString("★");
            sb.append(sptext);
            final int defaultImgLength = sb.length();
            final int giftNumStart = sb.length();
            // The count text is "x" followed by the number, e.g. "x3", and it is coloured with
            // colorSpan, the receiver-name colour.
            final String giftNumStr = String.format("x%d", bean.getGiftNum());
            final int giftNumLength = giftNumStr.length() + giftNumStart;
            sb.append(giftNumStr);
            sb.setSpan(colorSpan, giftNumStart, giftNumLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The extra-gift section is added only for a nonzero extra id and has its own star
            // placeholder and count.
            if (bean.getBoxExtraId() != 0) {
                final int gift_box2_start = sb.length();
                sb.append(context.getString(R.string.room_talk_gift_box4));
                final int gift_box2_length = sb.length();
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), gift_box2_start, gift_box2_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The extra gift's bean is looked up from GiftService's data manager by id; its
                // icon URL feeds the load below.
                final GiftsBean triggerGiftBean = ServiceContainer.getService(GiftService.class).getGiftDataManager().getGiftBean(bean.getBoxExtraId());
                final int triggerDefaultImgStart = sb.length();
                Spannable triggerTextSpan = new SpannableString("★");
                sb.append(triggerTextSpan);
                final int triggerDefaultImgLength = sb.length();
                final int triggerGiftNumStart = sb.length();
                final String triggerGiftNumStr = String.format("x%d", bean.getBoxExtraNum());
                final int triggerGiftNumLength = triggerGiftNumStart + triggerGiftNumStr.length();
                sb.append(triggerGiftNumStr);
                sb.setSpan(new ForegroundColorSpan(BaseApp.gContext.getResources().getColor(R.color.room_chat_gift_receiver_name)), triggerGiftNumStart, triggerGiftNumLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The load completes later, and a failed load leaves the star in place because
                // onLoadFailed does nothing.
                Glide.with(BaseApp.getContext()).load(triggerGiftBean.getGiftIcon()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resourcebit, GlideAnimation<? super Bitmap> animation) {
                        applyBitmap(resourcebit, animation);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Exception e, @Nullable Drawable errorDrawable) {
                    }

                    // Scales the loaded icon and places it over the star placeholder
                    void applyBitmap(Bitmap bmp, GlideAnimation<? super Bitmap> animation) {
                        // The icon is scaled to 20dp square and placed over the star's
                        // one-character range in this builder.
                        if (bmp != null) {
                            Bitmap newBit = BitmapUtils.scaleBitmap(bmp, DensityUtil.dpToPx(BaseApp.getContext(), 20), DensityUtil.dpToPx(BaseApp.getContext(), 20));
                            RoundedBitmapSpan prosp = new RoundedBitmapSpan(BaseApp.getContext(), newBit);
                            sb.setSpan(prosp, triggerDefaultImgStart, triggerDefaultImgLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // If the holder was rebound meanwhile, boundText points to a newer
                        // builder, so the stale row's text is left alone.
                        if (boundText != sb) {
                            return;
                        }
                        boxText.setText(sb);
                        boxText.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                });
            }
            // The text is shown right away with the stars; the image callbacks show it again once
            // their icons are set.
            boxText.setText(sb);
            boxText.setMovementMethod(LinkMovementMethod.getInstance());
            // Loads the main gift image for the first star; its callback follows the same scale,
            // span and boundText check as the extra icon.
            Glide.with(BaseApp.getContext()).load(bean.getGiftImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resourcebit, GlideAnimation<? super Bitmap> animation) {
                    applyBitmap(resourcebit, animation);
                }

                @Override
                public void onLoadFailed(@Nullable Exception e, @Nullable Drawable errorDrawable) {
                }


                void applyBitmap(Bitmap bmp, GlideAnimation<? super Bitmap> animation) {
                    if (bmp != null) {
                        Bitmap newBit = BitmapUtils.scaleBitmap(bmp, DensityUtil.dpToPx(BaseApp.getContext(), 20), DensityUtil.dpToPx(BaseApp.getContext(), 20));
                        RoundedBitmapSpan prosp = new RoundedBitmapSpan(BaseApp.getContext(), newBit);
                        sb.setSpan(prosp, defaultImgStart, defaultImgLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The same guard as in the extra-icon callback: only the builder from the
                    // latest bind is shown again.
                    if (boundText != sb) {
                        return;
                    }
                    boxText.setText(sb);
                    boxText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });

        }
    }
}
