/*
 * Makes a ViewPager2-based Banner page at a fixed speed. applyScrollSpeed puts a ScrollSpeedManger
 * in place of the pager's inner RecyclerView layout manager. It then uses reflection to point the
 * pager's own layout-manager references at it, so later smooth scrolls go through
 * smoothScrollToPosition, whose scroller uses the banner's scroll time for any distance.
 */
package com.prinovik.app.egg.widget.banner.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.prinovik.app.egg.widget.banner.Banner;

import java.lang.reflect.Field;

public class ScrollSpeedManger extends LinearLayoutManager {
    private Banner banner;

    public ScrollSpeedManger(Banner banner, LinearLayoutManager layoutManager) {
        // Built from the layout manager it replaces, so it keeps that manager's orientation.
        super(banner.getContext(), layoutManager.getOrientation(), false);
        this.banner = banner;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                return ScrollSpeedManger.this.banner.getScrollTime();
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static void applyScrollSpeed(Banner banner) {
        // Below 100 the pager keeps its default scrolling; the swap happens only from 100 upward.
        if (banner.getScrollTime() >= 100) {
            try {
                ViewPager2 mViewPager2 = banner.getViewPager2();
                // Assumes the pager's first child is its RecyclerView; any other child makes this
                // cast throw, and the catch below absorbs it.
                RecyclerView mViewPager2RecyclerView = (RecyclerView) mViewPager2.getChildAt(0);

                // disable Over-Scrolling
                mViewPager2RecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                // set ScrollSpeedManger
                ScrollSpeedManger scrollSpeedManger = new ScrollSpeedManger(
                        banner, (LinearLayoutManager) (mViewPager2RecyclerView.getLayoutManager()));
                mViewPager2RecyclerView.setLayoutManager(scrollSpeedManger);
                // The pager and its helpers keep their own references to the old layout manager;
                // left alone, they would read positions from a manager that is no longer attached.
                Field mPageTransformerAdapterField = ViewPager2.class.getDeclaredField("mLayoutManager");
                mPageTransformerAdapterField.setAccessible(true);
                mPageTransformerAdapterField.set(mViewPager2, scrollSpeedManger);
                Field pageTransformerAdapterField = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
                pageTransformerAdapterField.setAccessible(true);
                Object pageTransformerAdapter = pageTransformerAdapterField.get(mViewPager2);
                if (pageTransformerAdapter != null) {
                    Field layoutManagerField = pageTransformerAdapter.getClass().getDeclaredField("mLayoutManager");
                    layoutManagerField.setAccessible(true);
                    layoutManagerField.set(pageTransformerAdapter, scrollSpeedManger);
                }
                Field mRecyclerViewField = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
                mRecyclerViewField.setAccessible(true);
                Object innerTarget = mRecyclerViewField.get(mViewPager2);
                if (innerTarget != null) {
                    Field layoutManager = innerTarget.getClass().getDeclaredField("mLayoutManager");
                    layoutManager.setAccessible(true);
                    layoutManager.set(innerTarget, scrollSpeedManger);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
