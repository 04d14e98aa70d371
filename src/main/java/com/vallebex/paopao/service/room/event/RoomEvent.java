package com.vallebex.paopao.service.room.event;

/**
 * Events of the room the player is in (those the game service takes).
 */
public class RoomEvent {

    /** A player left a chair. */
    public static class LeaveChairSuccess {
        private final long userId;

        public LeaveChairSuccess(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }
    }

    /** A player was put out of the room. */
    public static class KickUserOutSuccess {
        private final long userId;

        public KickUserOutSuccess(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }
    }

    /** The room's settings changed; roomUpdateType tells what (8 the room's game mode). */
    public static class RoomSettingBack {
        private final UpdateInfo roomUpdateInfo;

        public RoomSettingBack(int roomUpdateType) {
            this.roomUpdateInfo = new UpdateInfo(roomUpdateType);
        }

        public UpdateInfo getRoomUpdateInfo() {
            return roomUpdateInfo;
        }
    }

    public static class UpdateInfo {
        public final int roomUpdateType;

        public UpdateInfo(int roomUpdateType) {
            this.roomUpdateType = roomUpdateType;
        }
    }
}
