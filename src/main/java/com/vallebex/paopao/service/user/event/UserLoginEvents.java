package com.vallebex.paopao.service.user.event;

/**
 * Events of the login screens' requests, posted on the app's event bus.
 */
public final class UserLoginEvents {
    private UserLoginEvents() {
    }

    /**
     * A login finished: success, or failure with the server's message.
     */
    public static final class LoginResultEvent {
        private final boolean success;
        private final String msg;

        public LoginResultEvent(boolean success, String msg) {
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
     * A login or SMS-code request was refused: the message and code to show.
     */
    public static final class LoginPhoneFailedEvent {
        private final String message;
        private final int code;

        public LoginPhoneFailedEvent(String message, int code) {
            this.message = message;
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The resend countdown after an SMS code was sent: seconds left, posted once a second.
     */
    public static final class StartCountDownEvent {
        private final long seconds;

        public StartCountDownEvent(long seconds) {
            this.seconds = seconds;
        }

        public long getSeconds() {
            return seconds;
        }
    }

    /**
     * The resend countdown reached zero: a new code may be asked for.
     */
    public static final class CountDownFinishEvent {
    }

    /**
     * The server sent an SMS code to the phone; type is what it is for (1 password reset, 2 login,
     * 3 binding the phone).
     */
    public static final class SmsCodeSentEvent {
        private final String area;
        private final String phone;
        private final int type;

        public SmsCodeSentEvent(String area, String phone, int type) {
            this.area = area;
            this.phone = phone;
            this.type = type;
        }

        public String getArea() {
            return area;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }
    }
}
