package com.vallebex.paopao.service.user;

/**
 * Preference keys of the user service.
 */
public final class UserKeys {
    /** The last login type: 2 QQ, 3 WeChat, other values the phone/ID logins. */
    public static final String LAST_LOGIN_TYPE = "last_login_type";

    private UserKeys() {
    }
}
