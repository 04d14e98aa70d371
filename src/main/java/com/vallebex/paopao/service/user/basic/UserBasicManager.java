package com.vallebex.paopao.service.user.basic;

import com.vallebex.paopao.service.user.session.UserSession;

/**
 * The user service's basic managers: the SMS code manager (which the login screens reach under
 * three names) and the player's profile changes.
 */
public class UserBasicManager {
    private final SmsCodeManager smsCodeManager = new SmsCodeManager();
    private final UserInfoCtrl userInfoCtrl;
    private final PhotoManager photoManager = new PhotoManager();

    public UserBasicManager(UserSession session) {
        this.userInfoCtrl = new UserInfoCtrl(session);
    }

    public SmsCodeManager getSmsManager() {
        return smsCodeManager;
    }

    public SmsCodeManager smsLogin() {
        return smsCodeManager;
    }

    public SmsCodeManager getSmsCodeCtrl() {
        return smsCodeManager;
    }

    public UserInfoCtrl getUserInfoCtrl() {
        return userInfoCtrl;
    }

    public PhotoManager getPhotoManager() {
        return photoManager;
    }
}
