// Stand-in for Tencent Matrix (not served): the base of the trace plugin's tracers.
package com.tencent.matrix.trace.tracer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.trace.core.LooperMonitor;

/**
 * A tracer listens to the main looper's messages while it is alive.
 */
public abstract class Tracer implements LooperMonitor.LooperDispatchListener {
    private volatile boolean alive;

    public final synchronized void onStartTrace() {
        if (!alive) {
            alive = true;
            LooperMonitor.register(this);
        }
    }

    public final synchronized void onCloseTrace() {
        if (alive) {
            alive = false;
            LooperMonitor.unregister(this);
        }
    }

    public boolean isForeground() {
        return AppMethodBeat.isForeground();
    }

    public void doFrame(String scene, long start, long end, long frameCost, long input, long animation, long traversal) {
    }

    @Override
    public void dispatchBegin(long beginNs, long cpuBeginMs, long token) {
    }

    @Override
    public void dispatchEnd(long beginNs, long cpuBeginMs, long endNs, long cpuEndMs, long token, boolean isVsyncFrame) {
    }
}
