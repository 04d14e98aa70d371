package com.vallebex.paopao.service.room.chat.event;

/**
 * A player left the room (the room's user list let them go).
 */
public class PlayerLeaveEvent {
}
