package com.fenlario.module.hallpage.utils.image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalvenix.core.app.BaseApp;

import java.util.Collections;
import java.util.Set;

/**
 * Loads images as bitmaps (through Glide) for code that sizes its views from the bitmap.
 */
public class BitmapLoader {
    private static final BitmapLoader INSTANCE = new BitmapLoader();

    public static BitmapLoader getInstance() {
        return INSTANCE;
    }

    private BitmapLoader() {
    }

    /**
     * Loads url at width x height pixels (Integer.MIN_VALUE for the original size) and hands the
     * bitmap to the callback on the main thread; a failed load calls nothing.
     */
    public void loadBitmap(String url, int width, int height, final BitmapCallback callback) {
        requests(BaseApp.gContext).load(url).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callback.onBitmapLoaded(resource);
            }
        });
    }

    /**
     * The app-wide request manager (what Glide.with gives for the application context), made
     * directly so the support-library overloads of Glide.with are not needed.
     */
    private static RequestManager requests;

    private static synchronized RequestManager requests(Context context) {
        if (requests == null) {
            requests = new RequestManager(context.getApplicationContext(), new Lifecycle() {
                @Override
                public void addListener(LifecycleListener listener) {
                    listener.onStart();
                }
            }, new RequestManagerTreeNode() {
                @Override
                public Set<RequestManager> getDescendants() {
                    return Collections.emptySet();
                }
            });
        }
        return requests;
    }
}
