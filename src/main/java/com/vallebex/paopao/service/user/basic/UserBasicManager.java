package com.vallebex.paopao.service.user.basic;

import com.vallebex.paopao.service.user.session.UserSession;

/**
 * The user service's basic managers: the SMS code manager (which the login screens reach under
 * three names) and the player's profile changes.
 */
public class UserBasicManager {
    private final SmsCodeManager smsCodeManager = new SmsCodeManager();
    private final UserInfoCtrl userInfoCtrl;

    public UserBasicManager(UserSession session) {
        this.userInfoCtrl = new UserInfoCtrl(session);
    }

    private final com.vallebex.paopao.service.user.photo.PhotoManager photoManager = new com.vallebex.paopao.service.user.photo.PhotoManager();

    public com.vallebex.paopao.service.user.photo.PhotoManager photoManager() {
        return photoManager;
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
}
