/*
 * Owns its ViewPager2 and posts the turn runnable on this view's handler, each turn posting the
 * next. start clears any pending turn before posting a new one, so repeated calls keep a single
 * chain. The activity's lifecycle drives start and stop through an observer adapter registered on
 * the first attach; detaching or the activity's destroy stops the chain.
 */
package com.prinovik.app.egg.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.ui.baseview.ViewUtils;
import com.prinovik.app.egg.widget.banner.util.BannerLifecycleObserver;
import com.prinovik.app.egg.widget.banner.util.BannerLifecycleObserverAdapter;
import com.prinovik.app.egg.widget.banner.util.ScrollSpeedManger;

/**
 * A banner over a vertical ViewPager2: with auto-play it turns to the next page every LOOP_TIME
 * ms, each turn taking the scroll time, and after the last page back to the first when it loops.
 * Auto-play runs while its screen is started.
 */
public class Banner extends FrameLayout implements BannerLifecycleObserver {
    private static final long LOOP_TIME = 3000;

    private final ViewPager2 viewPager2;
    private boolean autoPlay = true;
    private boolean loop = true;
    private int indicatorPosition;
    private int scrollTime = 600;
    private BannerLifecycleObserverAdapter lifecycleAdapter;

    /**
     * The chain stops, with no repost, when auto-play is off, there is no adapter, there are fewer
     * than two pages, or the last page is reached without loop. With 3 pages it goes 0 to 1 to 2
     * with smooth scrolls, then wraps from 2 to 0 with a jump, since smooth scrolling is false for
     * page 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = getAdapter();
            if (!autoPlay || adapter == null || adapter.getItemCount() < 2) {
                return;
            }
            int next = viewPager2.getCurrentItem() + 1;
            if (next >= adapter.getItemCount()) {
                if (!loop) {
                    return;
                }
                next = 0;
            }
            viewPager2.setCurrentItem(next, next != 0);
            postDelayed(this, LOOP_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ScrollSpeedManger.applyScrollSpeed(this);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // start also runs when auto-play is switched off, and its removeCallbacks clears the
        // pending turn, which stops the chain.
        start();
    }

    public void setLoop(boolean loop) {
        // Read only at the next wrap, so no restart is needed.
        this.loop = loop;
    }

    public void setIndicatorPosition(int indicatorPosition) {
        this.indicatorPosition = indicatorPosition;
    }

    public int getIndicatorPosition() {
        return indicatorPosition;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager2.setAdapter(adapter);
        // The restart makes the first turn on the new pages wait a full LOOP_TIME.
        start();
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return viewPager2.getAdapter();
    }

    public int getScrollTime() {
        return scrollTime;
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public void start() {
        // Removing first leaves at most one pending turn however often start is called.
        removeCallbacks(turn);
        if (autoPlay) {
            postDelayed(turn, LOOP_TIME);
        }
    }

    public void stop() {
        removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SupportActivity activity = ViewUtils.findActivityOrNull(this);
        // The null check keeps one observer per banner across re-attaches; without an activity
        // only code calling start and stop drives auto-play.
        if (lifecycleAdapter == null && activity != null) {
            lifecycleAdapter = new BannerLifecycleObserverAdapter(activity, this);
            activity.getLifecycle().addObserver(lifecycleAdapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the pending turn keeps it from running once the view has left the window; the
        // lifecycle observer stays until onDestroy.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        start();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        stop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stop();
        // Removing the observer and clearing the field lets a later attach register a fresh one.
        owner.getLifecycle().removeObserver(lifecycleAdapter);
        lifecycleAdapter = null;
    }
}
