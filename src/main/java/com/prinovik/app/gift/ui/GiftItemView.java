/*
 * A vertical grid cell built in code: a 48dp icon, then name, price and count texts, then a
 * horizontal progress bar. setData fills the icon, name and price from a GiftsBean and keeps its
 * gift id for getFlag, and setSelect tints the background. The count and bar start hidden and
 * appear on the first setGiftAmountNum or setProgress call; nothing here hides them again.
 */
package com.prinovik.app.gift.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinovik.app.image.ImageLoader;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.gift.data.GiftsBean;

/**
 * One cell of the gift grid: the gift's icon, name and price, drawn highlighted while selected.
 * A counted gift (the flower) also shows how many the player holds and the time to the next.
 */
public class GiftItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView name;
    private final TextView price;
    private final TextView amount;
    private final ProgressBar progress;
    private int flag;

    public GiftItemView(Context context) {
        this(context, null);
    }

    public GiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 48dp in pixels: at density 2.0 this is 96, so the icon is 96 by 96 and the bar 96 wide.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        // The order of these calls is the order on screen, since text appends each view as it
        // makes it; the bar is added last, below them.
        name = text(context, 0xFFFFFFFF);
        price = text(context, 0xFFFFC107);
        amount = text(context, 0xFFFFFFFF);
        amount.setVisibility(View.GONE);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(size, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes an 11sp text in the given ARGB color and adds it to this layout at once.
     */
    private TextView text(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextColor(color);
        view.setTextSize(11);
        addView(view);
        return view;
    }

    public void setData(GiftsBean gift) {
        flag = gift.getGiftId();
        name.setText(gift.getGiftName());
        price.setText(String.valueOf(gift.getPrice()));
        ImageLoader.load(getContext(), ImageUrls.getFullUrl(gift.getGiftIcon()), icon, false);
    }

    public void setSelect(boolean selected) {
        setSelected(selected);
        // The highlight color has alpha 0x55, so it is partly see-through; 0 is a fully
        // transparent background.
        setBackgroundColor(selected ? 0x55FF9947 : 0);
    }

    /**
     * The gift id the cell shows.
     */
    public int getFlag() {
        return flag;
    }

    public void setGiftAmountNum(int count) {
        amount.setVisibility(View.VISIBLE);
        // A count of 3 shows as x3.
        amount.setText("x" + count);
    }

    /**
     * Seconds until the next counted gift comes.
     */
    public void setProgress(int second) {
        progress.setVisibility(View.VISIBLE);
        // The bar's max is never set here, so the value counts against the default max of 100.
        progress.setProgress(second);
    }
}
