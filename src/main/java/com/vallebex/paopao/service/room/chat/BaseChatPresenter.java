package com.vallebex.paopao.service.room.chat;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.util.TaskHandler;
import com.dalvenix.core.util.WorkThread;
import com.vallebex.paopao.service.room.session.RoomSession;

import proto.nano.GiftProtoMessages;
import proto.nano.RoomProto;

/**
 * Base of the room service's parts (chat, users): the room session they keep, a handler on the
 * room's work thread, and the room's events (they are registered on the event bus while the
 * service runs).
 */
public abstract class BaseChatPresenter {
    protected RoomSession roomSession;
    private TaskHandler workHandler;

    public void setRoomSession(RoomSession roomSession) {
        this.roomSession = roomSession;
    }

    public void initHandler(WorkThread handlerThread) {
        workHandler = new TaskHandler(handlerThread.getLooper());
        EventCenter.register(this);
    }

    public TaskHandler getWorkHandler() {
        return workHandler;
    }

    /**
     * The room's chat settings arrived.
     */
    public void onRoomConfig(GiftProtoMessages.RoomConfig roomConfig) {
    }

    /**
     * The room was entered (the session holds it already).
     */
    public void onEnterRoom(RoomProto.EnterRoomRes response) {
    }

    /**
     * The room was left.
     */
    public void onRoomLeave() {
    }

    public void onDestroy() {
        EventCenter.unregister(this);
    }
}
