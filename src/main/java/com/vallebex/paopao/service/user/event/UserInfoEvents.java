package com.vallebex.paopao.service.user.event;

import proto.nano.RoomProto;

/**
 * Answers of the player's own profile changes.
 */
public final class UserInfoEvents {
    private UserInfoEvents() {
    }

    /**
     * The answer to a change of the interest tags: on success the tag string now stored.
     */
    public static class ModifyTagEvent {
        private final boolean success;
        private final String tagInfo;

        public ModifyTagEvent(boolean success, String tagInfo) {
            this.success = success;
            this.tagInfo = tagInfo;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getTagInfo() {
            return tagInfo;
        }
    }

    /**
     * The answer to a wish change: on success the wish now stored, else the server's message.
     */
    public static class UpdateWishEvent {
        private final boolean success;
        private final String msg;

        public UpdateWishEvent(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * A player's charm level changed (the player with the new level).
     */
    public static class CharmLevelChangeEvent {
        private final RoomProto.RoomPlayer user;

        public CharmLevelChangeEvent(RoomProto.RoomPlayer user) {
            this.user = user;
        }

        public RoomProto.RoomPlayer getUser() {
            return user;
        }
    }

    /**
     * A player's wealth level changed (the player with the new level).
     */
    public static class WealthLevelChangeEvent {
        private final RoomProto.RoomPlayer user;

        public WealthLevelChangeEvent(RoomProto.RoomPlayer user) {
            this.user = user;
        }

        public RoomProto.RoomPlayer getUser() {
            return user;
        }
    }
}
