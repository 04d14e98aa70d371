/*
 * Lists a trend's tags as one "#name" text each in a row, and rebuilds the row on every
 * setDataList call.
 */
package com.vallebex.paopao.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import proto.nano.TrendProto.TrendTag;

/**
 * The tags of a trend, one "#name" each.
 */
public class TrendTagView extends LinearLayout {

    public TrendTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<TrendTag> tags) {
        removeAllViews();
        for (TrendTag tag : tags) {
            TextView text = new TextView(getContext());
            text.setText("#" + tag.name);
            // The right padding of 24 raw pixels (not dp) separates each tag from the next.
            text.setPadding(0, 0, 24, 0);
            addView(text);
        }
    }
}
