// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): the navigator a MagicIndicator shows.
package com.dianyun.ui.indicateView;

/**
 * What a MagicIndicator shows: told when it is attached and which page is selected.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
