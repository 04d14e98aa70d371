/*
 * Builds a horizontal row of equal-width text tabs at runtime and tracks which one is highlighted.
 * addTab gives each tab its list position as a view tag, so a click can report that position to
 * the OnSelectTabListener. Highlighting is separate: only selectTab restyles tabs, removing the
 * highlight from the previous one and applying it to the new one. A listener that wants clicks to
 * move the highlight must therefore call selectTab itself.
 */
package com.prinovik.app.user.ui.mewo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kerry.DensityUtil;
import com.prinovik.app.modules.user.R;

import java.util.ArrayList;
import java.util.List;

public class BestFriendTabView extends LinearLayout
        implements View.OnClickListener {

    /**
     * Kept in the same order as the child views, so a tab's position in this list equals its tag.
     */
    private List<RelativeLayout> tabLayouts = new ArrayList<>();

    private OnSelectTabListener listener;

    /**
     * Starts at 0, so the first selectTab un-highlights tab 0 even though it was never
     * highlighted.
     */
    private int selectedIndex;

    public BestFriendTabView(Context context) {
        super(context);
    }

    public BestFriendTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BestFriendTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTab(String title) {
        RelativeLayout tabLayout = createTabLayout(title);
        tabLayout.setOnClickListener(this);
        // The tag is the size before adding, so tabs are tagged 0, 1, 2 and so on.
        tabLayout.setTag(tabLayouts.size());
        tabLayouts.add(tabLayout);
        addView(tabLayout);
    }

    public void setOnSelectTabListener(OnSelectTabListener listener) {
        this.listener = listener;
    }

    public void selectTab(int index) {
        // Tabs are never removed here, and selectedIndex only ever holds 0 or an index that passed
        // this check. Once a tab exists, the un-highlight call below therefore cannot go out of
        // range.
        if (index >= tabLayouts.size() || index < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // Un-highlighting before highlighting means that reselecting the current index leaves it
        // highlighted.
        updateTabStyle(false, selectedIndex);
        updateTabStyle(true, index);
        selectedIndex = index;
    }

    public void updateTabStyle(boolean isSelected, int index) {
        RelativeLayout tabLayout = tabLayouts.get(index);
        // Relies on the child order from createTabLayout: the text at 0 and the underline at 1.
        TextView textView = (TextView) tabLayout.getChildAt(0);
        View viewLine = tabLayout.getChildAt(1);
        if (isSelected) {
            // setTextSize with a bare number is in sp, so selected tabs grow from 15 to 18 sp.
            textView.setTextSize(18);
            textView.setTextColor(Color.parseColor("#FF6451"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewLine.setVisibility(VISIBLE);
        } else {
            textView.setTextSize(15);
            textView.setTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_262626));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewLine.setVisibility(INVISIBLE);
        }
    }

    private void notifyTabSelected(int index) {
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }


    private RelativeLayout createTabLayout(String title) {
        RelativeLayout tabLayout = new RelativeLayout(getContext());
        // Zero width with weight 1 shares the row equally: three tabs in a 900px row get 300px
        // each.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        TextView textView = new TextView(getContext());
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setText(title);
        textView.setTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_262626));
        textView.setTextSize(15);
        textView.setLayoutParams(textViewParams);
        tabLayout.addView(textView);

        View viewLine = new View(getContext());
        viewLine.setBackgroundColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_FF6451));
        // A short underline, 10 wide and 2 high after conversion through DensityUtil, centred at
        // the tab's bottom.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(10), DensityUtil.dp2px(2.0F));
        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewLine.setLayoutParams(lineParams);
        // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when a
        // tab is selected.
        viewLine.setVisibility(INVISIBLE);
        tabLayout.addView(viewLine);
        tabLayout.setLayoutParams(params);
        return tabLayout;
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag set in addTab and only notifies the listener; it does not
        // restyle any tab.
        notifyTabSelected((int) view.getTag());
    }

    public interface OnSelectTabListener {
        void onTabSelected(int index);
    }
}
