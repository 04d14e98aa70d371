package com.prinovik.app.hall.hall.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task again and again at a fixed period until stopped.
 */
public class RepeatTimer {
    private final long period;
    private final TimerTask task;
    private Timer timer;

    public RepeatTimer(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        timer = new Timer();
        timer.schedule(task, period, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
