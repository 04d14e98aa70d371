/*
 * Groups plain result events as static nested classes, and each one sets its final fields only in
 * its constructor. The two hour-rank events hold the same success flag and HourRankRes and differ
 * only in class, so a listener chooses which one it gets by type. RoomSettingBack wraps its update
 * type in an UpdateInfo when it is built.
 */
package com.vallebex.paopao.service.room.event;

import proto.nano.RoomSettingProto;

/**
 * Answers of the room's rank queries.
 */
public class RoomEvent {

    /**
     * The hour rank for the rank dialog; no response when it failed.
     */
    public static class RoomHourRankRsp {
        private final boolean success;
        private final RoomSettingProto.HourRankRes response;

        public RoomHourRankRsp(boolean success, RoomSettingProto.HourRankRes response) {
            this.success = success;
            this.response = response;
        }

        public boolean isSuccess() {
            return success;
        }

        public RoomSettingProto.HourRankRes getResponse() {
            return response;
        }
    }

    /**
     * The hour rank for the room's own place (HourRankPresenter); a separate type so that the
     * rank dialog doesn't take it.
     */
    public static class GetMyRoomRankingHourEvent {
        private final boolean success;
        private final RoomSettingProto.HourRankRes response;

        public GetMyRoomRankingHourEvent(boolean success, RoomSettingProto.HourRankRes response) {
            this.success = success;
            this.response = response;
        }

        public boolean isSuccess() {
            return success;
        }

        public RoomSettingProto.HourRankRes getResponse() {
            return response;
        }
    }

    public static class LeaveChairSuccess {
        private final long userId;

        public LeaveChairSuccess(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }
    }

    public static class KickUserOutSuccess {
        private final long userId;

        public KickUserOutSuccess(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }
    }

    /**
     * This is a different class from RoomEventProto.RoomSettingBack, which carries the whole
     * setting broadcast, so check the import when posting or listening.
     */
    public static class RoomSettingBack {
        private final UpdateInfo roomUpdateInfo;

        /**
         * Takes the bare type number and builds a new UpdateInfo here, so no two events share one
         * UpdateInfo.
         */
        public RoomSettingBack(int roomUpdateType) {
            this.roomUpdateInfo = new UpdateInfo(roomUpdateType);
        }

        public UpdateInfo getRoomUpdateInfo() {
            return roomUpdateInfo;
        }
    }

    public static class UpdateInfo {
        /**
         * A public final field with no getter, so readers take roomUpdateType directly.
         */
        public final int roomUpdateType;

        public UpdateInfo(int roomUpdateType) {
            this.roomUpdateType = roomUpdateType;
        }
    }
}
