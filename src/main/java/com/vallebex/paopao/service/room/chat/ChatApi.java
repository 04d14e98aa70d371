package com.vallebex.paopao.service.room.chat;

import com.vallebex.paopao.service.room.bean.TalkMessage;

/**
 * The room chat, as the room screen uses it: sending lines, emotions and notices.
 */
public interface ChatApi {
    void forbidSpeak(long playerId, int time);

    void sendChat(TalkMessage message);

    void sendEmotion2(int emotionId);

    void addToLocalChat(TalkMessage message);

    void showDragonBall(int ballType);

    void sendRoomNotice(String content);

    void sendEmojiTip(String content);

    void sendPlainMessage(String content);
}
