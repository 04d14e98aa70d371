package com.prinovik.app.room.event.talk;

/**
 * Events of the room's chat rows.
 */
public final class TalkEvent {
    private TalkEvent() {
    }

    /**
     * The player's own enter row asks to invite friends into the room.
     */
    public static class InviteEvent {
    }
}
