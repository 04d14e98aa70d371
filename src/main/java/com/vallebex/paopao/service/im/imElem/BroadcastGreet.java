package com.vallebex.paopao.service.im.imElem;

/**
 * A greeting that came with a broadcast, and the room it came from.
 */
public class BroadcastGreet {
    private String content;
    private long roomId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
