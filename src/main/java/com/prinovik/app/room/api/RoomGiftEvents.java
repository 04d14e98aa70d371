package com.prinovik.app.room.api;

import com.vallebex.paopao.service.user.IPlayer;

/**
 * The room's gift events.
 */
public final class RoomGiftEvents {
    private RoomGiftEvents() {
    }

    /**
     * The player the gift panel opens with as the receiver.
     */
    public static class SelectGiftReceiverEvent {
        private final IPlayer player;

        public SelectGiftReceiverEvent(IPlayer player) {
            this.player = player;
        }

        public IPlayer getPlayer() {
            return player;
        }
    }
}
