package com.prinovik.app.user.login.login;

import com.prinovik.app.user.login.login.event.LoginEvents.BindPhoneNumberEvent;

/**
 * Implemented by the screen that shows the bind-phone dialog; calls come on the main thread.
 */
public interface BindPhoneView {
    /**
     * show the bind phone Dialog
     *
     * @param event
     */
    void showBindPhoneNumber(BindPhoneNumberEvent event);
}
