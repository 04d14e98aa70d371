// Stand-in for Tencent Matrix (not served): times each message of the main looper through the
// looper's message-logging printer (">>>>> Dispatching ..." / "<<<<< Finished ...").
package com.tencent.matrix.trace.core;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class LooperMonitor implements Printer {
    /**
     * Told the uptime (ns) and thread time (ms) of each message's start and end.
     */
    public interface LooperDispatchListener {
        void dispatchBegin(long beginNs, long cpuBeginMs, long token);

        void dispatchEnd(long beginNs, long cpuBeginMs, long endNs, long cpuEndMs, long token, boolean isVsyncFrame);
    }

    private static final LooperMonitor MAIN = new LooperMonitor();
    private final CopyOnWriteArrayList<LooperDispatchListener> listeners = new CopyOnWriteArrayList<>();
    private boolean dispatching;
    private long beginNs;
    private long cpuBeginMs;

    public static void register(LooperDispatchListener listener) {
        // Setting this printer replaces any printer already on the main looper, and this stub
        // never forwards to it; the Matrix LooperMonitor wraps the previous printer and still
        // passes each line on.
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
            beginNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis());
            cpuBeginMs = SystemClock.currentThreadTimeMillis();
            for (LooperDispatchListener listener : listeners) {
                listener.dispatchBegin(beginNs, cpuBeginMs, beginNs);
            }
        } else if (x.charAt(0) == '<' && dispatching) {
            dispatching = false;
            long endNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis());
            long cpuEndMs = SystemClock.currentThreadTimeMillis();
            boolean vsync = x.contains("Choreographer$FrameHandler");
            for (LooperDispatchListener listener : listeners) {
                listener.dispatchEnd(beginNs, cpuBeginMs, endNs, cpuEndMs, beginNs, vsync);
            }
        }
    }
}
