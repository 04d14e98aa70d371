package com.prinovik.app.room.api.event;

/**
 * Events that open the room's rank pages.
 */
public class RoomRankEvents {

    /**
     * The toolbar's rank icon was tapped: the room screen shows the rank pages.
     */
    public static class ShowRankEvent {
    }
}
