package com.vallebex.paopao.service.user.session;

/**
 * The privileges the server granted the logged-in player (38 real-person authenticated); its
 * answers grant none yet.
 */
public class Privilege {
    public boolean hasPrivilege(int privilege) {
        return false;
    }
}
