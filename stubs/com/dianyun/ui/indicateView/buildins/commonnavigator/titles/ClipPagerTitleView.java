// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): a tab title that changes colour when selected.
package com.dianyun.ui.indicateView.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Shows its text in the text colour, or in the clip colour while selected.
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int clipColor;
    private boolean selectedTab;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        normalColor = getCurrentTextColor();
        clipColor = normalColor;
    }

    public void setClipColor(int color) {
        clipColor = color;
        applyColor();
    }

    @Override
    public void setTextColor(int color) {
        normalColor = color;
        applyColor();
    }

    private void applyColor() {
        super.setTextColor(selectedTab ? clipColor : normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selectedTab = true;
        applyColor();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selectedTab = false;
        applyColor();
    }
}
