// Stand-in for the one-click login SDK's OpenLoginAuthListener (not served).
package com.chuanglan.shanyan_sdk.listener;

/**
 * Whether the auth page opened: code 1000 yes, else no.
 */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
