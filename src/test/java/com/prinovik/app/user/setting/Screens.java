/*
 * Static helpers shared by the setting tests. login() logs a player in through LoginManager and
 * drops the screens that login started. route() navigates with ARouter, and started() builds the
 * activity from the next started intent and records its controller. closeAll() destroys those
 * activities and logs out, which gives the next test a clean start. clickText() searches a view
 * tree for a text and clicks the first view that shows it.
 */
package com.prinovik.app.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs a player in at the server stand-in and opens screens by their routes, as the app does.
 */
final class Screens {
    /**
     * Holds controllers from started() until closeAll destroys them and clears the list.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    /**
     * Runs every task queued on the main looper, including the posted server answers and the
     * activity starts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static UserService users() {
        return ServiceContainer.get(UserService.class);
    }

    /**
     * Logs in with the phone number and password; the hall it opens is not shown.
     */
    static void login(String phone, String password) {
        users().getLoginManager().loginWithPassword(LoginManager.TYPE_PHONE, "86", phone, password);
        idle();
        // Clearing the queue makes the next started() read the route's intent instead of the
        // screen that login started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Opens the route from the app and shows the activity it started.
     */
    static <T extends Activity> T route(String path, Class<T> type) {
        // Robolectric only records the started intent; started() builds the activity from it.
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return started(type);
    }

    static <T extends Activity> T started(Class<T> type) {
        // Idles first so the navigation's start is recorded. Asserts that an intent exists and
        // names the expected class before building it.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Only activities not yet destroyed are taken through pause, stop and destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        // Logging out here is what makes the next test start logged out, because the setting tests
        // have no @Before logout.
        users().getLoginManager().logout();
        idle();
    }

    /**
     * Clicks the view under root that shows this text.
     */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        idle();
    }

    /**
     * Searches depth first in child order and returns the first match, or null. contentEquals
     * compares the text's characters, so styled text matches a plain String.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
