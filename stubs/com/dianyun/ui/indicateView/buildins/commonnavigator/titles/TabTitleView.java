// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): a tab title made from a layout.
package com.dianyun.ui.indicateView.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title whose content is a layout; selection shows as full opacity.
 */
public class TabTitleView extends FrameLayout implements IPagerTitleView {
    public TabTitleView(Context context) {
        super(context);
    }

    public void setContentView(int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setAlpha(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setAlpha(0.6f);
    }
}
