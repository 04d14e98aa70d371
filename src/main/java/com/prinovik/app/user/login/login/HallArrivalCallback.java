package com.prinovik.app.user.login.login;

import com.alibaba.android.arouter.d.Postcard;
import com.alibaba.android.arouter.d.a.NavCallback;
import com.vallebex.paopao.service.user.event.UserLoginEvents.LoginResultEvent;
import com.dalvenix.core.Logger;

import f.f.b.Intrinsics;

/**
 * Posts a successful LoginResultEvent with an empty message once navigation reaches its target.
 * The result therefore follows arrival, not the navigation request.
 */
public final class HallArrivalCallback extends NavCallback {
    HallArrivalCallback() {
    }

    @Override
    public void onArrival(Postcard postcard) {
        Intrinsics.b(postcard, "postcard");
        Logger.post(new LoginResultEvent(true, ""));
    }
}
