/*
 * Renders egg-game chat rows in a room's chat list. bind chooses the row's form from the bean's
 * free flag. Hourly and change notices show a plain prompt. The pool-full notice shows colored
 * prompt text. Other messages build a SpannableStringBuilder from a copy template split on markers
 * such as "%@", "%g", "%n", "%l" and "%f", with a "★" placeholder where a gift icon goes. Glide
 * then loads the icons in the background, and each callback swaps in an image span only if
 * currentBuilder still points at the builder it captured. That identity check is what keeps a
 * recycled holder from showing an older message's icons.
 */
package com.prinovik.app.room.home.talk.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lansabex.utils.TextUtil;
import com.vallebex.paopao.service.gift.GiftDataManager;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.kerry.utils.BitmapUtil;
import com.prinovik.app.egg.serviceapi.EggModuleService;
import com.prinovik.app.egg.serviceapi.EggService;
import com.prinovik.app.egg.serviceapi.bean.EggCopywritingBean;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.prinovik.app.widgets.VerticalImageSpan;
import com.prinovik.app.widgets.chat.ChatMessageHolder;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import proto.nano.EggProto.EggAward;

import java.util.ArrayList;
import java.util.List;

public class EggTalkAdapter extends TalkFactory {

    /**
     * Set in createViewHolder to the parent's context and shared by every holder this adapter
     * creates; loadAwardIcons passes it to VerticalImageSpan, so it holds whichever parent context
     * was seen last.
     */
    private Context context;

    /**
     * Pairs an icon URL with the [start, end) range of its one-character "★" placeholder in the
     * award text, so end is start + 1.
     */
    static class EggAwardIcon{
        public String iconUrl;
        public int start,end;
        public EggAwardIcon(String icon, int a, int b){
            iconUrl=icon;
            start=a;
            end=b;
        }
    }
    /**
     * One chat row whose bind may be called many times as the RecyclerView recycles it; the two
     * fields below carry state between bind and the image callbacks it starts.
     */
    public class EggViewHolder extends ChatMessageHolder<TalkMessage> {

        private TextView nameText;
        private TextView timePrompt;
        private ConstraintLayout awardLayout;
        /**
         * Filled by appendBigAwards and read by loadAwardIcons; it is cleared at the start of
         * appendBigAwards, so only the icons of the latest big-award message are queued.
         */
        private List<EggAwardIcon> pendingIcons = new ArrayList<>();
        /**
         * The builder this row currently shows; image callbacks compare it by identity, and null
         * means no pending callback may touch the text.
         */
        private SpannableStringBuilder currentBuilder;

        public EggViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            timePrompt = itemView.findViewById(R.id.time_prompt);
            awardLayout = itemView.findViewById(R.id.award_linear);

            // Both the prompt and the name text open the egg panel when tapped, whatever the bound
            // message was.
            timePrompt.setOnClickListener(v -> ServiceContainer.get(EggModuleService.class).showEggPanel());
            nameText.setOnClickListener(v -> ServiceContainer.get(EggModuleService.class).showEggPanel());
        }

        @Override
        public void bind(TalkMessage data) {
            // Cleared before the null check so that a callback still pending from the previous
            // message finds a mismatch and does nothing, even when this bind returns early.
            currentBuilder = null;
            if (data == null || data.getData() == null) {
                return;
            }

            TalkBean bean = data.getData();
            long roomId = data.getId();

            // -100: hourly egg notice, -200: egg change notice
            if(bean.getFreeFlag() == -100 || bean.getFreeFlag() == -200){
                String content;
	            if(bean.getFreeFlag() == -100){
                    // Clamps the hour to 0..23 before it is used as an id in findHourContent: -3
                    // becomes 0, 7 stays 7, and 25 becomes 23.
                    int value = bean.getValue() <= 0 ? 0 : (bean.getValue() >= 24 ? 23 : bean.getValue());
                    content = findHourContent(value);
                }else{
                    content = ServiceContainer.get(EggService.class).getEggCopywritingMgr().getCopywriting().getEggChangeHappen();
                }
                // The notice forms hide the award layout and show only the prompt, so state left
                // over from a recycled award row does not show through.
                awardLayout.setVisibility(View.GONE);
                timePrompt.setVisibility(View.VISIBLE);
                timePrompt.setText(content);
                return;
            }
            else{
                timePrompt.setVisibility(View.GONE);
                awardLayout.setVisibility(View.VISIBLE);
                // LinkMovementMethod is needed for the ClickableSpans that addClickSpan puts on
                // nameText to receive taps.
                nameText.setMovementMethod(LinkMovementMethod.getInstance());

                super.bind(data);

                // A non-empty content string is a template. Flag -500 parses it as a big-award
                // list, and any other flag parses it as a single-gift notice.
                if (!TextUtil.isEmpty(data.getContent())) {
                    // -500: big award notice
                    if(bean.getFreeFlag() == -500){
                        appendBigAwards(data.getContent(), roomId, bean);
                    }else{
                        appendGiftNotice(data.getContent(), roomId, bean);
                    }
                } else {

                    // -400: lucky egg prize notice, -300: award pool full notice
                    switch (bean.getFreeFlag()) {
                        case -400:
                            Logger.info("EggFactory", "show luck egg prize notice");
                            nameText.setText(buildLuckPrizeNotice(bean, roomId));
                            break;
                        case -300:
                            Logger.info("EggFactory", "show egg luck notice");
                            timePrompt.setVisibility(View.VISIBLE);
                            awardLayout.setVisibility(View.GONE);
                            // Uses the pool-full copy rather than the message content, with the
                            // gift count inserted.
                            timePrompt.setText(buildAwardPoolText(bean));
                        default:
                            break;
                    }
                }
            }
        }

