package com.prinovik.serviceapi.hall.event;

/**
 * Events of the hall.
 */
public final class HallEvents {
    private HallEvents() {
    }

    /**
     * The room to make friends in, for a make-friend request from the fragment.
     */
    public static class MakeFriendFragmentEvent {
        private final long roomId;

        public MakeFriendFragmentEvent(long roomId) {
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    /**
     * The room to make friends in, for a make-friend request from anywhere else.
     */
    public static class MakeFriendRoomEvent {
        private final long roomId;

        public MakeFriendRoomEvent(long roomId) {
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    /**
     * A rank card of the hall was tapped.
     */
    public static class RankClickEvent {
        private final int rankType;

        public RankClickEvent(int rankType) {
            this.rankType = rankType;
        }

        public int getRankType() {
            return rankType;
        }
    }

    /**
     * Make-friend broadcasts removed, by record id.
     */
    public static class FriendRemovedEvent {
        private final Long[] recordIds;

        public FriendRemovedEvent(Long[] recordIds) {
            this.recordIds = recordIds;
        }

        public Long[] getRecordIds() {
            return recordIds;
        }
    }
}
