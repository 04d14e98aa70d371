package com.prinovik.app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prinovik.app.R;
import com.vallebex.paopao.service.app.ImageUrls;

/**
 * Loads images from the server's image paths into views through Glide.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Loads the image at the path; round shows the round avatar placeholder until it arrives
     * (and when it fails), otherwise the square one.
     */
    public static void load(Context context, String path, ImageView view, boolean round) {
        int placeholder = round ? R.drawable.skin_ic_default_round_dark_placeholder : R.drawable.skin_ic_square_dark_placeholder;
        Glide.with(context).load(ImageUrls.getFullUrl(path)).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * Shows the drawable resource.
     */
    public static void load(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    /**
     * Shows the placeholder drawable in place of an image.
     */
    public static void placeholder(Context context, int placeholder, ImageView view) {
        Glide.clear(view);
        view.setImageResource(placeholder);
    }
}
