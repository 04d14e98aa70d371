// Stand-in for com.kerry.image.loader.ImageLoader of the com.kerry utility library (not served): image loading over Glide 3.
package com.kerry.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.Collections;
import java.util.Set;

/**
 * Loads images into views through Glide: plain, with a placeholder shown until the image arrives
 * (and kept when it fails), or with rounded corners (radius in dp).
 */
public class ImageLoader implements ImageLoaderStrategy {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoaderStrategy getLoader() {
        return INSTANCE;
    }

    private ImageLoader() {
    }

    public void load(ImageView view, String url) {
        requests(view.getContext()).load(url).into(view);
    }

    public void display(ImageView view, String url) {
        load(view, url);
    }

    public void display(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder);
    }

    @Override
    public void loadImage(ImageView view, String url, int placeholder) {
        requests(view.getContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public void displayImage(ImageView view, String url) {
        display(view, url);
    }

    public void displayImage(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder);
    }

    /**
     * Loads the image as a bitmap; the callback gets it, or onFailed(-1), on the main thread.
     */
    public void loadBitmap(String url, final BitmapCallback callback) {
        requests(com.kerry.DensityUtil.getAppContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                callback.onFailed(-1);
            }
        });
    }

    public void displayRoundImage(ImageView view, int radius, int placeholder, String url) {
        loadRoundImage(view, radius, placeholder, url);
    }

    public void loadRoundImage(ImageView view, int radius, int placeholder, String url) {
        Context context = view.getContext();
        requests(context).load(url).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new CenterCrop(context), new RoundTransformation(context, radius)).into(view);
    }

    public void load(ImageView view, int radius, int placeholder, String url) {
        loadRoundImage(view, radius, placeholder, url);
    }

    public void loadWithPlaceholder(ImageView view, int radius, int placeholder, String url) {
        loadRoundImage(view, radius, placeholder, url);
    }

    public void load(View view, String url, int placeholder) {
        loadViewImage(view, url, placeholder);
    }

    /**
     * Loads into any view: an ImageView shows the image, another view gets it as its background.
     */
    public void loadViewImage(final View view, String url, int placeholder) {
        requests(view.getContext()).load(url).placeholder(placeholder).error(placeholder)
                .into(new ViewTarget<View, GlideDrawable>(view) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        show(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        show(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        show(resource);
                    }

                    private void show(Drawable drawable) {
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(drawable);
                        } else {
                            view.setBackground(drawable);
                        }
                    }
                });
    }

    /**
     * Clips the image to a rectangle with rounded corners.
     */
    private static final class RoundTransformation extends BitmapTransformation {
        private final float radius;

        RoundTransformation(Context context, int radiusDp) {
            super(context);
            this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "kerry.round." + radius;
        }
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
