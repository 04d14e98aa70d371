package com.vallebex.paopao.service.user;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.kerry.data.SharedData;
import com.prinovik.api.function.LoginFunction;
import com.vallebex.paopao.service.user.event.LoginEvents;
import com.vallebex.paopao.service.user.event.UserLoginEvents;
import com.vallebex.paopao.service.user.session.UserSession;

import proto.nano.LoginExt;

/**
 * Logs the player in and out through the server, resets passwords and binds phone numbers. Every
 * login ends the same way: on success the session takes the answer's profile, LongLoginEvent is
 * posted, and the hall is opened with LoginResultEvent(true, "") following (a new player first
 * chooses a sex on the login flow's sex step); on failure LoginPhoneFailedEvent(message, code) and
 * LoginResultEvent(false, message) are posted.
 */
public class LoginManager {
    private static final String TAG = "LoginManager";

    public static final int TYPE_ID = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_WECHAT = 3;
    public static final int TYPE_ONE_CLICK = 4;
    public static final int TYPE_SMS = 5;
    public static final int TYPE_PHONE = 8;

    private final UserSession session;

    public LoginManager(UserSession session) {
        this.session = session;
    }

    public boolean isLogin() {
        return session.isLogin();
    }

    /**
     * Account and password login: accountType 8 is a phone number (area "86"), 1 a player id.
     */
    public void loginWithPassword(int accountType, String area, String account, String pwd) {
        LoginExt.PasswordLoginReq req = new LoginExt.PasswordLoginReq();
        req.accountType = accountType;
        req.area = area == null ? "" : area;
        req.account = account == null ? "" : account;
        req.password = pwd == null ? "" : pwd;
        new LoginFunction.PasswordLogin(req) {
            @Override
            public void onResponse(LoginExt.LoginRes rsp, boolean fromCache) {
                onLoginSuccess(rsp);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                onLoginFailed(error);
            }
        }.execute();
    }

    /**
     * One-click login with the token the one-click SDK got for the device's phone number.
     */
    public void loginWithToken(String token) {
        LoginExt.TokenLoginReq req = new LoginExt.TokenLoginReq();
        req.token = token == null ? "" : token;
        new LoginFunction.TokenLogin(req) {
            @Override
            public void onResponse(LoginExt.LoginRes rsp, boolean fromCache) {
                onLoginSuccess(rsp);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                onLoginFailed(error);
            }
        }.execute();
    }

    /**
     * Third-party and SMS login share this call. A type of 2 (QQ) or 3 (WeChat) logs in with the
     * platform's access token and open id; any other first argument is the phone's area code (e.g.
     * "86"), followed by the phone number and the SMS code.
     */
    public void login(String type, String accessToken, String openId) {
        int loginType = parseType(type);
        if (loginType == TYPE_QQ || loginType == TYPE_WECHAT) {
            LoginExt.ThirdLoginReq req = new LoginExt.ThirdLoginReq();
            req.loginType = loginType;
            req.accessToken = accessToken == null ? "" : accessToken;
            req.openId = openId == null ? "" : openId;
            new LoginFunction.ThirdLogin(req) {
                @Override
                public void onResponse(LoginExt.LoginRes rsp, boolean fromCache) {
                    onLoginSuccess(rsp);
                }

                @Override
                public void onError(DataException error, boolean fromCache) {
                    onLoginFailed(error);
                }
            }.execute();
        } else {
            LoginExt.SmsLoginReq req = new LoginExt.SmsLoginReq();
            req.area = type == null ? "" : type;
            req.phone = accessToken == null ? "" : accessToken;
            req.code = openId == null ? "" : openId;
            new LoginFunction.SmsLogin(req) {
                @Override
                public void onResponse(LoginExt.LoginRes rsp, boolean fromCache) {
                    onLoginSuccess(rsp);
                }

                @Override
                public void onError(DataException error, boolean fromCache) {
                    onLoginFailed(error);
                }
            }.execute();
        }
    }

