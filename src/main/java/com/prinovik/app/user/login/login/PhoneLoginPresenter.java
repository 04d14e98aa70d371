/*
 * Runs phone and password login for the phone login screen. The UserSession is read once in the
 * constructor and then reused. loginWithPassword writes the account type, account and password
 * into that session's IdAccountSession before asking the UserService login manager to log in.
 * requestSmsCode and loginWithSmsCode cover the SMS route, and openLoginInspect opens the inspect
 * screen through ARouter. Main-thread subscribers relay loading, countdown and failure events to
 * the attached PhoneLoginView and ignore them when no view is attached.
 */
package com.prinovik.app.user.login.login;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.basic.UserBasicManager;
import com.vallebex.paopao.service.user.event.UserLoginEvents.CountDownFinishEvent;
import com.vallebex.paopao.service.user.event.UserLoginEvents.LoginPhoneFailedEvent;
import com.vallebex.paopao.service.user.event.UserLoginEvents.StartCountDownEvent;
import com.vallebex.paopao.service.user.session.IdAccountSession;
import com.vallebex.paopao.service.user.session.UserSession;
import com.prinovik.app.user.login.login.event.LoginEvents.LoginInspectEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.PhoneLoadingEvent;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.service.ServiceContainer;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {
    /**
     * Fetched once at construction, so every login in this presenter writes to the same session
     * object.
     */
    private final UserSession userSession;

    /**
     * Requires the UserService and its UserSession to exist when the presenter is created; if
     * either is missing, the constructor throws.
     */
    public PhoneLoginPresenter() {
        UserService userService = ServiceContainer.get(UserService.class);
        Intrinsics.checkNotNullExpressionValue(userService, "SC.get(IUserService::class.java)");
        UserSession session = userService.getUserSession();
        Intrinsics.checkNotNullExpressionValue(session, "SC.get(IUserService::class.java).userSession");
        this.userSession = session;
    }

    public final void showPhoneInputView() {
        PhoneLoginView view = (PhoneLoginView) this.getView();
        if (view != null) {
            view.showPhoneInput();
        }

    }

    public final void showSmsInputView() {
        PhoneLoginView view = (PhoneLoginView) this.getView();
        if (view != null) {
            view.showSmsInput();
        }

    }

    /**
     * Looks up the SMS manager through the UserService basic manager and passes the area code,
     * number and type straight on, with a fixed false as the last argument. Nothing is validated
     * here.
     */
    public final void requestSmsCode(String areaCode, String phoneNum, int type) {
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(phoneNum, "phoneNum");
        UserService userService = ServiceContainer.get(UserService.class);
        Intrinsics.checkNotNullExpressionValue(userService, "SC.get(IUserService::class.java)");
        UserBasicManager userBasicMgr = userService.getUserBasicMgr();
        Intrinsics.checkNotNullExpressionValue(userBasicMgr, "SC.get(IUserService::class.java).userBasicMgr");
        userBasicMgr.getSmsManager().sendSmsCode(areaCode, phoneNum, type, false);
    }

    public final void loginWithPassword(String account, String password) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(password, "password");
        IdAccountSession idAccountSession;
        String areaCode;
        // phone numbers log in as account type 8 with area code 86, anything else as type 1
        if (this.isValidPhoneNumber(account)) {
            idAccountSession = this.userSession.getIdAccountSession();
            Intrinsics.checkNotNullExpressionValue(idAccountSession, "userSession.idAccountSession");
            idAccountSession.setAccountType(8);
            idAccountSession = this.userSession.getIdAccountSession();
            Intrinsics.checkNotNullExpressionValue(idAccountSession, "userSession.idAccountSession");
            idAccountSession.setAccount("86#" + account);
        } else {
            idAccountSession = this.userSession.getIdAccountSession();
            Intrinsics.checkNotNullExpressionValue(idAccountSession, "userSession.idAccountSession");
            idAccountSession.setAccountType(1);
            idAccountSession = this.userSession.getIdAccountSession();
            Intrinsics.checkNotNullExpressionValue(idAccountSession, "userSession.idAccountSession");
            idAccountSession.setAccount(account);
        }

        // The password is stored in the session for both account types before the login call.
        idAccountSession = this.userSession.getIdAccountSession();
        Intrinsics.checkNotNullExpressionValue(idAccountSession, "userSession.idAccountSession");
        idAccountSession.setPassword(password);
        // The area code comes from the account type just stored: type 8 gives "86", and any other
        // type gives an empty string.
        idAccountSession = this.userSession.getIdAccountSession();
        Intrinsics.checkNotNullExpressionValue(idAccountSession, "userSession.idAccountSession");
        if (idAccountSession.getAccountType() == 8) {
            areaCode = "86";
        } else {
            areaCode = "";
        }

        UserService userService = ServiceContainer.get(UserService.class);
        Intrinsics.checkNotNullExpressionValue(userService, "SC.get(IUserService::class.java)");
        LoginManager loginManager = userService.getLoginManager();
        IdAccountSession session = this.userSession.getIdAccountSession();
        Intrinsics.checkNotNullExpressionValue(session, "userSession.idAccountSession");
        // Example: "13812345678" matches, so the session gets type 8 and account "86#13812345678",
        // and this call receives (8, "86", "13812345678", password) with the unprefixed account.
        // "alice" gives type 1 and (1, "", "alice", password).
        loginManager.loginWithPassword(session.getAccountType(), areaCode, account, password);
    }

    /**
     * Always uses area code "86" and passes the account unchecked, unlike loginWithPassword, which
     * first tests the account against the phone pattern.
     */
    public final void loginWithSmsCode(String account, String smsCode) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        UserService userService = ServiceContainer.get(UserService.class);
        Intrinsics.checkNotNullExpressionValue(userService, "SC.get(IUserService::class.java)");
        userService.getLoginManager().login("86", account, smsCode);
    }

    /**
     * Accepts exactly 11 digits whose first digit is 1 and whose second is 3 to 9, because
     * matches() requires the whole string to fit. "13812345678" passes, while "12812345678" and
     * "+8613812345678" fail.
     */
    private final boolean isValidPhoneNumber(String phone) {
        boolean matches = false;
        // An empty string returns false without building the pattern.
        if (phone.length() == 0) {
            return false;
        } else {
            try {
                matches = Pattern.compile("[1][3456789]\\d{9}").matcher(phone).matches();
            } catch (Exception e) {
                e.printStackTrace();
                matches = false;
            }

            return matches;
        }
    }

    /**
     * Opens the login inspect screen with enter type 1, view type 1, an empty phoneNum and
     * isBindPhoneDialog false. greenChannel makes ARouter skip its interceptors for this
     * navigation.
     */
    public final void openLoginInspect() {
        ((Postcard) ((Postcard) ((Postcard) ((Postcard) ((Postcard) ARouter.getInstance().build("/login/login/LoginInspectActivity").withInt("login_inspect_enter_type", 1)).withInt("login_inspect_view_type", 1)).withString("phoneNum", "")).withBoolean("isBindPhoneDialog", false)).greenChannel()).navigation();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLoadingEvent(PhoneLoadingEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PhoneLoginView view = (PhoneLoginView) this.getView();
        if (view != null) {
            view.setLoading(event.isLoading());
        }

    }

    /**
     * Shares the onLoadingEvent name with the handler above. A LoginInspectEvent only hides the
     * loading state, and its contents are not read.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLoadingEvent(LoginInspectEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PhoneLoginView view = (PhoneLoginView) this.getView();
        if (view != null) {
            view.hideLoading();
        }

    }

    /**
     * The event is neither null-checked nor read; its arrival alone ends the countdown on the
     * view.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onCountDownFinish(CountDownFinishEvent event) {
        PhoneLoginView view = (PhoneLoginView) this.getView();
        if (view != null) {
            view.onCountDownComplete();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLoginPhoneFailed(LoginPhoneFailedEvent res) {
        Intrinsics.checkNotNullParameter(res, "res");
        // The toast shows the message followed by the code in parentheses, so message "Failed"
        // with code 1002 shows "Failed(1002)". It appears even when no view is attached.
        ToastUtil.show(res.getMessage() + "(" + res.getCode() + ")");
        PhoneLoginView view = (PhoneLoginView) this.getView();
        if (view != null) {
            view.showLoginFailed();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onStartCountDown(StartCountDownEvent event) {
        // Passes the event's seconds count on to the view's countdown display.
        Intrinsics.checkNotNullParameter(event, "event");
        PhoneLoginView view = (PhoneLoginView) this.getView();
        if (view != null) {
            view.showCountDown(event.getSeconds());
        }

    }
}
