package com.prinovik.app.room.api;

/**
 * The room service under the name the room module's screens use: entering and leaving a room.
 */
public interface RoomService {
    void enterRoom(long roomId);

    /**
     * Leaves the room the player is in; RoomEventProto.RoomLeaveEvent follows.
     */
    void leaveRoom();

    /**
     * Enters the room of a hall broadcast: the room, the broadcasting player, the room's name and
     * where the entry comes from.
     */
    void enterHallRoom(long roomId, long playerId, String roomName, int from);

    /**
     * Opens the charge from the room: the balance, the amount short (0: none named), whether the
     * first-charge offer applies, and two callbacks: shown, and a result.
     */
    void toCharge(android.app.Activity activity, long gold, long amount, boolean firstCharge, boolean inRoom, int from,
                  kotlin.jvm.functions.Function0<?> onShow, kotlin.jvm.functions.Function1<Integer, Integer> onResult);
}
