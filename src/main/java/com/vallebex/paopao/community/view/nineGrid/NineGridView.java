/*
 * Lays out up to nine trend pictures as a vertical stack of rows three wide, each picture
 * centre-cropped and loaded at original size. setMMaxWidth and setMMaxHeight must be called before
 * setData, because the cell sizes are read there; left at 0, every picture gets zero size.
 */
package com.vallebex.paopao.community.view.nineGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kerry.image.loader.ImageLoader;
import com.vallebex.paopao.community.R;
import com.vallebex.paopao.service.app.ImageUrls;

import proto.nano.TrendProto.TrendMedia;

/**
 * A trend's pictures: one alone fills mMaxWidth x mMaxHeight; more (up to nine) stand in rows of
 * three, each a third of mMaxWidth square.
 */
public class NineGridView extends LinearLayout {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    private int mMaxWidth;
    private int mMaxHeight;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
    }

    public void setMMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
    }

    public void setData(TrendMedia[] media) {
        removeAllViews();
        // Pictures after the ninth are dropped, and an empty array leaves the view with no rows.
        int count = Math.min(media.length, MAX_COUNT);
        // For example, mMaxWidth 900 gives 300-pixel cells, and five pictures make one row of
        // three and one row of two.
        int cell = mMaxWidth / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // Index 0 always opens the first row, so row is set before any picture is added to it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView picture = new ImageView(getContext());
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(picture, count == 1 ? new LayoutParams(mMaxWidth, mMaxHeight) : new LayoutParams(cell, cell));
            ImageLoader.getLoader().loadImage(picture, ImageUrls.getSizedUrl(media[i].url, 0),
                    R.drawable.skin_ic_default_round_dark_placeholder);
        }
    }
}
