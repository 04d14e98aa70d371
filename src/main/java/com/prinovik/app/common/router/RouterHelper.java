package com.prinovik.app.common.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens an address: a web address (http or https) in the web page screen with the title, any other
 * one as a route path (with its query as string extras).
 */
public final class RouterHelper {
    private RouterHelper() {
    }

    public static void navigate(Uri uri, String title, Context context, NavCallback callback) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            ARouter.getInstance().build("/common/webview/XWebViewActivity")
                    .withString("url", uri.toString())
                    .withString("title", title)
                    .navigation(context, callback);
            return;
        }
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(uri.getPath());
        for (String key : uri.getQueryParameterNames()) {
            postcard.withString(key, uri.getQueryParameter(key));
        }
        postcard.navigation(context, callback);
    }
}
