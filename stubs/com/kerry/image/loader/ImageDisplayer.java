// Stands in for the com.kerry image displayer (not served): loads an address into a view with Glide 3.
package com.kerry.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageDisplayer {
    private static final ImageDisplayer INSTANCE = new ImageDisplayer();

    private ImageDisplayer() {
    }

    public static ImageDisplayer getInstance() {
        return INSTANCE;
    }

    public void display(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
