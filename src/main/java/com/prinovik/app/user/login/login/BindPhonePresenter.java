/*
 * Bridges the bind-phone screen to the login manager of the UserService taken from
 * ServiceContainer. Each LoadingEvent that arrives on the main thread becomes a login call
 * carrying the login type, access token and open ID. loginWithToken sends a caller-supplied token
 * straight through. Each BindPhoneNumberEvent is passed to the attached BindPhoneView, if there is
 * one.
 */
package com.prinovik.app.user.login.login;

import com.prinovik.app.user.login.login.event.LoginEvents.BindPhoneNumberEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.LoadingEvent;

import com.vallebex.paopao.service.user.UserService;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.service.ServiceContainer;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    private String token = "";

    public final void setToken(String token) {
        Intrinsics.checkNotNullParameter(token, "<set-?>");
        this.token = token;
    }

    public final void loginWithToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        UserService userService = ServiceContainer.get(UserService.class);
        // Throws if ServiceContainer has no UserService, so the login call is never made on a null
        // service.
        Intrinsics.checkNotNullExpressionValue(userService, "SC.get(IUserService::class.java)");
        userService.getLoginManager().loginWithToken(token);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLoadingEvent(LoadingEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.loginWithEvent(event);
    }

    private final void loginWithEvent(LoadingEvent event) {
        UserService userService = ServiceContainer.get(UserService.class);
        Intrinsics.checkNotNullExpressionValue(userService, "SC.get(IUserService::class.java)");
        // String.valueOf turns the login type into the String form that this login call takes as
        // its first argument.
        userService.getLoginManager().login(String.valueOf(event.getLoginType()), event.getAccessToken(), event.getOpenId());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onBindPhoneNumberEvent(BindPhoneNumberEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // getView can be null when no view is attached, and the event is then dropped.
        BindPhoneView view = (BindPhoneView) this.getView();
        if (view != null) {
            view.showBindPhoneNumber(event);
        }

    }
}
