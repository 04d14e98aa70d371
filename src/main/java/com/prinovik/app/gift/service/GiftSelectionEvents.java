package com.prinovik.app.gift.service;

import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.room.bean.PlayerBean;

import java.util.List;

/**
 * The gift panel's choices: the gift picked on a page and the receivers picked or dropped.
 */
public final class GiftSelectionEvents {
    private GiftSelectionEvents() {
    }

    public static class GiftSelectedEvent {
        private final int classifyId;
        private final GiftsBean gift;

        public GiftSelectedEvent(int classifyId, GiftsBean gift) {
            this.classifyId = classifyId;
            this.gift = gift;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public GiftsBean getGift() {
            return gift;
        }
    }

    /**
     * The "all" box was ticked or unticked: each player's selected flag says which.
     */
    public static class SelectAllEvent {
        private final List<PlayerBean> players;

        public SelectAllEvent(List<PlayerBean> players) {
            this.players = players;
        }

        public List<PlayerBean> getPlayers() {
            return players;
        }
    }

    public static class PlayerEvent {
        private final PlayerBean player;

        PlayerEvent(PlayerBean player) {
            this.player = player;
        }

        public PlayerBean getPlayer() {
            return player;
        }
    }

    public static class PlayerSelectedEvent extends PlayerEvent {
        public PlayerSelectedEvent(PlayerBean player) {
            super(player);
        }
    }

    public static class PlayerDeselectedEvent extends PlayerEvent {
        public PlayerDeselectedEvent(PlayerBean player) {
            super(player);
        }
    }

    /**
     * A gift that goes to one player only: this player is now the one receiver.
     */
    public static class SingleSelectedEvent extends PlayerEvent {
        public SingleSelectedEvent(PlayerBean player) {
            super(player);
        }
    }

    public static class SingleDeselectedEvent extends PlayerEvent {
        public SingleDeselectedEvent(PlayerBean player) {
            super(player);
        }
    }

    public static class AllCheckStatusEvent {
        private final boolean checked;

        public AllCheckStatusEvent(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    /**
     * Sticky: the panel opens for this one player (null: for the players on the chairs).
     */
    public static class RewardToPlayerEvent {
        private final PlayerBean playerBean;

        public RewardToPlayerEvent(PlayerBean playerBean) {
            this.playerBean = playerBean;
        }

        public PlayerBean getPlayerBean() {
            return playerBean;
        }
    }
}
