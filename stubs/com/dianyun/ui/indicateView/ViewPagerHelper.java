// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): ties an indicator to a ViewPager.
package com.dianyun.ui.indicateView;

import androidx.viewpager.widget.ViewPager;

/**
 * Selects the indicator's title of each page the pager shows.
 */
public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
