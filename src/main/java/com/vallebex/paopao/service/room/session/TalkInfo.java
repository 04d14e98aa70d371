package com.vallebex.paopao.service.room.session;

import com.vallebex.paopao.service.room.bean.TalkMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's talk list: the lines shown in the chat, oldest first, at most MAX kept.
 */
public class TalkInfo {
    public static final int MAX = 200;

    private final List<TalkMessage> messages = new ArrayList<>();

    public synchronized void addMessage(TalkMessage message) {
        messages.add(message);
        if (messages.size() > MAX) {
            messages.remove(0);
        }
    }

    public synchronized void setMessages(List<TalkMessage> list) {
        messages.clear();
        messages.addAll(list);
    }

    public synchronized List<TalkMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void clear() {
        messages.clear();
    }
}
