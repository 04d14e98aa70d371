package com.prinovik.app.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prinovik.app.R;
import com.prinovik.app.user.login.login.LoginInitialActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the login screens the way the app does: the launcher, its privacy box and its phone-login
 * button; then whatever screen a route starts.
 */
final class LoginScreens {
    private LoginScreens() {
    }

    /**
     * The services outlive each test's app start: a test starts logged out.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Builds and shows the activity; closeAll ends it (the event bus outlives each test).
     */
    static <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    static void loggedOut() {
        com.dalvenix.core.service.ServiceContainer.get(com.vallebex.paopao.service.user.UserService.class)
                .getLoginManager().logout();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LoginInitialActivity startPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginInitialActivity start = build(LoginInitialActivity.class, launch);
        idle();
        return start;
    }

    /**
     * The launcher with the privacy box ticked, then its phone-login button: the phone login screen.
     */
    static LoginSelectActivity phoneLogin() {
        LoginInitialActivity start = startPage();
        start.findViewById(R.id.ll_privacy).performClick();
        start.findViewById(R.id.tvPhoneLogin).performClick();
        return open(LoginSelectActivity.class);
    }

    /**
     * The activity the last route started, built from its intent.
     */
    static <T extends Activity> T open(Class<T> type) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = build(type, intent);
        idle();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
