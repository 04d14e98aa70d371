/*
 * Keeps the phone and the verified-code token that the reset needs between calls. The phone is
 * filled by ContinueEvent or by a sent reset code, and verifySmsCode uses it. resetPassword sends
 * the phone with the token set by updateSmsToken, so updateSmsToken has to run first or an empty
 * token goes out. The countdown events are passed straight to the view when one is attached.
 */
package com.prinovik.app.user.login.login.view;

import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.util.RepeatClickFilter;
import com.prinovik.app.user.login.login.event.LoginEvents.ContinueEvent;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserLoginEvents.CountDownFinishEvent;
import com.vallebex.paopao.service.user.event.UserLoginEvents.SmsCodeSentEvent;
import com.vallebex.paopao.service.user.event.UserLoginEvents.StartCountDownEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the new-password step. The phone is the one the reset code was last sent to (or the one
 * the flow continues with); verifySmsCode checks the code at the server, whose token comes back to
 * the flow as GetSmsTokenEvent and then to updateSmsToken/resetPassword.
 */
public final class SetUpPassWordPresenter extends BasePresenter<ISetUpPassWordView> {
    /**
     * Type of a reset-password code: sent with verifySmsCode and used to ignore sent-code events
     * of any other type.
     */
    private static final int SMS_RESET_PASSWORD = 1;

    private final RepeatClickFilter clickChecker = new RepeatClickFilter();
    /**
     * Empty until an event supplies a phone; verifySmsCode and resetPassword send whatever is
     * held.
     */
    private String phone = "";
    private String smsToken = "";

    public RepeatClickFilter getClickChecker() {
        return clickChecker;
    }

    public String getPhone() {
        return phone;
    }

    public void updateSmsToken(String token) {
        // A null token is stored as empty.
        this.smsToken = token == null ? "" : token;
    }

    public void verifySmsCode(String code) {
        UserService userService = ServiceContainer.get(UserService.class);
        userService.getUserBasicMgr().getSmsCodeCtrl().verifySmsCode("86", phone, code, SMS_RESET_PASSWORD);
    }

    public void resetPassword(String password) {
        UserService userService = ServiceContainer.get(UserService.class);
        userService.getLoginManager().resetPassword("86", phone, smsToken, password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinue(ContinueEvent event) {
        // A null or empty phone leaves the one already held.
        if (event.getPhone() != null && !event.getPhone().isEmpty()) {
            phone = event.getPhone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsCodeSent(SmsCodeSentEvent event) {
        // Login and other code types are ignored here, so they cannot change the phone.
        if (event.getType() != SMS_RESET_PASSWORD) {
            return;
        }
        // Unlike onContinue, this takes the event's phone without an emptiness check.
        phone = event.getPhone();
        ISetUpPassWordView view = getView();
        if (view != null) {
            // Passes the token held now, which stays empty until updateSmsToken runs.
            view.setBtnNextType(smsToken);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCountDown(StartCountDownEvent event) {
        ISetUpPassWordView view = getView();
        // The event is dropped when getView gives null.
        if (view != null) {
            view.updateCountdown(event.getSeconds());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownFinish(CountDownFinishEvent event) {
        ISetUpPassWordView view = getView();
        if (view != null) {
            view.onCountdownFinished();
        }
    }
}
