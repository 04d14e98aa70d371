package com.vallebex.paopao.service.user.event;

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
}
