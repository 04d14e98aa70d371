package com.vallebex.paopao.service.room;

import com.vallebex.paopao.service.room.session.RoomSession;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): the room the player is
 * in.
 */
public interface RoomService2 {
    /**
     * Asks the server to enter the room; the result is posted as RoomEventProto.RoomEnterEvent.
     */
    void enterRoom(long roomId);

    /**
     * The room the player is in: its info, chairs, the player's role and the talk list.
     */
    RoomSession getRoomSession();

    /**
     * The room's controls (follow, chairs, patterns), each asking the server.
     */
    RoomBasicMgr getRoomBasicMgr();

    /**
     * Enters the room a player is in (the zone's room entry); the player's id and name only name
     * the room's owner.
     */
    default void enterRoom(long roomId, long playerId, String name) {
        enterRoom(roomId);
    }

    /**
     * Enters the logged-in player's own room.
     */
    default void enterMyRoom() {
        enterRoom(com.dalvenix.core.service.ServiceContainer.get(com.vallebex.paopao.service.user.UserService.class)
                .getUserSession().getMasterProfile().getRoomId());
    }
}
