package com.prinovik.app.user.login.login.event;

/**
 * The events of the login screens, posted on the app's event bus.
 */
public final class LoginEvents {
    private LoginEvents() {
    }

    /**
     * A third-party login that needs the phone bound first: loginType 3 WeChat, 2 QQ.
     */
    public static class BindPhoneNumberEvent {
        private final int loginType;

        public BindPhoneNumberEvent(int loginType) {
            this.loginType = loginType;
        }

        public int getLoginType() {
            return loginType;
        }

        public int getType() {
            return loginType;
        }
    }

    /**
     * A third-party sign-in came back: log in with its access token and open id.
     */
    public static class LoadingEvent {
        private final int loginType;
        private final String accessToken;
        private final String openId;

        public LoadingEvent(int loginType, String accessToken, String openId) {
            this.loginType = loginType;
            this.accessToken = accessToken;
            this.openId = openId;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getOpenId() {
            return openId;
        }
    }

    /**
     * The phone login is running (true) or over (false).
     */
    public static class PhoneLoadingEvent {
        private final boolean loading;

        public PhoneLoadingEvent(boolean loading) {
            this.loading = loading;
        }

        public boolean isLoading() {
            return loading;
        }
    }

    /**
     * The phone login moved on to the inspect (code) step.
     */
    public static class LoginInspectEvent {
    }

    /**
     * The login flow's loading state.
     */
    public static class LoginLoadingEvent {
        private final boolean loading;

        public LoginLoadingEvent(boolean loading) {
            this.loading = loading;
        }

        public boolean isLoading() {
            return loading;
        }
    }

    /**
     * Shows the invitation step with the phone and code entered so far.
     */
    public static class ShowLoadingEvent {
        private final String phone;
        private final String smsCode;

        public ShowLoadingEvent(String phone, String smsCode) {
            this.phone = phone == null ? "" : phone;
            this.smsCode = smsCode == null ? "" : smsCode;
        }

        public String phone() {
            return phone;
        }

        public String smsCode() {
            return smsCode;
        }
    }

    /**
     * The three sex labels of the select-sex step.
     */
    public static class ShowSelectSexEvent {
        private final String first;
        private final String second;
        private final String third;

        public ShowSelectSexEvent(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public String getThird() {
            return third;
        }
    }

    /**
     * Shows the phone-number step.
     */
    public static class ShowPhoneNumberEvent {
        private final int step;

        public ShowPhoneNumberEvent(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }
    }

    /**
     * Shows the SMS-code step for a phone.
     */
    public static class ShowPhoneSmsCodeEvent {
        private final int enterType;
        private final String phone;
        private final int bindState;

        public ShowPhoneSmsCodeEvent(int enterType, String phone, int bindState) {
            this.enterType = enterType;
            this.phone = phone;
            this.bindState = bindState;
        }

        public int enterType() {
            return enterType;
        }

        public String phone() {
            return phone;
        }

        public int bindState() {
            return bindState;
        }
    }

    /**
     * A phone number was sent for a code.
     */
    public static class SendPhoneNumberEvent {
        private final String phoneNum;
        private final int type;

        public SendPhoneNumberEvent(String phoneNum, int type) {
            this.phoneNum = phoneNum;
            this.type = type;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Base of the events that carry a result and its message.
     */
    public static class ResultEvent {
        private final boolean success;
        private final String msg;

        public ResultEvent(boolean success, String msg) {
            this.success = success;
            this.msg = msg == null ? "" : msg;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * The result of binding a phone.
     */
    public static class PhoneBindEvent extends ResultEvent {
        public PhoneBindEvent(boolean success, String msg) {
            super(success, msg);
        }
    }

    /**
     * The result of the forgot-password code check; setPasswordStep goes on to the new password.
     */
    public static class ForgetPasswordEvent extends ResultEvent {
        private final boolean setPasswordStep;

        public ForgetPasswordEvent(boolean success, String msg, boolean setPasswordStep) {
            super(success, msg);
            this.setPasswordStep = setPasswordStep;
        }

        public boolean isSetPasswordStep() {
            return setPasswordStep;
        }
    }

    /**
     * The forgot-password flow's second step, for a phone.
     */
    public static class ForgetPasswordSecondEvent {
        private final String phone;

        public ForgetPasswordSecondEvent(String phone) {
            this.phone = phone;
        }

        public String phone() {
            return phone;
        }
    }

    /**
     * The result of asking for the SMS token of a phone.
     */
    public static class GetSmsTokenEvent extends ResultEvent {
        private final String token;
        private final String phone;

        public GetSmsTokenEvent(boolean success, String msg, String token, String phone) {
            super(success, msg);
            this.token = token;
            this.phone = phone;
        }

        public String token() {
            return token;
        }

        public String phone() {
            return phone;
        }
    }

    /**
     * The result of resetting the password.
     */
    public static class ResetPasswordConfirmEvent extends ResultEvent {
        public ResetPasswordConfirmEvent(boolean success, String msg) {
            super(success, msg);
        }
    }

    /**
     * Asks for the login page.
     */
    public static class LoginPageEvent {
    }

    /**
     * The title of the current step.
     */
    public static class SetTitleEvent {
        private final String title;
        private final String phone;
        private final int enterType;

        public SetTitleEvent(String title, String phone, int enterType) {
            this.title = title;
            this.phone = phone;
            this.enterType = enterType;
        }

        public String getTitle() {
            return title;
        }

        public String getPhone() {
            return phone;
        }

        public int getEnterType() {
            return enterType;
        }
    }

    /**
     * The button text of the current step.
     */
    public static class SetButtonEvent {
        private final String text;
        private final int enterType;

        public SetButtonEvent(String text, int enterType) {
            this.text = text;
            this.enterType = enterType;
        }

        public String getText() {
            return text;
        }

        public int getEnterType() {
            return enterType;
        }
    }

    /**
     * Submits the registration with phone, code and password.
     */
    public static class SubmitRegisterEvent {
        private final String phone;
        private final String smsCode;
        private final String password;

        public SubmitRegisterEvent(String phone, String smsCode, String password) {
            this.phone = phone;
            this.smsCode = smsCode;
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * Continues the flow with the phone and its verify token.
     */
    public static class ContinueEvent {
        private final String phone;
        private final String verifyToken;

        public ContinueEvent(String phone, String verifyToken) {
            this.phone = phone;
            this.verifyToken = verifyToken;
        }

        public String getPhone() {
            return phone;
        }

        public String getVerifyToken() {
            return verifyToken;
        }
    }
}
