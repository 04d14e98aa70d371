/*
 * RecyclerView that scrolls itself on a timer instead of by touch. An AutoScrollHelper calls
 * onAutoScroll after each interval, which moves the list one step and schedules the next call.
 * Scheduling is attempted from the constructors, on attach and when the view becomes visible, and
 * is cancelled on detach or when hidden.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.loop.scroll.auto.AutoScrollHelper;
import com.loop.scroll.auto.AutoScrollable;
import com.prinovik.app.common.util.ViewUtils;
import com.dalvenix.core.log.Logger;

public class LoopScrollRecyclerView extends RecyclerView implements AutoScrollable {

    private static final String TAG = "LoopScrollRecyclerView";

    /**
     * Matched against VERTICAL and HORIZONTAL; the default 0 equals HORIZONTAL, and any other
     * value makes every tick do nothing.
     */
    public int direction;
    public long autoScrollTimeInterval = 3000L;
    /**
     * Pixels moved per tick; at the default 0, each tick scrolls by nothing.
     */
    public int intervalScrollDistance;

    public LoopScrollRecyclerView(Context context) {
        super(context);
        setup();
    }

    public LoopScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public LoopScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public void setup() {
        startAutoScroll();
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public long getAutoScrollTimeInterval() {
        return autoScrollTimeInterval;
    }

    public void setAutoScrollTimeInterval(long autoScrollTimeInterval) {
        this.autoScrollTimeInterval = autoScrollTimeInterval;
    }

    public int getIntervalScrollDistance() {
        return intervalScrollDistance;
    }

    public void setIntervalScrollDistance(int intervalScrollDistance) {
        this.intervalScrollDistance = intervalScrollDistance;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(TAG, "onAttachedToWindow");
        startAutoScroll();
    }


    /**
     * Set on the first tick and cleared only by stopAutoScroll; while it is set, startAutoScroll
     * returns at once, so repeated attach or visibility calls never start a second chain.
     */
    boolean userScrolling = false;

    public void startAutoScroll() {
        if (userScrolling) {
            return;
        }
        // During construction the view is not attached yet, so setup's call stops here and the
        // first real schedule comes from onAttachedToWindow.
        if (isVisibleToUser()) {
            autoScrollHelper.schedule(autoScrollTimeInterval);
        } else {
            Logger.info(TAG, "LoopScrollRecyclerView is not visibility.");
        }
    }

    public void scrollOneStep() {
        switch (direction) {
            case VERTICAL:
                // Vertical steps animate with smoothScrollBy, while horizontal steps jump at once
                // with scrollBy.
                smoothScrollBy(0, intervalScrollDistance);
                break;
            case HORIZONTAL:
                scrollBy(intervalScrollDistance, 0);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug(TAG, "onDetachedFromWindow");
        pauseAutoScroll();
    }

    public void stopAutoScroll() {
        userScrolling = false;
        autoScrollHelper.cancel();
    }

    public void pauseAutoScroll() {
        stopAutoScroll();
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            startAutoScroll();
        } else {
            pauseAutoScroll();
        }

        super.onVisibilityChanged(changedView, visibility);
    }

    public boolean isVisibleToUser() {
        return isAttachedToWindow() && ViewUtils.isVisibleToUser(this);
    }

    /**
     * Field initializers run before the constructor bodies, so the helper already exists when
     * setup runs.
     */
    private AutoScrollHelper autoScrollHelper = new AutoScrollHelper(this);

    // Called by the helper on each tick: scroll one step and schedule the next tick.
    @Override
    public void onAutoScroll() {
        userScrolling = true;
        scrollOneStep();
        autoScrollHelper.schedule(autoScrollTimeInterval);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false here and in onInterceptTouchEvent ignores all touches, so the list moves
        // only on the timer.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
