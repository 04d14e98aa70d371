package com.vallebex.paopao.service.im.callback;

/**
 * The result of an IM request.
 */
public interface ResultCallback {
    void onSuccess();

    void onError(int code, String message);
}
