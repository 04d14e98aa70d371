package com.vallebex.paopao.service.room.chat;

import proto.nano.RoomSettingProto;

/**
 * Events of the room the player is in.
 */
public class RoomEventProto {

    /**
     * The player entered a room: code 0 for a new enter (with the room's heat), 1 for a repeat
     * enter of the room already entered.
     */
    public static class RoomEnterEvent {
        private final int code;
        private final long heat;

        public RoomEnterEvent(int code) {
            this(code, 0L);
        }

        public RoomEnterEvent(int code, long heat) {
            this.code = code;
            this.heat = heat;
        }

        public int getCode() {
            return code;
        }

        public long getHeat() {
            return heat;
        }
    }

    /**
     * The player left the room; the room screen closes.
     */
    public static class RoomLeaveEvent {
    }

    /** The room's settings (RoomSettingCtrl.queryRoomPatternConfig). */
    public static class RoomPatternConfigEvent {
        private final RoomSettingProto.RoomSettingInfo info;

        public RoomPatternConfigEvent(RoomSettingProto.RoomSettingInfo info) {
            this.info = info;
        }

        public RoomSettingProto.RoomSettingInfo roomInfo() {
            return info;
        }
    }

    /** The room's name was changed. */
    public static class SetRoomNameSuccessEvent {
    }

    /** The greeting was saved. */
    public static class SetReceptionSuccessEvent {
        private final RoomSettingProto.ReceptionResponse response;

        public SetReceptionSuccessEvent(RoomSettingProto.ReceptionResponse response) {
            this.response = response;
        }

        public RoomSettingProto.ReceptionResponse getResponse() {
            return response;
        }
    }

    /** The notice was saved. */
    public static class SetNoticeSuccessEvent {
        private final RoomSettingProto.NoticeResponse response;

        public SetNoticeSuccessEvent(RoomSettingProto.NoticeResponse response) {
            this.response = response;
        }

        public RoomSettingProto.NoticeResponse getResponse() {
            return response;
        }
    }

    /** The room's admins. */
    public static class AdminListEvent {
        private final RoomSettingProto.AdminListResponse response;

        public AdminListEvent(RoomSettingProto.AdminListResponse response) {
            this.response = response;
        }

        public RoomSettingProto.AdminListResponse getResponse() {
            return response;
        }
    }

    /** A player's role was set. */
    public static class SetAdminEvent {
    }

    /** The room's admins changed. */
    public static class AdminChangeEvent {
    }

    /** The mic order (chair mode) now set: 1 queue. */
    public static class RoomRankModeEvent {
        private final int rankMode;

        public RoomRankModeEvent(int rankMode) {
            this.rankMode = rankMode;
        }

        public int getRankMode() {
            return rankMode;
        }
    }

    /** The charm-on-chair switch now set: 1 on. */
    public static class RoomChairCountEvent {
        private final int chairCount;

        public RoomChairCountEvent(int chairCount) {
            this.chairCount = chairCount;
        }

        public int getChairCount() {
            return chairCount;
        }
    }

    /** The intimate background was set; the server's message. */
    public static class QueryRoomImageSuccessEvent {
        private final String message;

        public QueryRoomImageSuccessEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
