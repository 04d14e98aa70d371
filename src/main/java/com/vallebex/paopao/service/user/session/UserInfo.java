package com.vallebex.paopao.service.user.session;

import proto.nano.LoginExt;

/**
 * The logged-in player's levels and gold, from the login answer and updated by the answers that
 * spend gold.
 */
public class UserInfo {
    private long id;
    private long gold;
    private int wealthLevel;
    private int charmLevel;

    void update(LoginExt.PlayerProfile player) {
        id = player.id;
        gold = player.gold;
        wealthLevel = player.wealthLevel;
        charmLevel = player.charmLevel;
    }

    public long getId() {
        return id;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }
}
