/*
 * Owns one UserSession and hands it to the login manager and the basic managers when they are
 * built, so all of them read and update the same session.
 */
package com.vallebex.paopao.service.user;

import com.dalvenix.core.service.BaseService;
import com.vallebex.paopao.service.user.basic.UserBasicManager;
import com.vallebex.paopao.service.user.session.UserSession;

/**
 * The user service: the logged-in player's session, the login manager and the basic managers.
 */
public class UserService extends BaseService {
    private final UserSession userSession = new UserSession();
    /**
     * Declared after userSession because field initializers run in order, so the session already
     * exists when it is passed here.
     */
    private final LoginManager loginManager = new LoginManager(userSession);
    private final UserBasicManager userBasicMgr = new UserBasicManager(userSession);

    public UserSession getUserSession() {
        return userSession;
    }

    public LoginManager getLoginManager() {
        return loginManager;
    }

    public UserBasicManager getUserBasicMgr() {
        return userBasicMgr;
    }
}
