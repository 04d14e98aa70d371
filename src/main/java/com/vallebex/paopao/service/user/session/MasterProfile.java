package com.vallebex.paopao.service.user.session;

import proto.nano.LoginExt;
import proto.nano.ZoneProto;

/**
 * The logged-in player's own profile, filled from the login answer and cleared on logout.
 */
public class MasterProfile {
    private long id;
    private long id2;
    private String name = "";
    private String icon = "";
    private int sex;
    private String birthday = "";
    private String bindphone = "";
    private boolean hasPasswd;
    private int registerType;
    private long clanId;
    private int charmLevel;
    private int wealthLevel;
    private long gold;
    private long roomId;
    private String tagInfo = "";

    void update(LoginExt.PlayerProfile player) {
        id = player.id;
        id2 = player.id2;
        name = player.name;
        icon = player.icon;
        sex = player.sex;
        birthday = player.birthday;
        bindphone = player.phone;
        hasPasswd = player.hasPasswd;
        registerType = player.registerType;
    }

    /**
     * Takes the profile of the me page's answer: the zone data the login answer doesn't carry.
     */
    void update(ZoneProto.PlayerInfo player, long gold) {
        id = player.id;
        id2 = player.id2;
        name = player.name;
        icon = player.icon;
        sex = player.sex;
        birthday = player.birthday;
        clanId = player.clanId;
        charmLevel = player.charmLevel;
        wealthLevel = player.wealthLevel;
        roomId = player.roomId;
        tagInfo = player.tagInfo;
        this.gold = gold;
    }

    void clear() {
        update(new LoginExt.PlayerProfile());
        update(new ZoneProto.PlayerInfo(), 0L);
    }

    public long getClanId() {
        return clanId;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public long getGold() {
        return gold;
    }

    /**
     * The player's own room, 0 when none.
     */
    public long getRoomId() {
        return roomId;
    }

    /**
     * The player's interest tags, comma separated; empty when none are set.
     */
    public String getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo == null ? "" : tagInfo;
    }

    /**
     * Drops the player's egg game settings at logout. The egg panel keeps none in the profile yet.
     */
    public void clearEggSetting() {
    }

    public long getId() {
        return id;
    }

    public long getId2() {
        return id2;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * 1 man, 2 woman, 0 not chosen yet.
     */
    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * The bound phone number, empty when none is bound.
     */
    public String getBindphone() {
        return bindphone;
    }

    public boolean isHasPasswd() {
        return hasPasswd;
    }

    public int getRegisterType() {
        return registerType;
    }
}
