package com.vallebex.paopao.service.user.basic;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.prinovik.api.function.LoginFunction;
import com.vallebex.paopao.service.user.event.UserLoginEvents;

import proto.nano.LoginExt;

/**
 * Asks the server to send an SMS code to a phone number, then runs the resend countdown: a
 * StartCountDownEvent with the seconds left each second, and CountDownFinishEvent at zero. A
 * refusal posts LoginPhoneFailedEvent(message, code).
 */
public class SmsCodeManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    /**
     * type says what the code is for (1 reset password, 2 login); voice is not offered and is
     * ignored.
     */
    public void sendSmsCode(String area, String phone, int type, boolean voice) {
        LoginExt.SendSmsCodeReq req = new LoginExt.SendSmsCodeReq();
        req.area = area == null ? "" : area;
        req.phone = phone == null ? "" : phone;
        req.type = type;
        new LoginFunction.SendSmsCode(req) {
            @Override
            public void onResponse(LoginExt.SendSmsCodeRes rsp, boolean fromCache) {
                startCountDown(rsp.countdown);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserLoginEvents.LoginPhoneFailedEvent(error.getMessage(), error.getCode()));
            }
        }.execute();
    }

    public void requestSmsCode(String area, String phone, int type, boolean voice) {
        sendSmsCode(area, phone, type, voice);
    }

    private void startCountDown(final int seconds) {
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
        tick = new Runnable() {
            private int left = seconds;

            @Override
            public void run() {
                if (left <= 0) {
                    tick = null;
                    EventCenter.post(new UserLoginEvents.CountDownFinishEvent());
                    return;
                }
                EventCenter.post(new UserLoginEvents.StartCountDownEvent(left));
                left--;
                handler.postDelayed(this, 1000L);
            }
        };
        tick.run();
    }
}
