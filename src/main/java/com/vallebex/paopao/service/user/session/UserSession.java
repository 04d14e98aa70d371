package com.vallebex.paopao.service.user.session;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.data.request.DataRequest;
import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.effect.EffectService;
import com.vallebex.paopao.service.user.event.UserEvent;

import proto.nano.DecorateExt;
import proto.nano.LoginExt;
import proto.nano.ZoneProto;

/**
 * The user service's state: the logged-in player's profile and session key, and the account the
 * login screen entered.
 */
public class UserSession {
    private final MasterProfile masterProfile = new MasterProfile();
    private final IdAccountSession idAccountSession = new IdAccountSession();
    private final UserInfo userInfo = new UserInfo();
    private int privilege;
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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * What the player may do to the hall's headline: bit 2 of the profile's privilege.
     */
    public Permission getPermission() {
        return new Permission((privilege & 2) != 0);
    }

    /**
     * Whether the player manages the hall's broadcasts: bit 1 of the profile's privilege.
     */
    public Privilege getPrivilege() {
        return new Privilege((privilege & 1) != 0);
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
        LoginExt.PlayerProfile player = rsp.player != null ? rsp.player : new LoginExt.PlayerProfile();
        masterProfile.update(player);
        userInfo.update(player);
        privilege = player.privilege;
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
        userInfo.update(new LoginExt.PlayerProfile());
        privilege = 0;
        sessionKey = "";
        loginType = 0;
    }

    public static final class Permission {
        private final boolean canDelete;

        Permission(boolean canDelete) {
            this.canDelete = canDelete;
        }

        public boolean canDelete() {
            return canDelete;
        }
    }


    /**
     * Asks the server for the player's decorations: they come as UserEvent.UserDecorateEvent, and
     * the effect configurations they point at go to the effect service.
     */
    public void queryUserInfo(final long playerId) {
        DecorateExt.PlayerReq req = new DecorateExt.PlayerReq();
        req.playerId = playerId;
        new DataRequest<DecorateExt.PlayerReq, DecorateExt.UserDecorateInfo>(req) {
            @Override
            public String getFuncName() {
                return "user.Decorations";
            }

            @Override
            public DecorateExt.UserDecorateInfo getRspProxy() {
                return new DecorateExt.UserDecorateInfo();
            }

            @Override
            public void onResponse(DecorateExt.UserDecorateInfo rsp, boolean fromCache) {
                ServiceContainer.get(EffectService.class).updateEffects(rsp.effectConfigs);
                EventCenter.post(new UserEvent.UserDecorateEvent(playerId, rsp));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserEvent.ServiceException(error.getMessage()));
            }
        }.execute();
    }
}
