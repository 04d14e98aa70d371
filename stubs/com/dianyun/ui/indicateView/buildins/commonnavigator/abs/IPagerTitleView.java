// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): a tab title.
package com.dianyun.ui.indicateView.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
