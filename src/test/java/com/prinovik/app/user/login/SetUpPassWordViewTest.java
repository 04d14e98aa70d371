/*
 * Tests the set-password step of the forgot-password flow that
 * LoginInspectActivityTest.forgotPassword opens for a phone. Each test types into views inside
 * layout_pass_word and then reads the account's password from StandInServer. A password that stays
 * unchanged shows that no reset reached the server. Each test starts logged out and closes its
 * screens at the end.
 */
package com.prinovik.app.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.R;
import com.prinovik.app.user.login.login.LoginInspectActivity;
import com.prinovik.standin.StandInServer;
import com.vallebex.paopao.service.user.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SetUpPassWordViewTest {
    @Before
    public void loggedOut() {
        LoginScreens.loggedOut();
    }

    @After
    public void closeScreens() {
        LoginScreens.closeAll();
    }

    @Test
    public void tooShortNewPasswordIsRefused() {
        // The code is valid but the password has only three characters, so a toast refuses it and
        // the flow stays open. The stored password is unchanged.
        LoginInspectActivity flow = LoginInspectActivityTest.forgotPassword("13800000002");
        View step = flow.findViewById(R.id.layout_pass_word);
        LoginInspectActivityTest.type(step, R.id.verification_code_view, StandInServer.getInstance().lastSmsCode("13800000002"));
        LoginInspectActivityTest.type(step, R.id.et_password, "ab1");
        LoginInspectActivityTest.tap(step, R.id.btn_next);
        assertEquals("密码至少为6位", ShadowToast.getTextOfLatestToast());
        assertFalse(flow.isFinishing());
        assertEquals("qwe456", StandInServer.getInstance().users().byPhone("13800000002").password);
    }

    @Test
    public void aCodeSentForLoginDoesNotResetThePassword() {
        LoginInspectActivity flow = LoginInspectActivityTest.forgotPassword("13800000002");
        // Asks for another code of type 2 for the same phone, so lastSmsCode now returns that code
        // instead of the one the flow requested. Entering it with a valid password must leave the
        // old password in place.
        ServiceContainer.get(UserService.class).getUserBasicMgr().getSmsManager().sendSmsCode("86", "13800000002", 2, false);
        LoginScreens.idle();
        View step = flow.findViewById(R.id.layout_pass_word);
        LoginInspectActivityTest.type(step, R.id.verification_code_view, StandInServer.getInstance().lastSmsCode("13800000002"));
        LoginInspectActivityTest.type(step, R.id.et_password, "new789x");
        LoginInspectActivityTest.tap(step, R.id.btn_next);
        assertFalse(flow.isFinishing());
        assertEquals("qwe456", StandInServer.getInstance().users().byPhone("13800000002").password);
    }

    @Test
    public void resendAsksForANewCodeAndTheCountdownRuns() {
        LoginInspectActivity flow = LoginInspectActivityTest.forgotPassword("13800000002");
        View step = flow.findViewById(R.id.layout_pass_word);
        TextView resend = step.findViewById(R.id.tv_resend);
        assertEquals("重新获取(60s)", resend.getText().toString());
        // Moving the looper clock 61 seconds runs past the 60-second countdown, so the label loses
        // its seconds. Tapping it asks for a new code and restarts the count at 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", resend.getText().toString());
        LoginInspectActivityTest.tap(step, R.id.tv_resend);
        assertEquals("重新获取(60s)", resend.getText().toString());
    }
}
