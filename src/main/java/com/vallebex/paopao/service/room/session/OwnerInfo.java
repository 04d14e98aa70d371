/*
 * Holds the room owner's charm and wealth levels as two plain fields that start at zero and change
 * only through their setters.
 */
package com.vallebex.paopao.service.room.session;

/**
 * The room owner's levels.
 */
public class OwnerInfo {
    private int charmLevel;
    private int wealthLevel;

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