        /**
         * Returns the content of the first hour entry whose id equals hour, or "" when the copy
         * has no hour list or no entry matches, which leaves the prompt empty.
         */
        private String findHourContent(int hour){
            List<EggCopywritingBean.EggHourInfo> infoList = ServiceContainer.get(EggService.class).getEggCopywritingMgr().getCopywriting().getEggHourInfo();
            if(infoList != null){
                for(EggCopywritingBean.EggHourInfo info:infoList){
                    if(info.getId() == hour){
                        return info.getContent();
                    }
                }
            }
            return "";
        }

        /**
         * Builds "head + name + namePrompt + ★ + text + xN + content" from a template such as "A%@
         * sent%g to all%n!". With name "Bob" and gift count 3, that gives head "A", namePrompt "
         * sent", finallyText " to all%n!", and the text "ABob sent ★  to all x3!".
         */
        private void appendGiftNotice(String msg, long roomId, TalkBean bean) {
            String[] infoSplit = msg.split("%@");
            String headText = "";
            String giftsText = msg;
            String finallyText = "";

            // Without "%@", split returns the whole message as its only element, so the head stays
            // empty and the whole message is treated as the gifts part.
            if (infoSplit.length >= 2) {
                headText = infoSplit[0];
                giftsText = infoSplit[1];
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(headText);
            // Type 2 attaches no tap action, so these spans only color the text and remove the
            // underline.
            addClickSpan(builder, 0, builder.toString().length(), "#ADADFF", 2, roomId);

            //没有礼物标识，用户名后面为终段
            if (!giftsText.contains("%g")) {
                builder.append(giftsText);
                nameText.setText(builder);
                return;
            }

            // String.split drops trailing empty strings, so a template ending in "%g" yields one
            // element and finallyText stays "".
            String[] giftsSplit = giftsText.split("%g");
            if(giftsSplit.length >= 2){
                finallyText = giftsSplit[1];
            }
            String namePrompt = giftsSplit.length > 0 ? giftsSplit[0] : "";
            String contentText = "";

            int userStart = builder.toString().length();
            // The end is computed from the name's length before the append so the span covers
            // exactly the appended name.
            int userEnd = userStart + bean.getName().length();
            builder.append(bean.getName());      //圈起来的可以点击
            addClickSpan(builder, userStart, userEnd, "#FFE8A7", 2, roomId);   //用户文本

            builder.append(namePrompt);
            addClickSpan(builder, userEnd, builder.toString().length(), "#ADADFF", 2, roomId);   //提示文本

            builder.append(" ");
            int start = builder.length();
            builder.append("★ ");   //礼物图标位置
            // The end is one less than the length so the range covers only "★". The space after it
            // stays as text, which separates the icon from what follows.
            int end = builder.length() - 1;

            if (!finallyText.contains("%n")) {
                builder.append(finallyText);
            } else {
                String[] giftNumberSplit = finallyText.split("%n");
                // Length 0 happens only when finallyText is made of nothing but "%n" markers,
                // because split drops the resulting empty strings. Only the count is then shown.
                if (giftNumberSplit.length == 0) {
                    int numberStart = builder.toString().length();
                    builder.append(String.format("x%d", bean.getGiftNum()));
                    addClickSpan(builder, numberStart, builder.toString().length(), "#FFE8A7", 2, roomId);
                } else {

                    if (giftNumberSplit.length >= 2) {
                        contentText = giftNumberSplit[1];
                    }
                    builder.append(giftNumberSplit[0]);

                    // The number span starts before the space appended next, so it colors " x5"
                    // for a gift count of 5.
                    int numberStart = builder.toString().length();
                    String number = String.format("x%d", bean.getGiftNum());
                    builder.append(" ").append(number);
                    addClickSpan(builder, numberStart, builder.toString().length(), "#FFE8A7", 2, roomId);

                    builder.append(contentText);
                }
            }

            // The callback keeps this builder and the star range. On success, while this builder is
            // still the holder's current text, it swaps in the image and re-sets the text.
            // Returning true keeps Glide from setting the target itself. On
            // failure it returns false and the "★" stays as plain text.
            currentBuilder = builder;
            Glide.with(BaseApp.gContext)
                    .load(bean.getGiftImg())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Scales the bitmap to 28dp tall and keeps its aspect ratio. A 100x50
                            // bitmap at a density where 28dp is 56px becomes 112x56.
                            float size = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(28.0F);
                            Bitmap smallBitmap = BitmapUtil.scale(resource, (float) width / (float) height * size, size);

                            if (currentBuilder != builder) {
                                return true;
                            }
                            builder.setSpan(new VerticalImageSpan(BaseApp.getContext(), smallBitmap), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            nameText.setText(builder);
                            return true;
                        }

                    })
                    .preload();
        }

        private void appendBigAwards(String msg, long roomId, TalkBean bean) {
            pendingIcons.clear();

            String[] infoSplit = msg.split("%@");
            String headText = "";
            String finallyText = msg;

            if (infoSplit.length >= 2) {
                headText = infoSplit[0];
                finallyText = infoSplit[1];
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(headText);
            GiftDataManager manager = ServiceContainer.get(GiftService.class).getGiftDataManager();

            int userStart = builder.toString().length();
            int userEnd = userStart + bean.getName().length();
            builder.append(bean.getName());
            addClickSpan(builder, userStart, userEnd, "#FFE8A7", 2, roomId);

            if(finallyText.contains("%l")){
                String[] bigSplit = finallyText.split("%l");
                // With nothing after "%l", the trailing text is empty. If the text is only "%l",
                // bigSplit is empty and no prefix is appended.
                if(bigSplit.length < 2){
                    finallyText = "";
                }else{
                    finallyText = bigSplit[1];
                }
                builder.append(bigSplit.length > 0 ? bigSplit[0] : "");
                List<EggAward> list = bean.getBigAwards();
                if(list != null){
                    for(EggAward award:list){
                        int imageStartIndex = builder.length();
                        builder.append("★");
                        int imageEndIndex = builder.length();
                        // A star is queued for an icon only when GiftDataManager knows the gift
                        // id; an unknown gift keeps its plain "★".
                        GiftsBean gifts = manager.getGift(award.giftId);
                        if(gifts != null){
                            pendingIcons.add(new EggAwardIcon(gifts.getGiftIcon(), imageStartIndex, imageEndIndex));
                        }
                        builder.append("x").append(String.valueOf(award.giftNum));
                        // indexOf returns the first equal element's position, and no comma is
                        // added when that position is the last index.
                        if(list.indexOf(award) != list.size() - 1){
                            builder.append("，");
                        }
                    }
                }
            }

            if(finallyText.contains("%f")){
                String extraGifts = "";
                String[] extraSplit = finallyText.split("%f");
                if(extraSplit.length >= 2){
                    extraGifts = extraSplit[1];
                }
                builder.append(extraSplit[0]);

                List<EggAward> list = bean.getExtraAwards();
                if(list != null && !list.isEmpty()){
                    for(EggAward award:list){
                        int imageStartIndex = builder.length();
                        builder.append("★");
                        int imageEndIndex = builder.length();
                        GiftsBean gifts = manager.getGift(award.giftId);
                        if(gifts != null){
                            pendingIcons.add(new EggAwardIcon(gifts.getGiftIcon(), imageStartIndex, imageEndIndex));
                        }
                        builder.append("x").append(String.valueOf(award.giftNum));
                        if(list.indexOf(award) != list.size() - 1){
                            builder.append("，");
                        }
                    }
                }
                // Whatever follows "%f" comes after the extra-award list. Without "%f", the
                // remaining text is appended as it is.
                builder.append(extraGifts);
            }else{
                builder.append(finallyText);
            }

            // The text is shown right away with stars. Each icon that loads later, while the
            // holder still shows this message, replaces its star and sets the text again.
            currentBuilder = builder;
            // The text is set before any icon is requested, so the stars show right away and each
            // icon replaces its star as it arrives.
            setAwardText(builder);
            loadAwardIcons(builder);
        }

        /**
         * Starts one preload per queued icon. Each callback scales its bitmap to 18dp tall, sets
         * its own span and sets the text again, so the row is redrawn once for each icon that
         * loads. The captured builder, not pendingIcons, decides whether a result still applies.
         */
        private void loadAwardIcons(SpannableStringBuilder builder){
            if(pendingIcons.isEmpty()){
                return;
            }

            for(EggAwardIcon icon:pendingIcons){
                Glide.with(BaseApp.getContext())
                        .load(icon.iconUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        float size = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(18.0F);
                        Bitmap smallBitmap = BitmapUtil.scale(resource, (float) width / (float) height * size, size);

                        if (currentBuilder != builder) {
                            return true;
                        }
                        builder.setSpan(new VerticalImageSpan(context, smallBitmap), icon.start, icon.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        setAwardText(builder);

                        return true;
                    }
                }).preload();
            }
        }

        private void setAwardText(SpannableStringBuilder builder){
            nameText.setText(builder);
        }

        /**
         * Type 0 opens the egg panel on tap, type 1 posts an EnterRoomEvent for roomId, and any
         * other type only styles the range. For type 1 with a roomId of zero or less, no span is
         * added, so the range also keeps its default color.
         */
        private void addClickSpan(SpannableStringBuilder builder, int start, int end, String color, int type, long roomId){
            if(type == 1 && roomId <= 0){
                return;
            }
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(type == 0){
                        ServiceContainer.get(EggModuleService.class).showEggPanel();
                    }else if(type == 1){
                        EventBus.post(new EnterRoomEvent(roomId, true));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    // The color string is parsed on every draw; every caller in this class passes
                    // a "#RRGGBB" constant.
                    ds.setColor(Color.parseColor(color));
                }
            }, start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpannableStringBuilder buildAwardPoolText(TalkBean bean) {
            String copywritingContent = ServiceContainer.get(EggService.class).getEggCopywritingMgr().getCopywriting().getAwardPoolFull();
            if (TextUtils.isEmpty(copywritingContent)) {
                return new SpannableStringBuilder("");
            }

            String[] splitArr = copywritingContent.split("%@");
            if (splitArr.length < 2) {
                return new SpannableStringBuilder("");
            }

            String prefix = splitArr[0];
            String suffix = splitArr[1];

            int prefixLength = prefix.length();
            prefix += bean.getGiftNum();
            int midLength = prefix.length();

            prefix += suffix;
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(prefix);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ADADFF")), 0, prefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE8A7")), prefixLength, midLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ADADFF")), midLength, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return stringBuilder;
        }

        private SpannableStringBuilder buildLuckPrizeNotice(TalkBean bean, long roomId) {

            Logger.debug("EggFactory", "getLuckEggPrizeNotice data %s", bean.toString());
            if (TextUtils.isEmpty(bean.getMsg())) {
                return new SpannableStringBuilder("");
            }

            String[] firstSplit = bean.getMsg().split("%@");
            if (firstSplit.length < 2) {
                return new SpannableStringBuilder("");
            }

            String firstPrefix = firstSplit[0];
            String copyContent = firstSplit[1];

            String[] secondSplit = copyContent.split("%g");
            if (secondSplit.length < 2) {
                return new SpannableStringBuilder("");
            }

            String splitMid = secondSplit[0];
            String splitSuffix = secondSplit[1];

            SpannableStringBuilder builder = new SpannableStringBuilder(firstPrefix);
            addClickSpan(builder, 0,builder.toString().length(),"#FFE8A7", 0, roomId);
            int start = builder.toString().length();
            int end = start + bean.getName().length();
            builder.append(bean.getName());
            addClickSpan(builder, start,end, "#ADADFF", 0, roomId);
            builder.append(splitMid);
            addClickSpan(builder, end, builder.toString().length(),"#FFE8A7", 0, roomId);

            start = builder.toString().length();
            // The end comes from the length of the count's decimal string, so a count of 120 gives
            // a span 3 characters long.
            end = start + String.valueOf(bean.getGiftNum()).length();
            builder.append(String.valueOf(bean.getGiftNum()));
            addClickSpan(builder, start, end, "#ADADFF", 0, roomId);
            builder.append(splitSuffix);
            addClickSpan(builder, end, builder.toString().length(), "#FFE8A7", 0, roomId);

            return builder;
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // With a null root, the layout attributes on the row's root view are not applied as
        // RecyclerView layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_egg_item2, null);
        // Overwrites the shared context on each holder creation; see the field above.
        this.context = parent.getContext();
        return new EggViewHolder(view);
    }

    @Override
    public void release() {

    }
}
