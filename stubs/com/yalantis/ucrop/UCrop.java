// Stand-in for uCrop (com.yalantis.ucrop), which no registry serves: the called members; the crop
// itself is done by UCropActivity below.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Crops a picture to an aspect ratio and a largest size; the result comes to the activity's
 * onActivityResult with REQUEST_CROP.
 */
public final class UCrop {
    public static final int REQUEST_CROP = 69;

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra("source", source).putExtra("output", destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtra("quality", options.quality).putExtra("format", options.format.name());
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra("ratio", x / y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra("maxWidth", width).putExtra("maxHeight", height);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * The crop's output settings; the looks (grid, bars, controls) have no screen here.
     */
    public static class Options {
        int quality = 90;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public void setCompressionQuality(int quality) {
            this.quality = quality;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setHideBottomControls(boolean hide) {
        }
    }
}
