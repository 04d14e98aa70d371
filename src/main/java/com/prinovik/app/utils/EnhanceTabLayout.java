/*
 * A FrameLayout that wraps an inflated TabLayout and gives every tab a custom view with text and
 * an indicator bar. Styled attributes are read first and set colors, indicator size, text size and
 * tab mode. Tabs added through addTab are kept in customViews in the order they were added.
 * ViewPagerTabListener restyles all of them and moves the ViewPager whenever a tab is selected, so
 * setupWithViewPager has to be called for selection styling to happen.
 */
package com.prinovik.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinovik.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayout extends FrameLayout {

    private TabLayout tabLayout;

    private int indicatorColor;
    private int textColor;
    private int selectTextColor;
    private int indicatorWidth;
    private int indicatorHeight;
    private int textSize;
    private int tabMode;

    /**
     * Both lists grow with each addTab, and customViews index i is the view of tab i.
     */
    private List<String> titles;
    private List<View> customViews;

    public EnhanceTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Fills the style fields from XML. The fallbacks are the accent color for the indicator,
     * #666666 for text, a 1 px indicator height, width 0 (keep the layout's indicator size), 16sp
     * as pixels for text, and tab mode 1.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        indicatorColor = typedArray.getColor(R.styleable.EnhanceTabLayout_tabIndicatorColor,
                context.getResources().getColor(R.color.colorAccent));
        textColor = typedArray.getColor(R.styleable.EnhanceTabLayout_tabTextColor, Color.parseColor("#666666"));
        selectTextColor = typedArray.getColor(R.styleable.EnhanceTabLayout_tabSelectTextColor,
                context.getResources().getColor(R.color.color_575757));
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorHeight, 1);
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorWidth, 0);
        // The sp value is converted to pixels here, so textSize always holds pixels.
        textSize = typedArray.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabTextSize,
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                        context.getResources().getDisplayMetrics())));
        // Only 1 maps to MODE_FIXED, and any other value gives MODE_SCROLLABLE.
        tabMode = typedArray.getInt(R.styleable.EnhanceTabLayout_tab_Mode, 1);
        // The TypedArray has to be recycled after use.
        typedArray.recycle();
    }

    /**
     * Attributes are read before inflating because tabMode is applied to the TabLayout right after
     * it is found.
     */
    private void init(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        titles = new ArrayList<>();
        customViews = new ArrayList<>();
        View rootView =
                LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout, this, true);
        tabLayout = rootView.findViewById(R.id.enhance_tab_view);
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    }

    public List<View> getCustomViewList() {return customViews;}

    /**
     * Only tab selection is forwarded to the pager here. Nothing in this class moves the tabs when
     * the pager changes page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager, this));
    }

    public TabLayout getTabLayout() {return tabLayout;}

    /**
     * Styling comes only from ViewPagerTabListener, so a new tab looks like the inflated layout
     * until a selection event reaches the listener.
     */
    public void addTab(String title, boolean isSelected) {tabLayout.addTab(tabLayout.newTab().setCustomView(createTab(title)), isSelected);}

    private View createTab(String title) {
        titles.add(title);
        View tabView = createTabView(getContext(), title, indicatorWidth, indicatorHeight, textSize);
        ((TextView) tabView.findViewById(R.id.tab_item_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        customViews.add(tabView);
        return tabView;
    }

    /**
     * Inflates a tab item without a parent and sets its title. The indicator is resized to
     * indicatorWidth×indicatorHeight only when indicatorWidth is positive, so a height by itself
     * is ignored.
     */
    public static View createTabView(Context context, String title,
            int indicatorWidth, int indicatorHeight, int textSize) {
        View tabView =
                LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        TextView textView = tabView.findViewById(R.id.tab_item_text);
        if (indicatorWidth > 0) {
            View view = tabView.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = indicatorWidth;
            params.height = indicatorHeight;
            view.setLayoutParams(params);
        }
        textView.setTextSize(textSize);
        textView.setText(title);
        return tabView;
    }

    /**
     * Holds the tab layout weakly. If it has been collected, a selection still changes the pager
     * page but nothing is restyled.
     */
    static public class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

        private final WeakReference<EnhanceTabLayout> rootView;
        private final ViewPager viewPager;

        public ViewPagerTabListener(ViewPager viewPager, EnhanceTabLayout relativeTabLayout) {
            this.viewPager = viewPager;
            rootView = new WeakReference<>(relativeTabLayout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
            EnhanceTabLayout relativeTabLayout = rootView.get();
            if (relativeTabLayout != null) {
                List<View> list = relativeTabLayout.getCustomViewList();
                // Relies on list index matching tab position, which holds only for tabs added
                // through addTab. Tabs added straight to getTabLayout() would shift the match.
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        View view = list.get(i);
                        // A null entry ends the loop, and the tabs after it keep their previous
                        // style.
                        if (view == null) return;
                        TextView tv = view.findViewById(R.id.tab_item_text);
                        View indicator = view.findViewById(R.id.tab_item_indicator);
                        if (i == tab.getPosition()) {
                            tv.setTextColor(relativeTabLayout.selectTextColor);
                            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            indicator.setBackgroundColor(relativeTabLayout.indicatorColor);
                            indicator.setVisibility(VISIBLE);
                        } else {
                            tv.setTextColor(relativeTabLayout.textColor);
                            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            // INVISIBLE keeps the indicator's space, so the text doesn't shift
                            // when the selection moves.
                            indicator.setVisibility(INVISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
