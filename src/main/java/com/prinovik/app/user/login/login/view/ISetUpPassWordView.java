package com.prinovik.app.user.login.login.view;

/**
 * The new-password step as its presenter drives it; calls come on the main thread.
 */
public interface ISetUpPassWordView {
    /**
     * A reset code was sent to the presenter's phone: shows where it went.
     */
    void setBtnNextType(String smsToken);

    /**
     * Seconds left before another code may be asked for.
     */
    void updateCountdown(long tick);

    void onCountdownFinished();
}
