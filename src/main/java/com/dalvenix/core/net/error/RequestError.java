package com.dalvenix.core.net.error;

import com.dalvenix.core.data.exception.DataException;

/**
 * A failed request as the net-layer requests (RequestCall) hand it on: the code and the message.
 */
public class RequestError {
    private final int code;
    private final String message;

    public RequestError(DataException cause) {
        this.code = cause.getCode();
        this.message = cause.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
