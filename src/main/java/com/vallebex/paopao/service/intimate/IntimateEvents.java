package com.vallebex.paopao.service.intimate;

import java.util.Arrays;
import java.util.List;

import proto.nano.IntimateProto;

/**
 * Events of the best friends.
 */
public final class IntimateEvents {
    private IntimateEvents() {
    }

    /**
     * The player read the best-friend news.
     */
    public static class BestFriendChanged {
    }

    /**
     * The more button of a best friend's card was tapped at (x, y).
     */
    public static class ShowMoreMenuEvent {
        public final long friendId;
        public final String friendName;
        public final int x;
        public final int y;
        public final int viewType;

        public ShowMoreMenuEvent(long friendId, String friendName, int x, int y, int viewType) {
            this.friendId = friendId;
            this.friendName = friendName;
            this.x = x;
            this.y = y;
            this.viewType = viewType;
        }
    }

    /**
     * The player asked to end the best friendship with the friend.
     */
    public static class DeleteFriendEvent {
        public final long friendId;
        public final String friendName;
        public final int type;

        public DeleteFriendEvent(long friendId, String friendName, int type) {
            this.friendId = friendId;
            this.friendName = friendName;
            this.type = type;
        }
    }

    /**
     * A player's best friends (or ended ones, history) and the places opened (slotLevel).
     */
    public static class IntimateListEvent {
        public final long playerId;
        public final boolean history;
        public final List<IntimateProto.IntimateFriend> friends;
        public final int slotLevel;
        /**
         * The ended ones (with history).
         */
        public final IntimateProto.IntimateHistory[] histories;

        public IntimateListEvent(long playerId, boolean history, IntimateProto.IntimateListRes rsp) {
            this.playerId = playerId;
            this.history = history;
            this.friends = Arrays.asList(rsp.friends);
            this.slotLevel = rsp.slotLevel;
            this.histories = rsp.histories;
        }
    }

    public static class IntimateDismissedEvent {
        public final long friendId;

        public IntimateDismissedEvent(long friendId) {
            this.friendId = friendId;
        }
    }

    /**
     * The best-friend places changed (one was added).
     */
    public static class IntimateChangedEvent {
    }
}
