/*
 * A horizontal row of dots for the banner. setCount rebuilds the dots and selects the first, and
 * selectPosition marks exactly the dot at the given index as selected.
 */
package com.prinovik.app.user.ui.mewo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.prinovik.app.modules.user.R;

/**
 * The dots under the zone's banner, one a cover, the current one selected.
 */
public class ZoneBannerIndicator extends LinearLayout {
    public ZoneBannerIndicator(Context context) {
        this(context, null);
    }

    public ZoneBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * count dots; 0 (or 1) shows none.
     */
    public void setCount(int count) {
        removeAllViews();
        // Negative counts also leave no dots, once the old ones are removed.
        if (count <= 1) {
            return;
        }
        // 6 dp in pixels, used for the dot's width, its height and the gap after it; for example,
        // density 2 gives 12 px dots 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.zone_banner_dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(size);
            addView(dot, params);
        }
        selectPosition(0);
    }

    public void selectPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position out of range selects no dot.
            getChildAt(i).setSelected(i == position);
        }
    }
}
