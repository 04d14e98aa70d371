package com.vallebex.paopao.service.user.session;

import proto.nano.LoginExt;
import proto.nano.ZoneProto;

/**
 * The user service's state: the logged-in player's profile and session key, and the account the
 * login screen entered.
 */
public class UserSession {
    private final MasterProfile masterProfile = new MasterProfile();
    private final IdAccountSession idAccountSession = new IdAccountSession();
    private final Privilege privilege = new Privilege();
    private String sessionKey = "";
    private int loginType;

    public MasterProfile getMasterProfile() {
        return masterProfile;
    }

    /**
     * Reads the flag bits of players and rooms.
     */
    public FlagChecker getFlagChecker() {
        return FlagChecker.INSTANCE;
    }

    /**
     * The privileges the server granted the player (38 real-person authenticated).
     */
    public Privilege getPrivilege() {
        return privilege;
    }

    public IdAccountSession getIdAccountSession() {
        return idAccountSession;
    }

    public boolean isLogin() {
        return !sessionKey.isEmpty();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * How the player logged in: 2 QQ, 3 WeChat, 8 phone number and password, 1 id and password,
     * 4 one-click, 5 SMS code.
     */
    public int getLoginType() {
        return loginType;
    }

    public void onLogin(LoginExt.LoginRes rsp) {
        masterProfile.update(rsp.player != null ? rsp.player : new LoginExt.PlayerProfile());
        sessionKey = rsp.session;
        loginType = rsp.loginType;
    }

    /**
     * Takes the profile of a server answer (after a change of the player's own data).
     */
    public void updateProfile(LoginExt.PlayerProfile player) {
        if (player != null) {
            masterProfile.update(player);
        }
    }

    /**
     * Takes the me page's answer: the full profile and the gold.
     */
    public void updateMyInfo(ZoneProto.MyInfoRes rsp) {
        if (rsp.player != null) {
            masterProfile.update(rsp.player, rsp.money != null && rsp.money.money != null ? rsp.money.money.gold : 0L);
        }
    }

    public void onLogout() {
        masterProfile.clear();
        sessionKey = "";
        loginType = 0;
    }
}
