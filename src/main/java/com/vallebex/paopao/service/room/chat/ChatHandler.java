package com.vallebex.paopao.service.room.chat;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.EventDispatcher;
import com.vallebex.paopao.service.room.bean.TalkMessage;

/**
 * Hands the chat's new lines to the room screen (RoomEventProto.NewTalkMessageEvent), in order,
 * from the chat's work thread.
 */
public class ChatHandler extends Handler {
    public ChatHandler(Looper looper) {
        super(looper);
    }

    public void sendTalkMessage(final TalkMessage message) {
        post(() -> EventDispatcher.post(new RoomEventProto.NewTalkMessageEvent(message)));
    }
}
