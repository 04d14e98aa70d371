// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): keeps indicators on the selected page.
package com.dianyun.ui.indicateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the attached indicators to the selected page.
 */
public class IndicatorHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int selected = -1;

    public void attachMagicIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void handlePageSelected(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(position);
        }
    }
}
