/*
 * Robolectric tests of the phone login screen, each reached through LoginScreens.phoneLogin with
 * the privacy box ticked. Every test starts with the user service logged out and ends with
 * LoginScreens closing the activities it built. The tests click and type into views by id, then
 * idle the main looper so the login request and the server's answer run. They then check the
 * UserService session, the latest toast or dialog, or the intent the screen started.
 */
package com.prinovik.app.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.R;
import com.prinovik.app.user.login.login.LoginInspectActivity;
import com.prinovik.standin.StandInServer;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginSelectActivityTest {
    /**
     * Logging out before each test keeps a session from an earlier test from making isLogin true
     * here.
     */
    @Before
    public void loggedOut() {
        LoginScreens.loggedOut();
    }

    /**
     * Destroys every activity LoginScreens built in this test, so none of them is still running
     * when the next test starts.
     */
    @After
    public void closeScreens() {
        LoginScreens.closeAll();
    }


    /**
     * The session is read from the service container on every call, so each assert sees its state
     * after the last idle.
     */
    private static UserSession session() {
        return ServiceContainer.get(UserService.class).getUserSession();
    }

    /**
     * Clicks the login-type toggle, then types the account and password and submits. The final
     * idle lets the request and its answer run before the caller asserts. The screen is returned
     * still open, so callers can check isFinishing.
     */
    private static LoginSelectActivity passwordLogin(String account, String password) {
        LoginSelectActivity screen = LoginScreens.phoneLogin();
        screen.findViewById(R.id.tv_change_login_type).performClick();
        LoginScreens.type(screen, R.id.et_phone_id, account);
        LoginScreens.type(screen, R.id.et_password, password);
        screen.findViewById(R.id.btn_next).performClick();
        LoginScreens.idle();
        return screen;
    }

    @Test
    public void passwordLoginWithTheRightPasswordLogsIn() {
        // The id 10002 is the profile StandInServer holds for this account.
        passwordLogin("13800000002", "qwe456");
        assertTrue(session().isLogin());
        assertEquals(10002L, session().getMasterProfile().getId());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        // The password is one character off. The toast carries the server's error text with its
        // code, and the screen stays open for another try.
        LoginSelectActivity screen = passwordLogin("13800000002", "qwe457");
        assertFalse(session().isLogin());
        assertEquals("账号或密码错误(1002)", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefused() {
        // An empty password gets its own toast and leaves the session logged out.
        passwordLogin("13800000002", "");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        assertFalse(session().isLogin());
    }

    @Test
    public void smsCodeLoginWithTheServersCodeLogsIn() {
        // Without the toggle click the screen stays in code mode, so btn_next asks for an SMS
        // code. The code box then shows and the resend label starts its 60-second countdown.
        LoginSelectActivity screen = LoginScreens.phoneLogin();
        LoginScreens.type(screen, R.id.et_phone_id, "13800000003");
        screen.findViewById(R.id.btn_next).performClick();
        LoginScreens.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_sms).getVisibility());
        assertEquals("重新获取(60s)", ((TextView) screen.findViewById(R.id.tv_resend)).getText().toString());

        // Typing the code StandInServer recorded for this phone is enough to log in; no button is
        // pressed after it.
        LoginScreens.type(screen, R.id.verification_code_view, StandInServer.getInstance().lastSmsCode("13800000003"));
        LoginScreens.idle();
        assertTrue(session().isLogin());
        assertEquals(10003L, session().getMasterProfile().getId());
    }

    @Test
    public void wrongSmsCodeFails() {
        LoginSelectActivity screen = LoginScreens.phoneLogin();
        LoginScreens.type(screen, R.id.et_phone_id, "13800000003");
        screen.findViewById(R.id.btn_next).performClick();
        LoginScreens.idle();
        String sent = StandInServer.getInstance().lastSmsCode("13800000003");
        // Picks a code that can never match the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        LoginScreens.type(screen, R.id.verification_code_view, sent.equals("000000") ? "111111" : "000000");
        LoginScreens.idle();
        assertFalse(session().isLogin());
        assertEquals("验证码错误(1004)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithThePrivacyBoxUntickedOnlyAsks() {
        LoginSelectActivity screen = LoginScreens.phoneLogin();
        // phoneLogin already ticked the box, so this click unticks it. Submitting then only shows
        // a dialog and sends no login.
        screen.findViewById(R.id.ll_privacy).performClick();
        screen.findViewById(R.id.tv_change_login_type).performClick();
        LoginScreens.type(screen, R.id.et_phone_id, "13800000002");
        LoginScreens.type(screen, R.id.et_password, "qwe456");
        screen.findViewById(R.id.btn_next).performClick();
        LoginScreens.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(session().isLogin());
    }

    @Test
    public void eyeShowsThePasswordAndForgotPasswordOpensTheLoginFlow() {
        LoginSelectActivity screen = LoginScreens.phoneLogin();
        screen.findViewById(R.id.tv_change_login_type).performClick();
        EditText password = screen.findViewById(R.id.et_password);
        // The first eye click switches the field to HideReturnsTransformationMethod, which shows
        // the password; the second click switches it away again.
        screen.findViewById(R.id.fl_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        screen.findViewById(R.id.fl_eye).performClick();
        assertNotEquals(HideReturnsTransformationMethod.class, password.getTransformationMethod().getClass());

        screen.findViewById(R.id.tv_forget_password).performClick();
        LoginScreens.idle();
        // peekNextStartedActivity reads the forgot-password intent without building the screen.
        // The phone extra is empty because no number was typed.
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LoginInspectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("login_inspect_enter_type", 0));
        assertEquals(1, intent.getIntExtra("login_inspect_view_type", 0));
        assertEquals("", intent.getStringExtra("phoneNum"));
        assertFalse(intent.getBooleanExtra("isBindPhoneDialog", true));
    }
}
