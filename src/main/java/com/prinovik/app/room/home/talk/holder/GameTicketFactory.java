/*
 * Shows a chat row for a game ticket: a sender name with an optional wealth-level icon, and a game
 * area. Tapping the name opens a user card for the bound message id. Tapping the game area posts a
 * GameGloryEvent with the bean's game glory string. Each bind stores the message id and glory in
 * holder fields, which the click listeners read at tap time.
 */
package com.prinovik.app.room.home.talk.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.prinovik.app.common.LevelUtils;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.event.game.ticket.GameGloryEvent;
import com.prinovik.app.widgets.chat.ChatMessageHolder;
import com.dalvenix.core.CoreEventBus;

/**
 * @ClassName GameTicketFactory
 * @Description 游戏门票
 */
public class GameTicketFactory extends TalkFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_game_ticket, parent, false);
        return new GameTicketHolder(rootView);
    }

    @Override
    public void release() {

    }

    /**
     * Keeps messageId and gameGlory in fields so listeners outlive the bind that set them and
     * always see the latest bound row.
     */
    public class GameTicketHolder extends ChatMessageHolder<TalkMessage> {
        private LinearLayout gameEnterLayout;
        private LinearLayout sendNameLayout;
        private ImageView wealthIcon;
        private TextView gameNameText;
        private String gameGlory;
        private long messageId;

        public GameTicketHolder(View itemView) {
            super(itemView);
            gameEnterLayout = itemView.findViewById(R.id.llt_game_enter);
            sendNameLayout = itemView.findViewById(R.id.llt_send_name);
            gameNameText = itemView.findViewById(R.id.tv_game_name);
            wealthIcon = itemView.findViewById(R.id.iv_game_wealth);
            // Registered once per holder; it reads messageId when clicked, so after recycling it
            // opens the card for the currently bound message.
            sendNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openUserCard(messageId);
                }
            });
        }

        @Override
        public void bind(TalkMessage roomMessage) {
            super.bind(roomMessage);
            messageId = roomMessage.getId();
            TalkBean talkBean = roomMessage.getData();
            if (talkBean != null) {
                gameGlory = talkBean.getGameGlory();
                // A new listener is set on each bind; it checks gameGlory at tap time and posts
                // nothing when it is empty.
                gameEnterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(gameGlory)) {
                            CoreEventBus.post(new GameGloryEvent(gameGlory));
                        }
                    }
                });
                // A colon is appended to the name as the separator before the game part.
                gameNameText.setText(talkBean.getName() + "：");
                int level = talkBean.getWealthLevel();
                // Levels of 0 or below hide the icon entirely so a recycled row does not keep a
                // previous user's badge.
                if (level > 0) {
                    wealthIcon.setVisibility(View.VISIBLE);
                    wealthIcon.setImageResource(LevelUtils.getWealthLevelIcon(level));
                } else {
                    wealthIcon.setVisibility(View.GONE);
                }

            }
        }
    }
}
