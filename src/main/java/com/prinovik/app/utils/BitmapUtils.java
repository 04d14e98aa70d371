/*
 * Builds and loads bitmaps: it renders a View into a new bitmap, rescales a bitmap, and decodes
 * images from a file path or from the app's assets. Both decoders use the same low-memory options
 * and return null instead of throwing when the source can't be read. Every method works on its
 * own, reached through the static INSTANCE.
 */
package com.prinovik.app.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapUtils {

    public static final BitmapUtils INSTANCE;

    /**
     * Draws the view into a new ARGB_8888 bitmap of exactly width×height. The view should already
     * be measured and laid out, and createBitmap rejects a zero or negative size with an
     * IllegalArgumentException.
     */
    public final Bitmap captureView(@NotNull View view, int width, int height) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        return bitmap;
    }

    /**
     * Passes true for filter, so the resize is smoothed rather than nearest-pixel. The aspect
     * ratio isn't kept unless the caller picks matching sizes.
     */
    @NotNull
    public final Bitmap scaleBitmap(@NotNull Bitmap bm, int newWidth, int newHeight) {
        Intrinsics.checkParameterIsNotNull(bm, "bm");
        Bitmap scaled = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        Intrinsics.checkExpressionValueIsNotNull(scaled, "Bitmap.createScaledBitma…ewWidth, newHeight, true)");
        return scaled;
    }

    /**
     * Returns null when nothing exists at the path or reading fails. FileNotFoundException is an
     * IOException, so a file removed after the exists check also ends in null.
     */
    @Nullable
    public final Bitmap decodeFile(@NotNull String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Gives the decoder a 16 KB scratch buffer.
        options.inTempStorage = new byte[16384];
        // RGB_565 stores 2 bytes per pixel and no alpha, half of ARGB_8888, so transparent areas
        // lose their transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        FileInputStream inputStream = (FileInputStream) null;

        try {
            inputStream = new FileInputStream(file);
            return BitmapFactory.decodeStream((InputStream) inputStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Opens fileName from the context's assets and decodes it with the same options as decodeFile.
     * It returns null on an IOException, such as an asset that doesn't exist.
     */
    @Nullable
    public final Bitmap decodeAsset(@Nullable Context context, @Nullable String fileName) {
        AssetManager assets;
        assets = context != null ? context.getAssets() : null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream inputStream = (InputStream) null;
        Bitmap bitmap;
        try {
            if (assets != null) {
                // A null fileName with a non-null context throws from Intrinsics instead of
                // returning null, because that exception isn't an IOException.
                if (fileName == null) {
                    Intrinsics.throwNpe();
                }

                inputStream = assets.open(fileName);
            }
            // When context is null no stream is opened, and decodeStream is called with a null
            // stream.
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return (Bitmap) null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return bitmap;
    }

    private BitmapUtils() {
    }

    static {

        BitmapUtils instance = new BitmapUtils();
        INSTANCE = instance;
    }
}
