// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): the tabs of a CommonNavigator.
package com.dianyun.ui.indicateView.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
