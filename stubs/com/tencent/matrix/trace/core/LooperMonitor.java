// Stand-in for Tencent Matrix (not served): times each message of the main looper through the
// looper's message-logging printer (">>>>> Dispatching ..." / "<<<<< Finished ...").
package com.tencent.matrix.trace.core;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LooperMonitor implements Printer {
    /**
     * Told the uptime and thread time (ms) of each message's start and end.
     */
    public interface LooperDispatchListener {
        void dispatchBegin(long beginMs, long cpuBeginMs, long token);

        void dispatchEnd(long beginMs, long cpuBeginMs, long endMs, long cpuEndMs, long token, boolean isVsyncFrame);
    }

    private static final LooperMonitor MAIN = new LooperMonitor();
    private final CopyOnWriteArrayList<LooperDispatchListener> listeners = new CopyOnWriteArrayList<>();
    private boolean dispatching;
    private long beginMs;
    private long cpuBeginMs;

    public static void register(LooperDispatchListener listener) {
        Looper.getMainLooper().setMessageLogging(MAIN);
        MAIN.listeners.addIfAbsent(listener);
    }

    public static void unregister(LooperDispatchListener listener) {
        MAIN.listeners.remove(listener);
    }

    @Override
    public void println(String x) {
        if (x == null || x.isEmpty()) {
            return;
        }
        if (x.charAt(0) == '>') {
            dispatching = true;
            beginMs = SystemClock.uptimeMillis();
            cpuBeginMs = SystemClock.currentThreadTimeMillis();
            for (LooperDispatchListener listener : listeners) {
                listener.dispatchBegin(beginMs, cpuBeginMs, beginMs);
            }
        } else if (x.charAt(0) == '<' && dispatching) {
            dispatching = false;
            long endMs = SystemClock.uptimeMillis();
            long cpuEndMs = SystemClock.currentThreadTimeMillis();
            boolean vsync = x.contains("Choreographer$FrameHandler");
            for (LooperDispatchListener listener : listeners) {
                listener.dispatchEnd(beginMs, cpuBeginMs, endMs, cpuEndMs, beginMs, vsync);
            }
        }
    }
}
