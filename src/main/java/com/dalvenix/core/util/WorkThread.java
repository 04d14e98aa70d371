package com.dalvenix.core.util;

import android.os.HandlerThread;

/**
 * A started background thread with a looper, for work that must not run on the main thread.
 */
public class WorkThread extends HandlerThread {
    public WorkThread(String name) {
        super(name);
        start();
    }
}
