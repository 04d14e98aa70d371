// Stand-in for the one-click login SDK's ActionListener (not served).
package com.chuanglan.shanyan_sdk.listener;

/**
 * The auth page's actions (see OneKeyLoginManager.setActionListener).
 */
public interface ActionListener {
    void onAction(int type, int code, String message);
}
