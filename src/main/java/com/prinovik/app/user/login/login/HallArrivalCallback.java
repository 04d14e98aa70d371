/*
 * Navigation callback that reports a successful login once the router says the destination was
 * reached. It passes a LoginResultEvent holding true and an empty string to Logger.post.
 */
package com.prinovik.app.user.login.login;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.vallebex.paopao.service.user.event.UserLoginEvents.LoginResultEvent;
import com.dalvenix.core.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class HallArrivalCallback extends NavCallback {
    HallArrivalCallback() {
    }

    @Override
    public void onArrival(Postcard postcard) {
        Intrinsics.checkNotNullParameter(postcard, "postcard");
        Logger.post(new LoginResultEvent(true, ""));
    }
}
