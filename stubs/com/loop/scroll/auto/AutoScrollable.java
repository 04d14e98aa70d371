// Stand-in for com.loop.scroll.auto.AutoScrollable of the loop-scroll library (not served).
package com.loop.scroll.auto;

/**
 * A view that AutoScrollHelper moves on each tick.
 */
public interface AutoScrollable {
    void onAutoScroll();
}
