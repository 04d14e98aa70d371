package com.prinovik.app.hall.hall.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * Colours a room's label by what it says: each label text keeps one colour of the palette, so
 * equal labels look alike and different ones mostly differ.
 */
public final class LabelStyleHelper {
    private static final int[] COLORS = {
            Color.parseColor("#FF6A8A"), Color.parseColor("#7B61FF"), Color.parseColor("#23B7E5"),
            Color.parseColor("#F5A623"), Color.parseColor("#27AE60")
    };

    private LabelStyleHelper() {
    }

    public static void applyLabelStyle(TextView view, String label) {
        int color = COLORS[Math.abs((label == null ? 0 : label.hashCode()) % COLORS.length)];
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100f);
        background.setColor(color);
        view.setBackground(background);
        view.setTextColor(Color.WHITE);
    }
}
