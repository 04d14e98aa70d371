// Stands in for the app's backend, which can't be had: its login functions.
package com.prinovik.standin;

import com.dalvenix.core.log.Logger;

import proto.nano.LoginExt;

/**
 * The login functions: password, one-click token, third-party and SMS-code logins, sending and
 * checking SMS codes, password reset, phone binding, the player's sex, the app's basic info, and
 * logout. A login opens a session and answers with the account's profile; an unknown
 * phone number (one-click, SMS) or third-party identity registers a new account.
 */
final class LoginHandlers {
    private static final String TAG = "StandInServer";
    private static final java.util.regex.Pattern PHONE = java.util.regex.Pattern.compile("1[3-9]\\d{9}");

    static final int TYPE_ID = 1;
    static final int TYPE_QQ = 2;
    static final int TYPE_WECHAT = 3;
    static final int TYPE_ONE_CLICK = 4;
    static final int TYPE_SMS = 5;
    static final int TYPE_PHONE = 8;

    /** What an SMS code is sent for (SendSmsCodeReq.type): 1 a password reset, 2 a login, 3 binding the phone. */
    static final int SMS_RESET_PASSWORD = 1;
    static final int SMS_BIND_PHONE = 3;

    private LoginHandlers() {
    }

    static void install(StandInServer server) {
        final UserState users = server.users();

        server.handle("login.PasswordLogin", LoginExt.PasswordLoginReq::new, req -> {
            UserState.Account account;
            if (req.accountType == TYPE_PHONE) {
                account = users.byPhone(req.account);
            } else {
                account = null;
                try {
                    account = users.byId(Long.parseLong(req.account));
                } catch (NumberFormatException ignored) {
                    // not an id: no such account
                }
            }
            if (account == null) {
                throw new Refusal(Refusal.ACCOUNT_NOT_FOUND, "账号不存在");
            }
            if (account.password.isEmpty()) {
                throw new Refusal(Refusal.NO_PASSWORD, "该账号未设置密码，请使用验证码登录");
            }
            if (!account.password.equals(req.password)) {
                throw new Refusal(Refusal.WRONG_PASSWORD, "账号或密码错误");
            }
            return loggedIn(users, account, req.accountType == TYPE_PHONE ? TYPE_PHONE : TYPE_ID, false);
        });

        server.handle("login.TokenLogin", LoginExt.TokenLoginReq::new, req -> {
            String phone = req.token.isEmpty() ? null : users.redeemOneClickToken(req.token);
            if (phone == null || phone.isEmpty()) {
                throw new Refusal(Refusal.BAD_TOKEN, "一键登录失败，请使用其他方式登录");
            }
            UserState.Account account = users.byPhone(phone);
            boolean isNew = account == null;
            if (isNew) {
                account = users.register(TYPE_ONE_CLICK, phone);
            }
            return loggedIn(users, account, TYPE_ONE_CLICK, isNew);
        });

        server.handle("login.ThirdLogin", LoginExt.ThirdLoginReq::new, req -> {
            if ((req.loginType != TYPE_QQ && req.loginType != TYPE_WECHAT)
                    || req.accessToken.isEmpty() || req.openId.isEmpty()) {
                throw new Refusal(Refusal.THIRD_AUTH_FAILED, "授权失败，请重试");
            }
            UserState.Account account = users.byThirdParty(req.loginType, req.openId);
            boolean isNew = account == null;
            if (isNew) {
                account = users.register(req.loginType, "");
                UserState.ThirdParty binding = new UserState.ThirdParty();
                binding.type = req.loginType;
                binding.openId = req.openId;
                account.thirdParty.add(binding);
            }
            return loggedIn(users, account, req.loginType, isNew);
        });

        server.handle("login.SendSmsCode", LoginExt.SendSmsCodeReq::new, req -> {
            if (!PHONE.matcher(req.phone).matches()) {
                throw new Refusal(Refusal.BAD_PHONE, "请输入正确的手机号");
            }
            if (req.type == SMS_RESET_PASSWORD && users.byPhone(req.phone) == null) {
                throw new Refusal(Refusal.ACCOUNT_NOT_FOUND, "该手机号未注册");
            }
            if (req.type == SMS_BIND_PHONE) {
                UserState.Account owner = users.byPhone(req.phone);
                if (owner != null && owner != users.current()) {
                    throw new Refusal(Refusal.PHONE_TAKEN, "该手机号已绑定其他账号");
                }
            }
            String code = users.newSmsCode(req.phone);
            Logger.info(TAG, "SMS to +%s %s: code %s (type %d)", req.area, req.phone, code, req.type);
            LoginExt.SendSmsCodeRes rsp = new LoginExt.SendSmsCodeRes();
            rsp.countdown = users.smsCountdown();
            return rsp;
        });

        server.handle("login.SmsLogin", LoginExt.SmsLoginReq::new, req -> {
            if (!PHONE.matcher(req.phone).matches()) {
                throw new Refusal(Refusal.BAD_PHONE, "请输入正确的手机号");
            }
            if (!users.useSmsCode(req.phone, req.code)) {
                throw new Refusal(Refusal.WRONG_SMS_CODE, "验证码错误");
            }
            UserState.Account account = users.byPhone(req.phone);
            boolean isNew = account == null;
            if (isNew) {
                account = users.register(TYPE_SMS, req.phone);
            }
            return loggedIn(users, account, TYPE_SMS, isNew);
        });

        server.handle("login.VerifySmsCode", LoginExt.VerifySmsCodeReq::new, req -> {
            if (!PHONE.matcher(req.phone).matches()) {
                throw new Refusal(Refusal.BAD_PHONE, "请输入正确的手机号");
            }
            if (!users.useSmsCode(req.phone, req.code)) {
                throw new Refusal(Refusal.WRONG_SMS_CODE, "验证码错误");
            }
            LoginExt.VerifySmsCodeRes rsp = new LoginExt.VerifySmsCodeRes();
            rsp.token = users.issueSmsToken(req.phone);
            return rsp;
        });

        server.handle("login.ResetPassword", LoginExt.ResetPasswordReq::new, req -> {
            UserState.Account account = users.byPhone(req.phone);
            if (account == null) {
                throw new Refusal(Refusal.ACCOUNT_NOT_FOUND, "该手机号未注册");
            }
            if (req.password.length() < 6 || req.password.length() > 20) {
                throw new Refusal(Refusal.BAD_REQUEST, "请输入6-20位的密码");
            }
            if (!users.useSmsToken(req.phone, req.token)) {
                throw new Refusal(Refusal.BAD_TOKEN, "验证已失效，请重新获取验证码");
            }
            account.password = req.password;
            return new LoginExt.ResetPasswordRes();
        });

        server.handle("user.BindPhone", LoginExt.BindPhoneReq::new, req -> {
            UserState.Account account = users.requireCurrent();
            if (!PHONE.matcher(req.phone).matches()) {
                throw new Refusal(Refusal.BAD_PHONE, "请输入正确的手机号");
            }
            UserState.Account owner = users.byPhone(req.phone);
            if (owner != null && owner != account) {
                throw new Refusal(Refusal.PHONE_TAKEN, "该手机号已绑定其他账号");
            }
            if (!users.useSmsCode(req.phone, req.code)) {
                throw new Refusal(Refusal.WRONG_SMS_CODE, "验证码错误");
            }
            account.phone = req.phone;
            LoginExt.BindPhoneRes rsp = new LoginExt.BindPhoneRes();
            rsp.player = profile(account);
            return rsp;
        });

        server.handle("user.ModifySex", LoginExt.ModifySexReq::new, req -> {
            UserState.Account account = users.requireCurrent();
            if (req.sex != 1 && req.sex != 2) {
                throw new Refusal(Refusal.BAD_REQUEST, "请选择性别");
            }
            account.sex = req.sex;
            LoginExt.ModifySexRes rsp = new LoginExt.ModifySexRes();
            rsp.player = profile(account);
            return rsp;
        });

        server.handle("app.BasicInfo", LoginExt.BasicInfoReq::new, req -> {
            LoginExt.BasicInfoRes rsp = new LoginExt.BasicInfoRes();
            rsp.maintainMessage = users.maintainMessage();
            int[] features = server.gson().fromJson(server.data().get("features"), int[].class);
            rsp.features = features != null ? features : rsp.features;
            return rsp;
        });

        server.handle("login.Logout", LoginExt.LogoutReq::new, req -> {
            users.closeSession(req.session);
            return new LoginExt.LogoutRes();
        });
    }

    private static LoginExt.LoginRes loggedIn(UserState users, UserState.Account account, int loginType, boolean isNew) {
        LoginExt.LoginRes rsp = new LoginExt.LoginRes();
        rsp.player = profile(account);
        rsp.session = users.openSession(account);
        rsp.isNew = isNew;
        rsp.loginType = loginType;
        return rsp;
    }

    static LoginExt.PlayerProfile profile(UserState.Account account) {
        LoginExt.PlayerProfile p = new LoginExt.PlayerProfile();
        p.id = account.id;
        p.id2 = account.id2;
        p.name = account.name;
        p.icon = account.icon;
        p.sex = account.sex;
        p.birthday = account.birthday;
        p.phone = account.phone;
        p.hasPasswd = !account.password.isEmpty();
        p.registerType = account.registerType;
        return p;
    }
}
