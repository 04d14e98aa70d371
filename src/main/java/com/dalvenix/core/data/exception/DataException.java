package com.dalvenix.core.data.exception;

/**
 * A failed request: the server's error code and message, or a local failure (no connection, an
 * answer that does not decode) with a negative code.
 */
public class DataException extends Exception {
    /** No connection is installed. */
    public static final int CODE_NO_CONNECTION = -1;
    /** The answer could not be decoded into the response message. */
    public static final int CODE_BAD_ANSWER = -2;

    private final int code;

    public DataException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DataException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "DataException{code=" + code + ", message=" + getMessage() + "}";
    }
}
