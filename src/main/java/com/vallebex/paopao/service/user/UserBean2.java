/*
 * Holds a zone player's public profile in plain mutable fields. fill copies them from a
 * ZoneProto.PlayerInfo message, and subclasses such as UserBean call it from their factory before
 * adding their own fields. The getters return the id, name, levels, charm and wealth.
 */
package com.vallebex.paopao.service.user;

import java.io.Serializable;

import proto.nano.ZoneProto;

/**
 * A player as the zone shows it.
 */
public class UserBean2 implements Serializable, IPlayer {
    public long id;
    public long id2;
    public String name = "";
    public String icon = "";
    public int sex;
    public int age;
    public int fansNum;
    public int charmLevel;
    public int wealthLevel;
    public long charm;
    public long wealth;
    public long roomId;
    /**
     * -1 when the player is on the viewer's blacklist.
     */
    public int friendType;
    public boolean isOnline;
    public String mind = "";
    /**
     * The player's card as a paid companion; null when the player offers none.
     */
    public BillPlayerCard billPlayerCard;

    /**
     * Serializable like the outer class, so a bean that holds a card can still be serialized.
     */
    public static class BillPlayerCard implements Serializable {
        public int level;
    }

    /**
     * Copies each profile field straight from the message. billPlayerCard is not touched here, so
     * it keeps what it held before, which is null on a new bean.
     */
    protected void fill(ZoneProto.PlayerInfo p) {
        id = p.id;
        id2 = p.id2;
        name = p.name;
        icon = p.icon;
        sex = p.sex;
        age = p.age;
        fansNum = p.fansNum;
        charmLevel = p.charmLevel;
        wealthLevel = p.wealthLevel;
        charm = p.charm;
        wealth = p.wealth;
        roomId = p.roomId;
        friendType = p.friendType;
        isOnline = p.isOnline;
        mind = p.mind;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public long getCharm() {
        return charm;
    }

    public long getWealth() {
        return wealth;
    }

    private boolean hasPasswd;

    public boolean isHasPasswd() {
        return hasPasswd;
    }
}
