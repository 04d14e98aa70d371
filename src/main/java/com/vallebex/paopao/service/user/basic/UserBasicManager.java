package com.vallebex.paopao.service.user.basic;

import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.app.AppService;
import com.vallebex.paopao.service.user.session.UserSession;

/**
 * The user service's basic managers: the SMS code manager (which the login screens reach under
 * three names) and the player's profile changes.
 */
public class UserBasicManager {
    private final SmsCodeManager smsCodeManager = new SmsCodeManager();
    private final UserInfoCtrl userInfoCtrl;
    private final PhotoManager photoManager = new PhotoManager();
    private final VisitorCtrl visitorCtrl;
    private final UserCtrl userCtrl = new UserCtrl();

    public UserBasicManager(UserSession session) {
        this.userInfoCtrl = new UserInfoCtrl(session);
        this.visitorCtrl = new VisitorCtrl(session);
    }

    /**
     * Whether the server opened the zone visitors (app switch 41).
     */
    public boolean isVisitorEnabled() {
        return ServiceContainer.get(AppService.class).getAppSession().isFunctionOpen(41);
    }

    public VisitorCtrl getVisitorCtrl() {
        return visitorCtrl;
    }

    public UserCtrl getUserCtrl() {
        return userCtrl;
    }

    /**
     * The uploads of pictures (the room cover).
     */
    public PhotoManager photoManager() {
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

    public PhotoManager getPhotoManager() {
        return photoManager;
    }
}
