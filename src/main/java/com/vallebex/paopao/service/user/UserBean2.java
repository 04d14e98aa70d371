package com.vallebex.paopao.service.user;

/**
 * A player's profile as the user screens show it.
 */
public class UserBean2 {
    private boolean hasPasswd;

    public boolean isHasPasswd() {
        return hasPasswd;
    }
}
