/*
 * Shows an avatar by handing it to ImageLoader.load, where round picks the round placeholder
 * instead of the square one.
 */
package com.prinovik.app.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Avatar display.
 */
public final class ImageHelper {
    private ImageHelper() {
    }

    public static void displayAvatar(Context context, String icon, ImageView view, boolean round) {
        ImageLoader.load(context, icon, view, round);
    }
}
