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

    /**
     * The make-friend help dialog is about to show; the broadcast sheet closes.
     */
    public static class BroadcastDialogShowEvent {
    }

    /**
     * Too little gold for the top line: the screen offers the recharge.
     */
    public static class ChargeDialogEvent {
    }

    /**
     * The top line was bought; the message tells the player.
     */
    public static class TopLineCallbackEvent {
        private final String message;

        public TopLineCallbackEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * A message about the headline for the make-friend screen.
     */
    public static class BaseHeadLineEvent extends TopLineCallbackEvent {
        public BaseHeadLineEvent(String message) {
            super(message);
        }
    }

    /**
     * The top-line price, the answer to queryTopLine.
     */
    public static class TopLineConfigEvent {
        private final proto.nano.GiftProtoMessages.GiftInfo info;

        public TopLineConfigEvent(proto.nano.GiftProtoMessages.GiftInfo info) {
            this.info = info;
        }

        public proto.nano.GiftProtoMessages.GiftInfo getInfo() {
            return info;
        }
    }

    /**
     * The server refused a top-line purchase.
     */
    public static class TopLineFailEvent {
        private final proto.nano.GiftProtoMessages.TopLineInfo info;

        public TopLineFailEvent(proto.nano.GiftProtoMessages.TopLineInfo info) {
            this.info = info;
        }

        public proto.nano.GiftProtoMessages.TopLineInfo getInfo() {
            return info;
        }
    }

    /**
     * The server refused a broadcast of this type (0 normal, 1 jump).
     */
    public static class BroadcastFriendFailEvent {
        private final int type;

        public BroadcastFriendFailEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * A broadcast was sent: type is the result code (0 success), seconds the cooldown.
     */
    public static class SpeakEvent {
        private final int type;
        private final int seconds;

        public SpeakEvent(int type, int seconds) {
            this.type = type;
            this.seconds = seconds;
        }

        public int getType() {
            return type;
        }

        public int getSeconds() {
            return seconds;
        }
    }

    /**
     * A jump broadcast was sent: type is the result code (0 success), seconds the cooldown.
     */
    public static class SpeakJumpEvent extends SpeakEvent {
        public SpeakJumpEvent(int type, int seconds) {
            super(type, seconds);
        }
    }

    /**
     * A second of the broadcast cooldown: the seconds left.
     */
    public static class CountDownStartEvent {
        private final long seconds;

        public CountDownStartEvent(long seconds) {
            this.seconds = seconds;
        }

        public long getSeconds() {
            return seconds;
        }
    }

    /**
     * A second of the jump-broadcast cooldown: the seconds left.
     */
    public static class CountDownJumpStartEvent extends CountDownStartEvent {
        public CountDownJumpStartEvent(long seconds) {
            super(seconds);
        }
    }

    public static class CountDownFinishEvent {
    }

    public static class CountDownJumpFinishEvent {
    }

    /**
     * The seconds until the player may broadcast again, from the broadcast list.
     */
    public static class BroadcastTimeEvent {
        private final int time;

        public BroadcastTimeEvent(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }
    }

    /**
     * Broadcasts to show: the list, or new ones pushed.
     */
    public static class BroadcastListEvent {
        public final com.prinovik.serviceapi.hall.bean.GetBroadcastListBean bean;

        public BroadcastListEvent(com.prinovik.serviceapi.hall.bean.GetBroadcastListBean bean) {
            this.bean = bean;
        }
    }

    /**
     * Broadcasts removed, by id.
     */
    public static class BroadcastRemovedEvent {
        private final String[] ids;

        public BroadcastRemovedEvent(String[] ids) {
            this.ids = ids;
        }

        public String[] getIds() {
            return ids;
        }
    }

    /**
     * The headline to show.
     */
    public static class HeadlineEvent {
        private final proto.nano.GiftProtoMessages.GetHeadlineRes headline;

        public HeadlineEvent(proto.nano.GiftProtoMessages.GetHeadlineRes headline) {
            this.headline = headline;
        }

        public proto.nano.GiftProtoMessages.GetHeadlineRes getHeadline() {
            return headline;
        }
    }

    /**
     * No one holds the headline any more.
     */
    public static class HeadlineClearedEvent {
    }
}
