// Stands in for the app's backend, which can't be had: a request the server refuses, with its code and message.
package com.prinovik.standin;

/**
 * Thrown by a handler to refuse a request; the app gets the code and the message.
 */
public class Refusal extends RuntimeException {
    public static final int ACCOUNT_NOT_FOUND = 1001;
    public static final int WRONG_PASSWORD = 1002;
    public static final int NO_PASSWORD = 1003;
    public static final int WRONG_SMS_CODE = 1004;
    public static final int BAD_PHONE = 1005;
    public static final int BAD_TOKEN = 1006;
    public static final int THIRD_AUTH_FAILED = 1007;
    public static final int PHONE_TAKEN = 1008;
    public static final int NOT_LOGGED_IN = 1010;
    public static final int BAD_REQUEST = 400;
    public static final int NO_SUCH_FUNCTION = 404;
    public static final int SERVER_ERROR = 500;

    public final int code;

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
