// Stand-in for Tencent Matrix (not served): the background thread that its tracers work on.
package com.tencent.matrix.util;

import android.os.Handler;
import android.os.HandlerThread;

public final class MatrixHandlerThread {
    private static HandlerThread defaultThread;
    private static Handler defaultHandler;

    private MatrixHandlerThread() {
    }

    public static synchronized Handler getDefaultHandler() {
        if (defaultHandler == null || !defaultThread.isAlive()) {
            defaultThread = new HandlerThread("default_matrix_thread");
            defaultThread.start();
            defaultHandler = new Handler(defaultThread.getLooper());
        }
        return defaultHandler;
    }
}
