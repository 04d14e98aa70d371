package com.vallebex.paopao.service.user.event;

import proto.nano.DecorateExt;
import proto.nano.ZoneProto;

/**
 * Events of the user service.
 */
public final class UserEvent {
    private UserEvent() {
    }

    /**
     * A message from a failed (or finished) service call, for the user to read.
     */
    public static class ServiceException {
        private final String message;

        public ServiceException(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "ServiceException: " + message;
        }
    }

    /**
     * The decorations of a player, as the server sent them.
     */
    public static class UserDecorateEvent {
        private final long userId;
        private final DecorateExt.UserDecorateInfo decorateInfo;

        public UserDecorateEvent(long userId, DecorateExt.UserDecorateInfo decorateInfo) {
            this.userId = userId;
            this.decorateInfo = decorateInfo;
        }

        public long getUserId() {
            return userId;
        }

        public DecorateExt.UserDecorateInfo getDecorateInfo() {
            return decorateInfo;
        }
    }

    /**
     * The me page's answer: the logged-in player's profile and money.
     */
    public static class MyInfoEvent {
        private final ZoneProto.MyInfoRes info;

        public MyInfoEvent(ZoneProto.MyInfoRes info) {
            this.info = info;
        }

        public ZoneProto.MyInfoRes getInfo() {
            return info;
        }
    }

    /**
     * The room cover upload finished; the new picture when it succeeded.
     */
    public static class ModifyRoomCoverRsp {
        private final boolean success;
        private final String roomImage;

        public ModifyRoomCoverRsp(boolean success, String roomImage) {
            this.success = success;
            this.roomImage = roomImage;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getRoomImage() {
            return roomImage;
        }
    }

    /**
     * A player's authentication icons, as the server answered them.
     */
    public static class AuthIconEvent {
        private final long userId;
        private final proto.nano.VisitProto.AuthIconList response;

        public AuthIconEvent(long userId, proto.nano.VisitProto.AuthIconList response) {
            this.userId = userId;
            this.response = response;
        }

        public long getUserId() {
            return userId;
        }

        public proto.nano.VisitProto.AuthIconList getResponse() {
            return response;
        }
    }
}
