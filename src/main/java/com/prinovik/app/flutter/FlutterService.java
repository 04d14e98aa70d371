/*
 * Starts the FlutterActivityX container with a route url and a parameter map; toUserHomePage fills
 * that map with both ids under the keys myId and userId for PAGE_USER_HOME.
 */
package com.prinovik.app.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.BaseService;
import com.prinovik.app.flutter.activities.FlutterActivityX;
import com.vallebex.paopao.service.flutter.FlutterService2;

import java.util.HashMap;
import java.util.Map;

/**
 * The Flutter pages service: opens a Flutter page in the container FlutterActivityX.
 */
public class FlutterService extends BaseService implements FlutterService2 {
    /** The Flutter page of a user's home page. */
    public static final String PAGE_USER_HOME = "userHomePage";

    @Override
    public void toUserHomePage(long myId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("myId", myId);
        params.put("userId", userId);
        open(PAGE_USER_HOME, params);
    }

    private void open(String url, Map<String, Object> params) {
        Activity top = BaseApp.gStack.topActivity();
        // With no activity on top, the application context is used, and starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK; an activity context opens the page in its own task, so
        // the flag is left off.
        Context context = top != null ? top : BaseApp.gContext;
        Intent intent = FlutterActivityX.Companion.createRoute(FlutterActivityX.class).url(url).params(params).build(context);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
