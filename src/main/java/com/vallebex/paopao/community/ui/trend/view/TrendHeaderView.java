/*
 * Shows a trend publisher's avatar beside their name in a vertically centred row. The constructor
 * builds both child views once, and setData only rebinds them, so a reused view shows the new
 * publisher.
 */
package com.vallebex.paopao.community.ui.trend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.core.util.DensityUtil;
import com.kerry.image.loader.ImageLoader;
import com.vallebex.paopao.community.R;
import com.vallebex.paopao.service.app.ImageUrls;

import proto.nano.TrendProto.Trend;

/**
 * The head of a trend: its publisher's avatar and name. mType says where it shows (1: details).
 */
public class TrendHeaderView extends LinearLayout {
    private int mType;
    private final ImageView avatar;
    private final TextView name;

    public TrendHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // A single 40dp size sets both the square avatar and the gap before the name, which is a
        // quarter of it (10dp).
        int size = DensityUtil.dp2px(context, 40f);
        avatar = new ImageView(context);
        addView(avatar, new LayoutParams(size, size));
        name = new TextView(context);
        name.setPadding(size / 4, 0, 0, 0);
        addView(name);
    }

    public void setMType(int type) {
        this.mType = type;
    }

    public void setData(Trend trend) {
        // A trend with no publisher returns early, so the view keeps the name and avatar it showed
        // before.
        if (trend.publisher == null) {
            return;
        }
        name.setText(trend.publisher.name);
        // Size 0 means ImageUrls adds no resize parameters, so the original-size avatar is loaded.
        ImageLoader.getLoader().loadImage(avatar, ImageUrls.getSizedUrl(trend.publisher.icon, 0),
                R.drawable.skin_ic_default_round_dark_placeholder);
    }
}
