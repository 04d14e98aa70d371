package com.prinovik.app.room.event.game;

/**
 * Events of the game in the room screen.
 */
public class RoomGameEvent {

    /** The game's cover was tapped. */
    public static class GameStartEvent {
    }
}
