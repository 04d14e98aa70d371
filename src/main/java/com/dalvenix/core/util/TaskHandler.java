package com.dalvenix.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on a looper's thread.
 */
public class TaskHandler extends Handler {
    public TaskHandler(Looper looper) {
        super(looper);
    }

    public void execute(Runnable task) {
        post(task);
    }
}
