package com.vallebex.paopao.service.user.basic;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.prinovik.api.function.LoginFunction;
import com.prinovik.app.user.login.login.event.LoginEvents;
import com.vallebex.paopao.service.user.event.UserLoginEvents;

import proto.nano.LoginExt;

/**
 * Asks the server to send an SMS code to a phone number, then runs the resend countdown: a
 * SmsCodeSentEvent, a StartCountDownEvent with the seconds left each second, and
 * CountDownFinishEvent at zero. A refusal posts LoginPhoneFailedEvent(message, code).
 */
public class SmsCodeManager {
    private static final int TYPE_LOGIN = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    /**
     * type says what the code is for (1 reset password, 2 login, 3 binding the phone); voice is
     * not offered and is ignored.
     */
    public void sendSmsCode(String area, String phone, int type, boolean voice) {
        final LoginExt.SendSmsCodeReq req = new LoginExt.SendSmsCodeReq();
        req.area = area == null ? "" : area;
        req.phone = phone == null ? "" : phone;
        req.type = type;
        new LoginFunction.SendSmsCode(req) {
            @Override
            public void onResponse(LoginExt.SendSmsCodeRes rsp, boolean fromCache) {
                EventCenter.post(new UserLoginEvents.SmsCodeSentEvent(req.area, req.phone, req.type));
                if (req.type == TYPE_LOGIN) {
                    // the phone login shows its code field
                    EventCenter.post(new LoginEvents.LoginInspectEvent());
                }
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

    /**
     * Checks the code sent to the phone without logging in. The answer comes as GetSmsTokenEvent:
     * on success with the token that the next request (a password reset) carries.
     */
    public void verifySmsCode(String area, String phone, String code, int type) {
        final LoginExt.VerifySmsCodeReq req = new LoginExt.VerifySmsCodeReq();
        req.area = area == null ? "" : area;
        req.phone = phone == null ? "" : phone;
        req.code = code == null ? "" : code;
        req.type = type;
        new LoginFunction.VerifySmsCode(req) {
            @Override
            public void onResponse(LoginExt.VerifySmsCodeRes rsp, boolean fromCache) {
                EventCenter.post(new LoginEvents.GetSmsTokenEvent(true, "", rsp.token, req.phone));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new LoginEvents.GetSmsTokenEvent(false, error.getMessage(), "", req.phone));
            }
        }.execute();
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