    /**
     * Sets a new password for the phone's account with the token of its checked SMS code; answered
     * with ResetPasswordConfirmEvent.
     */
    public void resetPassword(String area, String phone, String token, String pwd) {
        LoginExt.ResetPasswordReq req = new LoginExt.ResetPasswordReq();
        req.area = area == null ? "" : area;
        req.phone = phone == null ? "" : phone;
        req.token = token == null ? "" : token;
        req.password = pwd == null ? "" : pwd;
        new LoginFunction.ResetPassword(req) {
            @Override
            public void onResponse(LoginExt.ResetPasswordRes rsp, boolean fromCache) {
                EventCenter.post(new com.prinovik.app.user.login.login.event.LoginEvents.ResetPasswordConfirmEvent(true, ""));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new com.prinovik.app.user.login.login.event.LoginEvents.ResetPasswordConfirmEvent(false, error.getMessage()));
            }
        }.execute();
    }

    /**
     * Binds the phone number to the logged-in player with the SMS code sent to it; answered with
     * PhoneBindEvent, and the master profile takes the bound number.
     */
    public void bindPhone(String area, String phone, String code) {
        LoginExt.BindPhoneReq req = new LoginExt.BindPhoneReq();
        req.area = area == null ? "" : area;
        req.phone = phone == null ? "" : phone;
        req.code = code == null ? "" : code;
        new LoginFunction.BindPhone(req) {
            @Override
            public void onResponse(LoginExt.BindPhoneRes rsp, boolean fromCache) {
                session.updateProfile(rsp.player);
                EventCenter.post(new com.prinovik.app.user.login.login.event.LoginEvents.PhoneBindEvent(true, ""));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new com.prinovik.app.user.login.login.event.LoginEvents.PhoneBindEvent(false, error.getMessage()));
            }
        }.execute();
    }

    /**
     * Ends the session here at once and tells the server; posts LogoutEvent.
     */
    public void logout() {
        long playerId = session.getMasterProfile().getId();
        if (session.isLogin()) {
            LoginExt.LogoutReq req = new LoginExt.LogoutReq();
            req.playerId = playerId;
            req.session = session.getSessionKey();
            new LoginFunction.Logout(req) {
                @Override
                public void onError(DataException error, boolean fromCache) {
                    Logger.warn(TAG, "logout: %s", error);
                }
            }.execute();
        }
        session.onLogout();
        EventCenter.post(new LoginEvents.LogoutEvent(playerId));
    }

    private static int parseType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Keeps the login type for the login screens' "last login" badge. A new player chooses a sex
     * first (the login flow's sex step, which opens the hall once it is saved); everyone else goes
     * to the hall.
     */
    private void onLoginSuccess(LoginExt.LoginRes rsp) {
        session.onLogin(rsp);
        Logger.info(TAG, "login ok: player %d, type %d", session.getMasterProfile().getId(), rsp.loginType);
        SharedData.getInstance().putInt(UserKeys.LAST_LOGIN_TYPE, rsp.loginType);
        EventCenter.post(new LoginEvents.LongLoginEvent(session.getMasterProfile().getId()));
        if (rsp.isNew || session.getMasterProfile().getSex() == 0) {
            openSexStep();
        } else {
            openHall();
        }
    }

    private void openSexStep() {
        Context context = BaseApp.gStack != null ? BaseApp.gStack.getTopActivity() : null;
        if (context == null) {
            context = BaseApp.gContext;
        }
        ARouter.getInstance().build("/login/login/LoginInspectActivity")
                .withInt("login_inspect_view_type", 2)
                .withInt("login_inspect_enter_type", 2)
                .withString("phoneNum", session.getMasterProfile().getBindphone())
                .navigation(context);
    }

    private void onLoginFailed(DataException error) {
        Logger.info(TAG, "login failed: %s", error);
        EventCenter.post(new UserLoginEvents.LoginPhoneFailedEvent(error.getMessage(), error.getCode()));
        EventCenter.post(new UserLoginEvents.LoginResultEvent(false, error.getMessage()));
    }

    /**
     * Opens the hall from the top activity; LoginResultEvent(true, "") follows its arrival, or
     * comes at once when no hall screen is routed.
     */
    private void openHall() {
        Context context = BaseApp.gStack != null ? BaseApp.gStack.getTopActivity() : null;
        if (context == null) {
            context = BaseApp.gContext;
        }
        ARouter.getInstance().build("/hall/HallActivity").navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                EventCenter.post(new UserLoginEvents.LoginResultEvent(true, ""));
            }

            @Override
            public void onLost(Postcard postcard) {
                Logger.warn(TAG, "no hall route: %s", postcard.getPath());
                EventCenter.post(new UserLoginEvents.LoginResultEvent(true, ""));
            }
        });
    }
}
