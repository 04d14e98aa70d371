// Stand-in for the WeChat and QQ sign-in SDKs (not served): answers a sign-in with an access token and the install's open id.
package com.thirdsignin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * A sign-in through a third-party account. The real SDKs hand over to the platform's app and come
 * back with the user's access token and open id; here the user is taken as having agreed there:
 * the answer carries a new access token and the open id this install holds for that platform
 * (made once, then kept), on the main thread. Nothing is logged in here: the caller does that.
 */
public final class ThirdSignIn {
    private static final String PREFS = "third_sign_in";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSignedIn(String platform, String accessToken, String openId);

        void onFailed(String platform, String message);
    }

    private ThirdSignIn() {
    }

    public static void signIn(Activity activity, final String platform, final Callback callback) {
        if (activity == null || callback == null) {
            return;
        }
        if (activity.isFinishing()) {
            MAIN.post(() -> callback.onFailed(platform, "activity finishing"));
            return;
        }
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "open_id_" + platform;
        String openId = prefs.getString(key, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, openId).apply();
        }
        final String id = openId;
        final String accessToken = UUID.randomUUID().toString().replace("-", "");
        MAIN.post(() -> callback.onSignedIn(platform, accessToken, id));
    }

    /**
     * The real SDKs read their answer from the activity result; this one answers directly.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void release() {
    }
}
