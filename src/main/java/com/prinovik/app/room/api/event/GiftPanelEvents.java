package com.prinovik.app.room.api.event;

/**
 * The room's gift panel events.
 */
public final class GiftPanelEvents {
    private GiftPanelEvents() {
    }

    /**
     * Asks the room screen to open the gift panel.
     */
    public static class ShowGiftPanelEvent {
    }
}
