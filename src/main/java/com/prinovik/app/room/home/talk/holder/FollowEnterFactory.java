/*
 * Builds chat rows announcing that a user came into the room by following, or being brought in by,
 * another user, with both names tappable. createViewHolder inflates the row, and
 * FollowEnterHolder.bind picks a sentence pattern by the bean's follow type. It works out each
 * name's character range from the fixed text around it and marks those ranges with applyClickSpan.
 * Type 3 with a nonempty template goes through buildMessageSpan, which fills in placeholders
 * through replacePlaceholder. Tapping a name whose id is positive posts an EnterRoomEvent.
 */
package com.prinovik.app.room.home.talk.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.prinovik.app.widgets.chat.ChatMessageHolder;
import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.app.BaseApp;

/**
 * @ClassName FollowEnterFactory
 * @Description 跟进入
 */
public class FollowEnterFactory extends TalkFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_enter_factory, null);
        return new FollowEnterHolder(view);
    }

    @Override
    public void release() {

    }

    /**
     * Owns the row's single TextView; its whole text and spans are rebuilt on every bind.
     */
    static class FollowEnterHolder extends ChatMessageHolder<TalkMessage> {
        private final TextView enterText;

        public FollowEnterHolder(View itemView) {
            super(itemView);
            enterText = itemView.findViewById(R.id.tv_follow_enter);
        }

        @Override
        public void bind(TalkMessage talkMessage) {
            super.bind(talkMessage);
            // The entrant's name span carries the message's own id as its user id, while the
            // followed user's span carries getFollowId.
            final long messageId = talkMessage.getId();
            TalkBean enterBean = talkMessage.getData();
            // Returns before touching the TextView when the message has no bean.
            if (enterBean == null) {
                return;
            }
            // A null or empty name becomes "", so nameLen below is 0 and String.valueOf never gets
            // null.
            String name = TextUtils.isEmpty(enterBean.getName()) ? "" : enterBean.getName();
            long followUid = enterBean.getFollowId();
            String followName = enterBean.getFollowName();
            SpannableStringBuilder builder = null;
            int nameLen = TextUtils.isEmpty(name) ? 0 : name.length();
            // An empty follow name gives length 0, which makes its span empty.
            int followNameLen = TextUtils.isEmpty(followName) ? 0 : followName.length();
            // Type 0 sentence: name, two fixed characters, follow name, fixed tail. With name
            // "Ann" and follow name "Bo", the spans cover 0–3 and 5–7.
            if (enterBean.getFollowType() == 0) {
                StringBuilder sb = new StringBuilder(String.valueOf(name));
                sb.append("寻着");
                sb.append(followName);
                sb.append("的身影进来了");
                builder = new SpannableStringBuilder(sb.toString());
                applyClickSpan(builder, messageId, 0, nameLen);
                applyClickSpan(builder, followUid, nameLen + 2, nameLen + 2 + followNameLen);
            } else if (enterBean.getFollowType() == 1) {
                // Type 1 starts with three fixed characters and has one between the names. With
                // name "Ann" and a two-character follow name, the spans are 3–6 and 7–9.
                StringBuilder sb = new StringBuilder("小萌新");
                sb.append(name);
                sb.append("被");
                sb.append(followName);
                sb.append("接入房间");
                builder = new SpannableStringBuilder(sb.toString());
                applyClickSpan(builder, messageId, 3, 3 + nameLen);
                applyClickSpan(builder, followUid, 3 + nameLen + 1, 3 + nameLen + 1 + followNameLen);
            } else if (enterBean.getFollowType() == 2) {
                // Type 2 is the type 1 sentence without the prefix: name at 0–nameLen, follow name
                // starting one character after it.
                StringBuilder sb = new StringBuilder(String.valueOf(name));
                sb.append("被");
                sb.append(followName);
                sb.append("接入房间");
                builder = new SpannableStringBuilder(sb.toString());
                applyClickSpan(builder, messageId, 0, nameLen);
                applyClickSpan(builder, followUid, nameLen + 1, nameLen + 1 + followNameLen);
            } else if(enterBean.getFollowType()==3 && !TextUtils.isEmpty(enterBean.getFollowMsg())){

                // Reached only when the server template is nonempty; type 3 with an empty template
                // falls through to the default sentence below.
                builder = buildMessageSpan(enterBean,messageId);
            }
            else {
                // Covers any other type value and type 3 without a template, reusing the type 0
                // layout and offsets.
                StringBuilder sb = new StringBuilder(String.valueOf(name));
                sb.append("寻着");
                sb.append(followName);
                sb.append("的身影进来了");
                builder = new SpannableStringBuilder(sb.toString());
                applyClickSpan(builder, messageId, 0, nameLen);
                applyClickSpan(builder, followUid, nameLen + 2, nameLen + 2 + followNameLen);
            }

            if (builder != null ) {
                // LinkMovementMethod is what routes touches on the text to the ClickableSpans;
                // without it the names would not react to taps.
                enterText.setMovementMethod(new LinkMovementMethod());
                enterText.setText(builder);
            }
        }

        /**
         * Fills the three placeholders in turn on one builder. Each replacement changes the text's
         * length, and spans set by earlier calls shift with it, so the ranges stay on their names.
         */
        private SpannableStringBuilder buildMessageSpan(TalkBean bean,long messageId){
            if (bean == null){
                return new SpannableStringBuilder("-");
            }
            // Callers only reach here after checking that this template is nonempty.
            String msg =  bean.getFollowMsg();
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            //替换自己名字
            replacePlaceholder(builder, "%enter_name%", bean.getName(), messageId);
            //替换跟随人名字
            replacePlaceholder(builder, "%follow_name%", bean.getFollowName(), bean.getFollowId());
            //替换接入模式
            // User id 0 makes the mode name look clickable, but tapping it posts nothing.
            replacePlaceholder(builder, "%mod_name%", bean.getModeName(), 0);
            return  builder;
        }

        /**
         * Replaces every occurrence of key with value in place and spans the first one; spans
         * already set move with the text. An empty value leaves the key as written.
         */
        private void replacePlaceholder(SpannableStringBuilder builder, String key, String value, long userId) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            boolean first = true;
            // Indexes are searched on the builder's current text, so they account for replacements
            // already made.
            int start = builder.toString().indexOf(key);
            while (start != -1) {
                builder.replace(start, start + key.length(), value);
                if (first) {
                    // Only the first occurrence becomes clickable; later copies stay plain text.
                    applyClickSpan(builder, userId, start, start + value.length());
                    first = false;
                }
                // Searching resumes after the inserted value, so a value that itself contains the
                // key is not matched again. For example, "%enter_name%" (12 characters) replaced
                // by "Ann" at 0 resumes the search at 3.
                start = builder.toString().indexOf(key, start + value.length());
            }
        }



        /**
         * Spans [start, end) with the room's yellow colour and no underline. The tap posts
         * EnterRoomEvent for userId only when it is positive, so a span with id 0 is styled but
         * inert.
         */
        public void applyClickSpan(SpannableStringBuilder builder, long userId, int start, int end) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (userId > 0) {
                        CoreEventBus.post(new EnterRoomEvent(userId, true));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(BaseApp.gContext.getResources().getColor(R.color.room_chat_yellow));
                }
            }
                , start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
