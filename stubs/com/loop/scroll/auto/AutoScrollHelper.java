// Stand-in for com.loop.scroll.auto.AutoScrollHelper of the loop-scroll library (not served).
package com.loop.scroll.auto;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks an AutoScrollable on the main thread: schedule(delay) calls its onAutoScroll once after
 * delay ms (replacing a tick already due); cancel drops the pending tick.
 */
public class AutoScrollHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick;

    public AutoScrollHelper(final AutoScrollable scrollable) {
        this.tick = scrollable::onAutoScroll;
    }

    public void schedule(long delayMillis) {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
