/*
 * A pager tab title with centred text that switches between two text sizes and two colours. The
 * tab indicator calls onSelected and onDeselected as the tab gains or loses the selection. Those
 * two calls apply whichever size and colour the setters stored for that state.
 */
package com.prinovik.app.hall.hall.yule.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title whose size and colour change when it is selected.
 */
public class YuleTabTitleView extends TextView implements IPagerTitleView {
    private float normalSize = 14;
    /**
     * Both sizes are in sp and start at 14, so selecting the tab changes its size only once
     * setTextSelectSize has given a different value.
     */
    private float selectSize = 14;
    /**
     * Colours start at 0, which Android reads as fully transparent, so text in a state whose
     * colour setter was never called turns invisible once that state is applied.
     */
    private int normalColor;
    private int selectedColor;

    public YuleTabTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setTextNormalSize(float size) {
        normalSize = size;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSelectSize(float size) {
        selectSize = size;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    /**
     * Sets the same padding on the left and right only; top and bottom are set to 0.
     */
    public void setPadding(int padding) {
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectSize);
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        setTextColor(normalColor);
    }
}
