// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): a tab title in two colours.
package com.dianyun.ui.indicateView.buildins.commonnavigator.titles;

import android.content.Context;
import android.widget.TextView;

import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title in the selected colour while its tab is selected, in the normal colour otherwise.
 */
public class ColorTitleView extends TextView implements IPagerTitleView {
    private int selectedColor;
    private int normalColor;

    public ColorTitleView(Context context) {
        super(context);
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        setTextColor(color);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
