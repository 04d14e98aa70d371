/*
 * Wraps an Android CountDownTimer of the given length and interval and reports its callbacks to
 * the listener in whole seconds; start and cancel go straight to that timer, and the end is
 * reported as onCountdownFinish(0).
 */
package com.prinovik.app.widgets.view;

import android.os.CountDownTimer;

/**
 * A countdown that tells its listener the seconds gone and left at each tick, and the end.
 */
public class CountDownTimer2<T extends CountDownTimer2.CountDownListener> {
    public interface CountDownListener {
        void updateCountdown(int second, int endSecond);

        void onCountdownFinish(int id);
    }

    private final CountDownTimer timer;

    public CountDownTimer2(final long millis, long interval, final T listener) {
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up to whole seconds: with millis 10000 and 9500 left, left
                // is 10 and gone is 10 - 10 = 0.
                int left = (int) ((millisUntilFinished + 999) / 1000);
                listener.updateCountdown((int) (millis / 1000) - left, left);
            }

            @Override
            public void onFinish() {
                listener.onCountdownFinish(0);
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
