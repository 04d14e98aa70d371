/*
 * Robolectric tests that FlutterService2.toUserHomePage starts FlutterActivityX with the user-home
 * page, my id and the user id, and that the running container reacts to FlutterEvent posts on
 * EventCenter. Those posts change the status bar style and show or hide a loading dialog. The
 * helper reads the started intent from the application shadow and builds the container from it, so
 * the container sees exactly the extras the service set. Every assertion follows its post without
 * idling, which shows each event is handled during the post.
 */
package com.prinovik.app.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.flutter.activities.FlutterActivityX;
import com.prinovik.app.widgets.dialog.LoadingDialog;
import com.vallebex.paopao.service.flutter.FlutterService2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlutterContainerTest {

    /**
     * From a screen of this start (a row's screen), as the fans and broadcast rows do.
     */
    private static ActivityController<FlutterActivityX> openUserHomePage(long myId, long userId) {
        Robolectric.buildActivity(Activity.class).setup();
        ServiceContainer.get(FlutterService2.class).toUserHomePage(myId, userId);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlutterActivityX.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FlutterActivityX.class, started).setup();
    }

    /**
     * Depth-first, collects the text of every TextView in the tree. A TextView is not searched
     * further, because only ViewGroups are walked into.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void userHomePageOpensTheContainerWhichFollowsThePagesEvents() {
        ActivityController<FlutterActivityX> controller = openUserHomePage(7, 42);
        FlutterActivityX container = controller.get();
        List<String> shown = texts(container.getWindow().getDecorView());
        // Passing the collected texts as the message prints them if the check fails.
        assertTrue(shown.toString(), shown.contains(FlutterService.PAGE_USER_HOME));
        assertTrue(shown.toString(), shown.contains("myId: 7"));
        assertTrue(shown.toString(), shown.contains("userId: 42"));

        // The "dark" style sets the light-status-bar flag, which asks for dark icons; the check
        // only tests that the bit is set.
        EventCenter.post(new FlutterEvent.SetStatusBarStyle("dark"));
        int flags = container.getWindow().getDecorView().getSystemUiVisibility();
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // With false, the loading dialog cannot be cancelled.
        EventCenter.post(new FlutterEvent.ShowLoading(false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        EventCenter.post(new FlutterEvent.HideLoading());
        assertFalse(dialog.isShowing());
        // Running the rest of the lifecycle leaves no live container for later tests.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPausedContainerShowsNoLoadingAndClosesItsDialogAtTheEnd() {
        ActivityController<FlutterActivityX> controller = openUserHomePage(1, 2);
        EventCenter.post(new FlutterEvent.ShowLoading(true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        controller.pause();
        // Resetting clears Robolectric's record of dialogs, so a null afterwards means the post
        // made while paused created none.
        ShadowDialog.reset();
        EventCenter.post(new FlutterEvent.ShowLoading(true));
        assertNull(ShadowDialog.getLatestDialog());

        // Destroying the container dismisses the dialog it opened while it was resumed.
        controller.stop().destroy();
        assertFalse(dialog.isShowing());
    }
}
