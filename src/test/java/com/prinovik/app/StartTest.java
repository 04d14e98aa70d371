/*
 * Starts the app as the launcher would and checks the first screen. The Application must be App
 * and must be what BaseApp returns, and the launcher must be the initial login activity. That
 * activity must show the privacy box with two tappable links and a non-empty phone-login entry.
 */
package com.prinovik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.core.app.BaseApp;
import com.prinovik.app.user.login.login.LoginInitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsPrivacyBoxLinksAndPhoneLogin() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app, BaseApp.getContext());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginInitialActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoginInitialActivity.class, launch).setup().get();
        // Once setup finishes, this activity must be on top of the activity stack, which shows
        // that creating it registered it there.
        assertSame(activity, BaseApp.gStack.getTopActivity());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_privacy).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_privacy).getVisibility());
        TextView privacy = activity.findViewById(R.id.tv_privacy_content);
        Spanned text = (Spanned) privacy.getText();
        // Links are found as ClickableSpans over the whole text. Exactly two are expected, and the
        // first must cover the agreement title word for word.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        TextView phoneLogin = activity.findViewById(R.id.tvPhoneLogin);
        assertEquals(View.VISIBLE, phoneLogin.getVisibility());
        // Only non-empty text is required, so the label's wording can change without failing the
        // test.
        assertTrue(phoneLogin.getText().length() > 0);
    }
}
