/*
 * A text span that draws a bitmap as a RoundedBitmapDrawable. The corner radius comes from the
 * bitmap's shorter side, and the bounds match its pixel size.
 */
package com.prinovik.app.room.common.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.prinovik.app.widgets.VerticalImageSpan;

/**
 * A bitmap in a line of text, with rounded corners, centred on the line.
 */
public class RoundedBitmapSpan extends VerticalImageSpan {
    public RoundedBitmapSpan(Context context, Bitmap bitmap) {
        super(rounded(context, bitmap));
    }

    private static RoundedBitmapDrawable rounded(Context context, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // A quarter of the shorter side: an 80×40 bitmap gets a radius of 40 / 4 = 10.
        drawable.setCornerRadius(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 4f);
        // The bounds give the drawable its size in the line, the bitmap's own width and height.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }
}
