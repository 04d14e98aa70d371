/*
 * Tests the start page shown to a logged-out user. Its privacy links and feedback button start no
 * screen, and phone login needs the privacy box ticked. One-click login through OneKeyLoginManager
 * logs in account 10001 and stores login type 4, so the next start page shows a last-login badge.
 * A maintenance message set at the server shows in a dialog on the page. LoginScreens logs out
 * before each test and closes every screen after it.
 */
package com.prinovik.app.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dalvenix.core.service.ServiceContainer;
import com.kerry.data.SharedData;
import com.prinovik.app.R;
import com.prinovik.app.common.MaintenanceDialog;
import com.prinovik.standin.StandInServer;
import com.vallebex.paopao.service.app.AppService;
import com.prinovik.app.user.login.login.LoginInitialActivity;
import com.vallebex.paopao.service.user.UserKeys;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginInitialActivityTest {
    @Before
    public void loggedOut() {
        LoginScreens.loggedOut();
    }

    @After
    public void closeScreens() {
        LoginScreens.closeAll();
    }

    @Test
    public void phoneLoginOpensTheLoginScreenAndTheLinksEndAsLostRoutes() {
        LoginInitialActivity start = LoginScreens.startPage();
        TextView privacy = start.findViewById(R.id.tv_privacy_content);
        Spanned text = (Spanned) privacy.getText();
        // Clicks each link span in the privacy text the way a tap would.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(privacy);
        }
        start.findViewById(R.id.tvFeedback).performClick();
        LoginScreens.idle();
        // No link and no feedback click started a screen, and the start page is still open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(start.isFinishing());

        // The privacy box is ticked first. Without the tick, phone login only asks, as the next
        // test shows.
        start.findViewById(R.id.ll_privacy).performClick();
        start.findViewById(R.id.tvPhoneLogin).performClick();
        // open asserts that the next started screen is LoginSelectActivity and builds it.
        LoginScreens.open(LoginSelectActivity.class);
    }

    @Test
    public void phoneLoginWithThePrivacyBoxUntickedOnlyAsks() {
        LoginInitialActivity start = LoginScreens.startPage();
        start.findViewById(R.id.tvPhoneLogin).performClick();
        LoginScreens.idle();
        // The unticked box raises a dialog instead of starting a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void oneClickLoginLogsTheDevicesAccountInAndShowsTheBadgeNextTime() {
        // With INIT_SHANYAN_SUCCESS set, the start page opens the SDK's auth page and hides its
        // own phone-login button.
        SharedData.getInstance().putBoolean("INIT_SHANYAN_SUCCESS", true);
        LoginInitialActivity start = LoginScreens.startPage();
        OneKeyLoginManager sdk = OneKeyLoginManager.getInstance();
        assertTrue(sdk.isAuthPageShown());
        assertEquals(View.GONE, start.findViewById(R.id.tvPhoneLogin).getVisibility());

        // The SDK's checkbox must be ticked before its login click. idle then lets the login
        // finish.
        sdk.clickCheckBox();
        sdk.clickLogin();
        LoginScreens.idle();
        UserSession session = ServiceContainer.get(UserService.class).getUserSession();
        assertTrue(session.isLogin());
        assertEquals(10001L, session.getMasterProfile().getId());
        // A one-click login stores 4 as the last login type.
        assertEquals(4, SharedData.getInstance().getInt(UserKeys.LAST_LOGIN_TYPE, -1));

        sdk.finishAuthActivity();
        // The flag is cleared so the next start page uses its own layout, where lastLoginView
        // shows the stored type.
        SharedData.getInstance().putBoolean("INIT_SHANYAN_SUCCESS", false);
        LoginInitialActivity again = LoginScreens.startPage();
        assertEquals(View.VISIBLE, again.findViewById(R.id.lastLoginView).getVisibility());
    }

    @Test
    public void maintenanceNoticeFromTheServerShowsOnTheStartPage() {
        StandInServer.getInstance().users().setMaintainMessage("服务器维护中");
        // The refresh pulls basic info, including the message, before the start page opens.
        ServiceContainer.get(AppService.class).getAppBasicMgr().getBasicInfo().refresh();
        LoginScreens.idle();

        LoginScreens.startPage();
        MaintenanceDialog dialog = (MaintenanceDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务器维护中", dialog.getMessage());
    }
}
