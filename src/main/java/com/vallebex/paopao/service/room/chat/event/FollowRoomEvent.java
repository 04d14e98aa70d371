/*
 * An unchanging answer to a follow request. Every field is final and set once by the single
 * constructor, and only getters read them, so a receiver can keep the event or pass it on without
 * it changing.
 */
package com.vallebex.paopao.service.room.chat.event;

/**
 * The room of a player followed (followType and followSource as the follow was asked; success
 * false and roomId 0 when the server could not tell).
 */
public class FollowRoomEvent {
    private final boolean success;
    private final int followType;
    private final long followId;
    /**
     * The followed player's room is stored as a number, while fromRoomId is stored as text, so the
     * two must be converted before they can be compared.
     */
    private final long roomId;
    private final String followName;
    private final String fromRoomId;
    private final int followSource;
    private final String followMsg;

    /**
     * Each argument goes straight into the field of the same name with no check, so a null name,
     * source room or message stays null.
     */
    public FollowRoomEvent(boolean success, int followType, long followId, long roomId, String followName,
                           String fromRoomId, int followSource, String followMsg) {
        this.success = success;
        this.followType = followType;
        this.followId = followId;
        this.roomId = roomId;
        this.followName = followName;
        this.fromRoomId = fromRoomId;
        this.followSource = followSource;
        this.followMsg = followMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getFollowType() {
        return followType;
    }

    public long getFollowId() {
        return followId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getFollowName() {
        return followName;
    }

    public String getFromRoomId() {
        return fromRoomId;
    }

    public int getFollowSource() {
        return followSource;
    }

    public String getFollowMsg() {
        return followMsg;
    }
}
