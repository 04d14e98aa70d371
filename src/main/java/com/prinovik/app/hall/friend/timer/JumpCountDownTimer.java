package com.prinovik.app.hall.friend.timer;

import android.os.CountDownTimer;

import com.dalvenix.core.EventCenter;
import com.prinovik.serviceapi.hall.event.HallEvents;

/**
 * The cooldown after a jump broadcast: each second posts the seconds left, the end posts
 * CountDownJumpFinishEvent and allows the next jump broadcast.
 */
public class JumpCountDownTimer extends CountDownTimer {
    /**
     * True while a jump broadcast may not be sent.
     */
    public static boolean jumping;

    public JumpCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        EventCenter.post(new HallEvents.CountDownJumpStartEvent((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        jumping = false;
        EventCenter.post(new HallEvents.CountDownJumpFinishEvent());
    }
}
