package com.prinovik.app.room.home.talk.holder;

import android.content.Context;
import android.view.View;

import com.prinovik.app.widgets.chat.ChatMessageHolder;
import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;

/**
 * A gift row: bind keeps the message's data and the row's context for the row's own drawing.
 */
public class TalkGiftHolder extends ChatMessageHolder<TalkMessage> {
    protected long messageId;
    protected TalkBean data;
    protected Context context;

    public TalkGiftHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bind(TalkMessage message) {
        super.bind(message);
        messageId = message.getId();
        data = message.getData();
    }
}
