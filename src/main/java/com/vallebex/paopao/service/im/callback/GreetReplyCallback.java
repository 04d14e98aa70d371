package com.vallebex.paopao.service.im.callback;

/**
 * The result of a greeting reply.
 */
public interface GreetReplyCallback {
    void onSuccess(int id);

    void onError(int code, String message);
}
