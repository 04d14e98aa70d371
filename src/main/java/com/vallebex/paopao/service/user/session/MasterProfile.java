package com.vallebex.paopao.service.user.session;

import proto.nano.LoginExt;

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

    void clear() {
        update(new LoginExt.PlayerProfile());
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
