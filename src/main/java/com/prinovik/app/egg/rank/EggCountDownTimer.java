/*
 * Adapts Android's CountDownTimer so it reports whole seconds left plus a caller-chosen type tag,
 * letting one listener tell several timers apart. The listener is held weakly, so once it is
 * collected the ticks and the finish call are silently dropped.
 */
package com.prinovik.app.egg.rank;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class EggCountDownTimer<T extends EggCountDownTimer.TimerCallback> extends CountDownTimer {

    /**
     * Weak so that a running timer does not keep its listener alive.
     */
    private WeakReference<T> listenerRef;
    private long totalMillis;
    private int timerType = 0;

    public EggCountDownTimer(int type, long mis, long countDownInterval, T listener) {
        super(mis, countDownInterval);
        this.totalMillis = mis;
        this.timerType = type;
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Uses type 0 when the caller does not need to tell timers apart.
     */
    public EggCountDownTimer(long mis, long countDownInterval, T listener) {
        this(0, mis, countDownInterval, listener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TimerCallback listener = listenerRef.get();
        if (listener != null) {
            // Rounds up, so 2300 ms left reports 3, 1000 ms reports 1 and 1 ms still reports 1.
            int second = (int) Math.ceil((float) millisUntilFinished / 1000);
            listener.onTick2(timerType, second);
        }
    }

    @Override
    public void onFinish() {
        TimerCallback listener = listenerRef.get();
        if (listener != null) {
            listener.onFinish2(timerType);
        }
    }

    public interface TimerCallback {
        void onTick2(int type, int leftTime);

        void onFinish2(int type);
    }
}
