// Stand-in for the one-click login SDK's OneKeyLoginListener (not served).
package com.chuanglan.shanyan_sdk.listener;

/**
 * The one-click login's answer: code 1000 with a JSON result holding "token", else a failure.
 */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
