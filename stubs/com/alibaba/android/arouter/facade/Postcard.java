// Stand-in for the ARouter API: Postcard, one navigation request (path, extras) that the router completes from its route tables.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard extends RouteMeta {
    private final Bundle extras = new Bundle();

    public Postcard(String path, String group) {
        setPath(path);
        setGroup(group);
    }

    /** The extras given by the with* calls: the activity's Intent extras or the fragment's arguments. */
    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /** Lets the request skip interceptors. No interceptor exists, so there is nothing to skip. */
    public Postcard greenChannel() {
        return this;
    }

    /** Opens the route with the application context; returns the fragment for a fragment route, else null. */
    public Object navigation() {
        return navigation(null, null);
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, callback);
    }
}
