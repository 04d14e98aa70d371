// Stand-in for the one-click (carrier number) login SDK's OneKeyLoginManager (not served): no carrier on this host, so the auth page never opens and nobody is logged in by it.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

/**
 * The SDK's entry. Answers come on the main thread; code 1000 means success, any other a failure.
 */
public final class OneKeyLoginManager {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_UNAVAILABLE = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ActionListener actionListener;
    private boolean checkBoxValue;
    private boolean loadingVisible;
    private boolean authPageShown;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the auth page. This host has no carrier network to take the number from, so the page
     * does not open: openListener hears a failure and loginListener nothing.
     */
    public void openLoginAuth(boolean finishOnLogin, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        authPageShown = false;
        if (openListener != null) {
            main.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, "{\"message\":\"no carrier network\"}"));
        }
    }

    public void finishAuthActivity() {
        authPageShown = false;
    }

    /**
     * Tells of the auth page's actions: type 2 the check box (code 1 ticked), type 3 the login
     * button (code 1 with the box ticked).
     */
    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setCheckBoxValue(boolean value) {
        checkBoxValue = value;
        if (authPageShown && actionListener != null) {
            actionListener.onAction(2, value ? 1 : 0, "");
        }
    }

    public boolean getCheckBoxValue() {
        return checkBoxValue;
    }

    public void setLoadingVisibility(boolean visible) {
        loadingVisible = visible;
    }

    public boolean isLoadingVisible() {
        return loadingVisible;
    }
}
