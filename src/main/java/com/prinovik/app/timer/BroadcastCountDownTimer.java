package com.prinovik.app.timer;

import android.os.CountDownTimer;

import com.dalvenix.core.EventCenter;
import com.prinovik.serviceapi.hall.event.HallEvents;

/**
 * The cooldown after a make-friend broadcast: each second posts the seconds left, the end posts
 * CountDownFinishEvent and allows the next broadcast.
 */
public class BroadcastCountDownTimer extends CountDownTimer {
    /**
     * True while a broadcast may not be sent.
     */
    public static boolean speaking;

    public BroadcastCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        EventCenter.post(new HallEvents.CountDownStartEvent((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        speaking = false;
        EventCenter.post(new HallEvents.CountDownFinishEvent());
    }
}
