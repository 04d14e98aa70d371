// Stand-in for the one-click (carrier number) login SDK's OneKeyLoginManager (not served): the auth page is a state here, and its login button gets a token for the device's number from the server stand-in.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.prinovik.standin.StandInServer;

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
    private boolean finishOnLogin;
    private OneKeyLoginListener loginListener;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the auth page (openListener hears CODE_SUCCESS on the main thread). Nobody is logged
     * in until the user taps the page's login button (clickLogin).
     */
    public void openLoginAuth(boolean finishOnLogin, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.finishOnLogin = finishOnLogin;
        this.loginListener = loginListener;
        authPageShown = true;
        if (openListener != null) {
            main.post(() -> openListener.getOpenLoginAuthStatus(CODE_SUCCESS, "{\"message\":\"auth page shown\"}"));
        }
    }

    public void finishAuthActivity() {
        authPageShown = false;
        loginListener = null;
    }

    public boolean isAuthPageShown() {
        return authPageShown;
    }

    /**
     * The user taps the auth page's check box: it toggles, and the action listener hears type 2.
     */
    public void clickCheckBox() {
        if (authPageShown) {
            setCheckBoxValue(!checkBoxValue);
        }
    }

    /**
     * The user taps the auth page's login button: the action listener hears type 3 (code 1 with
     * the box ticked). With the box ticked the carrier's token for the device's number (issued by
     * the server stand-in) goes to the login listener as {"token": ...}; with it unticked nothing
     * more happens.
     */
    public void clickLogin() {
        if (!authPageShown) {
            return;
        }
        if (actionListener != null) {
            actionListener.onAction(3, checkBoxValue ? 1 : 0, "");
        }
        if (!checkBoxValue) {
            return;
        }
        OneKeyLoginListener listener = loginListener;
        String token = StandInServer.getInstance().issueOneClickToken();
        if (finishOnLogin) {
            finishAuthActivity();
        }
        if (listener != null) {
            listener.getOneKeyLoginStatus(CODE_SUCCESS, "{\"token\":\"" + token + "\"}");
        }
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
