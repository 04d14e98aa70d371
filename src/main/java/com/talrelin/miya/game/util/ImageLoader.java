/*
 * Loads images into an ImageView with Glide through one shared instance. It does so only when the
 * view is non-null and the context is an Activity that is neither finishing nor destroyed;
 * otherwise each call returns without loading.
 */
package com.talrelin.miya.game.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader
{

    public static final ImageLoader instance = new ImageLoader();

    private ImageLoader() {
    }

    public void loadImage( Context context, String url, ImageView imageView, Integer placeHolderResId)
    {

        if (imageView == null || !(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A null, zero or negative placeholder id loads the image without a placeholder.
        if (placeHolderResId == null || placeHolderResId.intValue() <= 0) {
            Glide.with(activity).load(url).into(imageView);
        } else {
            Glide.with(activity).load(url).placeholder(placeHolderResId.intValue()).into(imageView);
        }
    }

    /**
     * Static helper driven by a bit mask. When bit 8 is set, the placeholder argument is replaced
     * with null, so the image loads without a placeholder.
     */
    public static void loadImage$default(ImageLoader loader, Context context, String url, ImageView imageView,
                                         Integer placeHolderResId, int mask, Object handler) {
        if ((mask & 8) != 0) {
            placeHolderResId = (Integer)null;
        }

        loader.loadImage(context, url, imageView, placeHolderResId);
    }

    public void loadImageResource(Context context, Integer resourceId, ImageView imageView)
    {
        if (imageView != null && context instanceof Activity) {
            Activity activity = (Activity)context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // The resource id is handed to Glide as an Integer, with no placeholder.
                Glide.with(activity).load(resourceId).into(imageView);
            }
        }

    }
}
