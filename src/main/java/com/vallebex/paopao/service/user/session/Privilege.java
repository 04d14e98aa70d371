package com.vallebex.paopao.service.user.session;

/**
 * The privileges the server granted the logged-in player: managing the hall's broadcasts (bit 1
 * of the profile's privilege); others (38 real-person authenticated) its answers grant none yet.
 */
public class Privilege {
    private final boolean manager;

    public Privilege() {
        this(false);
    }

    Privilege(boolean manager) {
        this.manager = manager;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean hasPrivilege(int privilege) {
        return false;
    }
}
