/*
 * Converts dp to pixels and reads screen size and density. Every method reads AppConfig.context,
 * which must be set before any call.
 */
package com.prinovik.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalvenix.core.AppConfig;

public class ScreenUtils {

    /**
     * dp转换成px
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, for example
        // 10dp at density 2.75 gives 27.5+0.5, so 28. Negative values truncate toward zero
        // instead.
        return (int) (dp * AppConfig.context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        // Both size methods fill a DisplayMetrics from the default display of the application
        // context's WindowManager.
        WindowManager wm = (WindowManager)AppConfig.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager)AppConfig.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取像素密度
     */
    public static float getScreenDensity() {
        return AppConfig.context.getResources().getDisplayMetrics().density;
    }
}
