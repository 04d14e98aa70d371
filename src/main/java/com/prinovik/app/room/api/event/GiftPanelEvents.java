package com.prinovik.app.room.api.event;

/**
 * Events that open the room's gift panel.
 */
public class GiftPanelEvents {

    /**
     * The room screen shows the gift panel.
     */
    public static class ShowGiftPanelEvent {
    }
}
