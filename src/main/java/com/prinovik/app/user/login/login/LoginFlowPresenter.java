/*
 * Drives the multi-step login screen. Each main-thread subscriber takes one event type and
 * forwards the event, or values read from it, to the matching LoginView method, and does nothing
 * when no view is attached. Handlers that share a name, such as onLoadingEvent and
 * onForgetPassWordEvent, are told apart by parameter type, which is also how EventBus picks the
 * subscriber. The direct calls cover the rest of the flow: logout goes to the UserService login
 * manager, openLoginPage hands a LoginPageEvent to Logger.post, and navigateToHall routes to the
 * hall screen and reports the login result on arrival.
 */
package com.prinovik.app.user.login.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserResponses.ModifySexResponse;
import com.prinovik.app.user.login.login.event.LoginEvents.ForgetPasswordEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ForgetPasswordSecondEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.GetSmsTokenEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.LoginLoadingEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.LoginPageEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.PhoneBindEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ResetPasswordConfirmEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.SendPhoneNumberEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ShowLoadingEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ShowPhoneNumberEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ShowPhoneSmsCodeEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ShowSelectSexEvent;
import com.dalvenix.core.app.ActivityStack;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.Logger;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.service.ServiceContainer;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LoginFlowPresenter extends BasePresenter<LoginView> {
    /**
     * Passes the event's three values, in order, as the men, women and unknow arguments that
     * LoginView.showSelectSex declares.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onShowSelectSexViewEvent(ShowSelectSexEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showSelectSex(event.getFirst(), event.getSecond(), event.getThird());
        }

    }

    /**
     * Forwards the ModifySexResponse unchanged to the view for display.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onModifySexRsp(ModifySexResponse res) {
        Intrinsics.checkNotNullParameter(res, "res");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.onModifySexResult(res);
        }

    }

    /**
     * Forwards only the event's step number, through showSexStep.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onShowPhoneNumberViewEvent(ShowPhoneNumberEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showSexStep(event.getStep());
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onShowPhoneSMSCodeViewEvent(ShowPhoneSmsCodeEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showPhoneSmsCode(event);
        }

    }

    /**
     * Unpacks the phone number and view type from the event, so the view never receives the event
     * itself.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onSendPhoneNumberEvent(SendPhoneNumberEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showPhoneNumberSent(event.getPhoneNum(), event.getType());
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onBindPhoneNumberEvent(PhoneBindEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showBindPhone(event);
        }

    }

    /**
     * Throws if ServiceContainer has no UserService; otherwise the logout is left entirely to the
     * login manager.
     */
    public final void logout() {
        UserService userService = ServiceContainer.get(UserService.class);
        Intrinsics.checkNotNullExpressionValue(userService, "SC.get(IUserService::class.java)");
        userService.getLoginManager().logout();
    }

    /**
     * Builds an ARouter postcard for the hall route and navigates from the top activity of the
     * global BaseApp.gStack. HallArrivalCallback reports the login result only once the route
     * arrives.
     */
    public final void navigateToHall() {
        Postcard postcard = ARouter.getInstance().build("/hall/HallActivity");
        ActivityStack stack = BaseApp.gStack;
        // Throws if BaseApp.gStack has not been set, before any navigation starts.
        Intrinsics.checkNotNullExpressionValue(stack, "BaseApp.gStack");
        postcard.navigation((Context) stack.getTopActivity(), new HallArrivalCallback());
    }

    /**
     * Leaves the view alone and only hands a new LoginPageEvent to Logger.post.
     */
    public final void openLoginPage() {
        Logger.post(new LoginPageEvent());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onForgetPassWordEvent(ForgetPasswordEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showForgetPassword(event);
        }

    }

    /**
     * Shares its name with the handler above but takes a different event type,
     * ForgetPasswordSecondEvent, so the second reset step goes to showForgetPasswordSecond.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onForgetPassWordEvent(ForgetPasswordSecondEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showForgetPasswordSecond(event);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onGetSmsTokenEvent(GetSmsTokenEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showSmsToken(event);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onResetWordConfirmEvent(ResetPasswordConfirmEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showResetPasswordConfirm(event);
        }

    }

    /**
     * This onLoadingEvent overload takes a LoginLoadingEvent and reaches setLoginEnabled as a
     * boolean. The ShowLoadingEvent overload below passes its whole event to showLoading.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLoadingEvent(LoginLoadingEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.setLoginEnabled(event.isLoading());
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLoadingEvent(ShowLoadingEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LoginView view = (LoginView) this.getView();
        if (view != null) {
            view.showLoading(event);
        }

    }
}
