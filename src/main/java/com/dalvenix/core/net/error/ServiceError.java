package com.dalvenix.core.net.error;

import com.dalvenix.core.data.exception.DataException;

/**
 * An error answer from the server: the request reached it and was refused with a code and a
 * message meant for the user.
 */
public class ServiceError extends DataException {
    public ServiceError(int code, String message) {
        super(code, message);
    }
}
