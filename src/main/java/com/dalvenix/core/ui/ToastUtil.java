/*
 * Resolves string ids and shows toasts with BaseApp's context, posting to the main looper from
 * other threads; showToast only forwards to show.
 */
package com.dalvenix.core.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvenix.core.app.BaseApp;

/**
 * Short toasts on the main thread; an empty text shows nothing.
 */
public final class ToastUtil {
    /**
     * Created on class load, so posted toasts run on the main thread through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(int resId) {
        Context context = BaseApp.getContext();
        if (context != null) {
            show(context.getString(resId));
        }
    }

    public static void show(String msg) {
        Context context = BaseApp.getContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Compared by identity: a thread with no looper gets null here and takes the post branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
