/*
 * Renders the chat line shown when a user enters the room: wealth and charm badges, an optional
 * tag when the message has a second id, and entry text. The entry text comes from the bean's
 * custom enter message, or else an active entry effect, or else a first-visit or regular phrase.
 * The user's name is a tappable yellow span that posts an EnterRoomEvent for the message id. The
 * invite row is visible only when that id equals the logged-in user's id.
 */
package com.prinovik.app.room.home.talk.holder;

import android.text.Html;
import android.text.SpannableString;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansabex.utils.TextUtil;
import com.vallebex.paopao.service.effect.EffectService;
import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.MasterProfile;
import com.vallebex.paopao.service.user.session.UserSession;
import com.kerry.DensityUtil;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.prinovik.app.room.event.talk.TalkEvent.InviteEvent;
import com.prinovik.app.utils.SpanUtils;
import com.prinovik.app.widgets.chat.ChatMessageHolder;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceContainer;
import kotlin.text.StringsKt;
import proto.nano.RankItem;
import proto.nano.GiftProtoMessages.AdminEntry;

import java.util.Arrays;
import java.util.List;

public final class EnterEffectAdapter extends TalkFactory {
    /**
     * Placeholder in a custom enter message; the clickable user name is inserted where it appears.
     */
    private final String enterTag = "%enter_name%";

    public final class EnterViewHolder extends ChatMessageHolder<TalkMessage> {
        private final TextView contentText;
        private final LinearLayout inviteLayout;
        private final TextView inviteText;

        public EnterViewHolder(View itemView) {
            super(itemView);
            this.contentText = itemView.findViewById(R.id.tv_enter_content);
            this.inviteLayout = itemView.findViewById(R.id.ll_invite);
            this.inviteText = itemView.findViewById(R.id.tv_invite);
        }

        @Override
        public void bind(TalkMessage data) {
            // data and its bean are dereferenced with no null check, so bind needs a message that
            // carries a TalkBean.
            super.bind(data);
            long id = data.getId();
            TalkBean bean = data.getData();

            UserService service = ServiceContainer.get(UserService.class);
            UserSession session = service.getUserSession();
            MasterProfile profile = session.getMasterProfile();
            long masterId = profile.getId();
            // The invite row is shown or hidden on every bind, so a recycled row never keeps the
            // other state.
            if (id == masterId) {
                this.inviteLayout.setVisibility(View.VISIBLE);
            } else {
                this.inviteLayout.setVisibility(View.GONE);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();

            //声望图标, 靓号
            SpanUtils.helper.appendBadges(BaseApp.getContext(), builder, bean.getWealthLevel(), bean.getCharmLevel());
            if (data.getId2() != 0) {
                SpanUtils.helper.appendPrettyTag(BaseApp.getContext(), builder);
            }

            //用户名
            String name = bean.getName();
            IRoomService roomService = ServiceContainer.get(IRoomService.class);


            // isNewUser stays null when the admin manager has no entry for this id;
            // Boolean.TRUE.equals below treats null as not new.
            AdminEntry entry = roomService.getRoomBasicMgr().getAdminMgr().getAdminEntry(id);
            Boolean isNewUser;

            if (entry != null) {
                isNewUser = entry.isNew;
            } else {
                isNewUser = null;
            }

            RankItem.Effect defaultEffect = findDefaultEffect(bean);
            // The order of choice is: a non-empty enter message first, then an entry effect, then
            // the first-visit or regular phrase.
            if (!TextUtils.isEmpty(bean.getEnterMsg())) {
                if (bean.getEnterMsg().contains(enterTag)) {
                    // Kotlin's split with limit 0 keeps empty parts, so "Welcome %enter_name%"
                    // yields ["Welcome ", ""]. Only the first two parts are used, so any later
                    // text after a second tag is dropped.
                    List<String> list = StringsKt.split(bean.getEnterMsg(), new String[]{enterTag}, false, 0);
                    builder.append(list.get(0));
                    this.appendUserName(builder, name, id);
                    if (list.size() > 1) {
                        builder.append(list.get(1));
                    }
                } else {
                    // Without the tag, the message is rendered as HTML, and no name span is added.
                    builder.append(Html.fromHtml(bean.getEnterMsg()));
                }
            } else if (defaultEffect != null) {
                this.appendUserName(builder, name, id);
                // append returns the same builder, so effectBuilder and builder are one object.
                SpannableStringBuilder effectBuilder = builder.append(" ");
                String format = BaseApp.getContext().getString(R.string.room_talk_enter_room_effect);
                Object[] args = new Object[]{defaultEffect.name};
                // Fills the effect's name into the localized format, and the result is parsed as
                // HTML before it is appended.
                String effectText = String.format(format, Arrays.copyOf(args, args.length));
                effectBuilder.append(Html.fromHtml(effectText));
            } else {
                if (Boolean.TRUE.equals(isNewUser)) {
                    this.appendUserName(builder, name, id);
                    builder.append(" ")
                            .append(BaseApp.getContext().getString(R.string.room_talk_enter_first));
                } else {
                    this.appendUserName(builder, name, id);
                    builder.append(" ")
                            .append(BaseApp.getContext().getString(R.string.room_talk_enter_room));
                }
            }

            // LinkMovementMethod is needed for the UserClickSpan on the name to receive taps.
            this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentText.setText(builder);
            // The invite listener is set again on each bind; it posts an InviteEvent no matter
            // which message is bound.
            this.inviteText.setOnClickListener(v -> EventBus.post(new InviteEvent()));
        }

        private final void appendUserName(SpannableStringBuilder builder, String name, long id) {
            if (!TextUtil.isEmpty(name)) {
                SpannableString nameSpan = new SpannableString(name);
                // An empty name appends nothing, and no click span is added for it.
                nameSpan.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.room_chat_yellow)), 0, nameSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Two spans cover the name: the color span inside nameSpan, and a UserClickSpan
                // set on the builder range where the name lands.
                int start = builder.length();
                builder.append(nameSpan);
                builder.setSpan(new UserClickSpan(id), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        private final RankItem.Effect findDefaultEffect(TalkBean data) {
            // Looks up an effect of type 15 among the user's active effects.
            return findEffect(data, 15);
        }

        /**
         * Walks the bean's effect entries in order and skips those not in use. It returns the
         * first one that EffectService resolves for effectType, or null when there are no entries
         * or none resolves.
         */
        protected final RankItem.Effect findEffect(TalkBean data, int effectType) {
            RankItem.Effect target = null;
            if (data != null && data.getEffects() != null && data.getEffects().size() > 0) {
                for (RankItem.EffectEntry item : data.getEffects()) {
                    if (!item.isUse) {
                        continue;
                    }

                    target = ServiceContainer.get(EffectService.class).getEffectByType(item.id, effectType);
                    if (target != null) {
                        return target;
                    }
                }

                return target;
            } else {
                return target;
            }
        }

        /**
         * Tap target for a user name. It posts an EnterRoomEvent for the stored id and draws in
         * the room's yellow without an underline.
         */
        final class UserClickSpan extends ClickableSpan {
            final long id;

            UserClickSpan(long id) {
                this.id = id;
            }

            @Override
            public void onClick(View view) {
                EventBus.post(new EnterRoomEvent(id, true));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(DensityUtil.getColor(R.color.room_chat_yellow));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // With a null root, the layout attributes on the row's root view are not applied as
        // RecyclerView layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_enter_effect_item3, null);
        return new EnterEffectAdapter.EnterViewHolder(view);
    }

    @Override
    public void release() {
    }
}
