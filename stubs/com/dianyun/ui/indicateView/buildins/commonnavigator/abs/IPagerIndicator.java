// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): the mark under the selected tab.
package com.dianyun.ui.indicateView.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position, int totalCount);
}
