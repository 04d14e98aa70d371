package com.prinovik.app.room.api;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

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
     * Opens the top-up dialog: the balance, the gold wanted (0 for none), whether the first
     * recharge offer shows, the charge switch, the charge type (1 closes the dialog once paid), the
     * callback run when the dialog closes and the one given the gold paid for.
     */
    void toCharge(Activity activity, long currentGold, long targetGold, boolean showFirstCharge,
                  boolean isChargeSwitch, int payChargeType, Function0<Unit> resultCallback,
                  Function1<Integer, Integer> onChargeSuccess);
}
