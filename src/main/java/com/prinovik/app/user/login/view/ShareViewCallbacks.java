package com.prinovik.app.user.login.view;

/**
 * The types and callbacks of ShareView.
 */
public interface ShareViewCallbacks {

    /**
     * The third-party login types, the same numbers the login uses (3 WeChat, 2 QQ).
     */
    final class LoginType {
        public static final int QQ = 2;
        public static final int WECHAT = 3;

        private LoginType() {
        }
    }

    /**
     * Told on every third-party button tap whether the privacy box is ticked; the sign-in goes on
     * only when it is.
     */
    interface PrivacyCheckListener {
        void onPrivacyCheck(boolean checked, int loginType);
    }
}
