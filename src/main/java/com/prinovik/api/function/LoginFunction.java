/*
 * Groups one DataRequest subclass per account function, each typed with its own LoginExt request
 * and response. Because of that typing, onResponse receives the decoded message with no cast,
 * unlike the Object-typed friend requests. PasswordLogin, TokenLogin, ThirdLogin and SmsLogin all
 * decode into LoginExt.LoginRes, so the code that reads a sign-in answer is the same whichever way
 * the user signed in; each other request has a response class of its own. The function names span
 * three groups: login for sign-in, codes, password and logout; user for BindPhone and ModifySex;
 * and app for BasicInfo.
 */
package com.prinovik.api.function;

import com.dalvenix.core.data.request.DataRequest;

import proto.nano.LoginExt;

/**
 * The login requests: each names its server function and the response it decodes into. Callers
 * create one with its request message, override onResponse/onError and call execute().
 */
public final class LoginFunction {
    /**
     * Private: the outer class is only a namespace and is never created.
     */
    private LoginFunction() {
    }

    public static class PasswordLogin extends DataRequest<LoginExt.PasswordLoginReq, LoginExt.LoginRes> {
        public PasswordLogin(LoginExt.PasswordLoginReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "login.PasswordLogin";
        }

        @Override
        public LoginExt.LoginRes getRspProxy() {
            // Each call returns a new LoginRes, so the four login requests share the type but not
            // an instance.
            return new LoginExt.LoginRes();
        }
    }

    public static class TokenLogin extends DataRequest<LoginExt.TokenLoginReq, LoginExt.LoginRes> {
        public TokenLogin(LoginExt.TokenLoginReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            // Only the request message and the function name set this apart from PasswordLogin;
            // both decode the same way.
            return "login.TokenLogin";
        }

        @Override
        public LoginExt.LoginRes getRspProxy() {
            return new LoginExt.LoginRes();
        }
    }

    public static class ThirdLogin extends DataRequest<LoginExt.ThirdLoginReq, LoginExt.LoginRes> {
        public ThirdLogin(LoginExt.ThirdLoginReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "login.ThirdLogin";
        }

        @Override
        public LoginExt.LoginRes getRspProxy() {
            return new LoginExt.LoginRes();
        }
    }

    public static class SmsLogin extends DataRequest<LoginExt.SmsLoginReq, LoginExt.LoginRes> {
        public SmsLogin(LoginExt.SmsLoginReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            // SmsLogin and VerifySmsCode are distinct functions: one answers with LoginRes, the
            // other with VerifySmsCodeRes.
            return "login.SmsLogin";
        }

        @Override
        public LoginExt.LoginRes getRspProxy() {
            return new LoginExt.LoginRes();
        }
    }

    public static class SendSmsCode extends DataRequest<LoginExt.SendSmsCodeReq, LoginExt.SendSmsCodeRes> {
        public SendSmsCode(LoginExt.SendSmsCodeReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "login.SendSmsCode";
        }

        @Override
        public LoginExt.SendSmsCodeRes getRspProxy() {
            return new LoginExt.SendSmsCodeRes();
        }
    }

    public static class Logout extends DataRequest<LoginExt.LogoutReq, LoginExt.LogoutRes> {
        public Logout(LoginExt.LogoutReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            // Logout answers with LogoutRes, not the shared LoginRes.
            return "login.Logout";
        }

        @Override
        public LoginExt.LogoutRes getRspProxy() {
            return new LoginExt.LogoutRes();
        }
    }

    public static class VerifySmsCode extends DataRequest<LoginExt.VerifySmsCodeReq, LoginExt.VerifySmsCodeRes> {
        public VerifySmsCode(LoginExt.VerifySmsCodeReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "login.VerifySmsCode";
        }

        @Override
        public LoginExt.VerifySmsCodeRes getRspProxy() {
            return new LoginExt.VerifySmsCodeRes();
        }
    }

    public static class ResetPassword extends DataRequest<LoginExt.ResetPasswordReq, LoginExt.ResetPasswordRes> {
        public ResetPassword(LoginExt.ResetPasswordReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            // ResetPassword sits in the login group even though it does not sign in, and it has
            // its own response class.
            return "login.ResetPassword";
        }

        @Override
        public LoginExt.ResetPasswordRes getRspProxy() {
            return new LoginExt.ResetPasswordRes();
        }
    }

    public static class BindPhone extends DataRequest<LoginExt.BindPhoneReq, LoginExt.BindPhoneRes> {
        public BindPhone(LoginExt.BindPhoneReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            // Declared with the login requests but sent to the user group; the prefix is part of
            // the literal and is not derived from this class.
            return "user.BindPhone";
        }

        @Override
        public LoginExt.BindPhoneRes getRspProxy() {
            return new LoginExt.BindPhoneRes();
        }
    }

    public static class ModifySex extends DataRequest<LoginExt.ModifySexReq, LoginExt.ModifySexRes> {
        public ModifySex(LoginExt.ModifySexReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "user.ModifySex";
        }

        @Override
        public LoginExt.ModifySexRes getRspProxy() {
            return new LoginExt.ModifySexRes();
        }
    }

    public static class BasicInfo extends DataRequest<LoginExt.BasicInfoReq, LoginExt.BasicInfoRes> {
        public BasicInfo(LoginExt.BasicInfoReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            // The only request here in the app group.
            return "app.BasicInfo";
        }

        @Override
        public LoginExt.BasicInfoRes getRspProxy() {
            return new LoginExt.BasicInfoRes();
        }
    }
}
