/*
 * Tests LoginInspectActivity, one screen whose view type picks which of six login steps it shows.
 * The tests cover the forgotten-password reset, binding a phone and a new account's registration
 * with the sex step. Results are checked at the server's user records, at the session's profile
 * and at the toasts. SMS codes are read from the server's last code for each number. type and tap
 * fill fields and press buttons inside a step, and tap idles so replies land.
 */
package com.prinovik.app.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.R;
import com.prinovik.app.user.login.login.LoginInspectActivity;
import com.prinovik.standin.StandInServer;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserLoginEvents;
import com.vallebex.paopao.service.user.session.UserSession;

import com.dalvenix.core.EventCenter;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginInspectActivityTest {
    @Before
    public void loggedOut() {
        LoginScreens.loggedOut();
    }

    @After
    public void closeScreens() {
        LoginScreens.closeAll();
    }

    /**
     * Indexed by view type: type i shows STEPS[i] only, so 3 is the password step and 4 is the
     * bind-phone step.
     */
    private static final int[] STEPS = {R.id.layout_phone_sms_code, R.id.layout_phone_number, R.id.layout_select_sex,
            R.id.layout_pass_word, R.id.layout_bind_phone, R.id.layout_invitation_code};

    static void type(View step, int id, String text) {
        ((EditText) step.findViewById(id)).setText(text);
    }

    /**
     * Clicks a control inside the step, then idles so the request's reply updates the screen.
     */
    static void tap(View step, int id) {
        step.findViewById(id).performClick();
        LoginScreens.idle();
    }

    private static UserSession session() {
        return ServiceContainer.get(UserService.class).getUserSession();
    }

    /**
     * The phone login's "forgot password", then the phone number: the new-password step.
     */
    static LoginInspectActivity forgotPassword(String phone) {
        // phoneLogin returns the login select screen. Switching the login type reveals "forgot
        // password", which starts LoginInspectActivity on its phone-number step.
        LoginSelectActivity select = LoginScreens.phoneLogin();
        select.findViewById(R.id.tv_change_login_type).performClick();
        select.findViewById(R.id.tv_forget_password).performClick();
        LoginInspectActivity flow = LoginScreens.open(LoginInspectActivity.class);
        View number = flow.findViewById(R.id.layout_phone_number);
        assertEquals(View.VISIBLE, number.getVisibility());
        type(number, R.id.et_phone, phone);
        // Next after the number moves the flow on to the password step, where the code and new
        // password are entered.
        tap(number, R.id.btn_next);
        assertEquals(View.VISIBLE, flow.findViewById(R.id.layout_pass_word).getVisibility());
        return flow;
    }

    @Test
    public void eachViewTypeShowsItsStep() {
        // Builds the screen once for each of the six view types. Only that type's step may be
        // visible, e.g. type 3 shows only layout_pass_word.
        for (int viewType = 0; viewType < STEPS.length; viewType++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginInspectActivity.class)
                    .putExtra("login_inspect_view_type", viewType).putExtra("phoneNum", "13800000001");
            LoginInspectActivity flow = LoginScreens.build(LoginInspectActivity.class, intent);
            for (int i = 0; i < STEPS.length; i++) {
                assertEquals("view type " + viewType, i == viewType ? View.VISIBLE : View.GONE,
                        flow.findViewById(STEPS[i]).getVisibility());
            }
        }
    }

    @Test
    public void forgottenPasswordIsResetAtTheServer() {
        LoginInspectActivity flow = forgotPassword("13800000002");
        View step = flow.findViewById(R.id.layout_pass_word);
        // The title masks the middle four digits of the number.
        assertEquals("验证码已发送至138****0002", ((TextView) step.findViewById(R.id.tv_phone_title)).getText().toString());
        type(step, R.id.verification_code_view, StandInServer.getInstance().lastSmsCode("13800000002"));
        type(step, R.id.et_password, "new789x");
        tap(step, R.id.btn_next);
        assertEquals("修改密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(flow.isFinishing());
        // The flow finishes, and the server holds the new password for the number.
        assertEquals("new789x", StandInServer.getInstance().users().byPhone("13800000002").password);
    }

    @Test
    public void bindPhoneBindsTheNumber() {
        // Logs in first, because binding changes the logged-in profile.
        ServiceContainer.get(UserService.class).getLoginManager().loginWithPassword(8, "86", "13800000001", "abc123");
        LoginScreens.idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginInspectActivity.class)
                .putExtra("login_inspect_view_type", 4).putExtra("isBindPhoneDialog", true);
        LoginInspectActivity flow = LoginScreens.build(LoginInspectActivity.class, intent);
        View bind = flow.findViewById(R.id.layout_bind_phone);
        type(bind, R.id.et_phone, "13900000009");
        // Next sends a code to the new number and shows the code step with its button labeled
        // "绑定".
        tap(bind, R.id.btn_next);

        View code = flow.findViewById(R.id.layout_phone_sms_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals("绑定", ((TextView) code.findViewById(R.id.btn_next)).getText().toString());
        type(code, R.id.verification_code_view, StandInServer.getInstance().lastSmsCode("13900000009"));
        tap(code, R.id.btn_next);
        assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
        assertTrue(flow.isFinishing());
        // The session's profile now holds the bound number.
        assertEquals("13900000009", session().getMasterProfile().getBindphone());
    }

    @Test
    public void registrationSavesTheSexThenGoesToTheHall() {
        // Results is registered before the flow starts so it catches the login result the flow
        // posts. It is unregistered at the end.
        Results results = new Results();
        EventCenter.register(results);
        LoginSelectActivity select = LoginScreens.phoneLogin();
        // 13900000001 has no account yet, so after the code the flow goes to registration.
        LoginScreens.type(select, R.id.et_phone_id, "13900000001");
        select.findViewById(R.id.btn_next).performClick();
        LoginScreens.idle();
        // Entering the code alone moves on: open expects LoginInspectActivity to be started right
        // after.
        LoginScreens.type(select, R.id.verification_code_view, StandInServer.getInstance().lastSmsCode("13900000001"));
        LoginInspectActivity flow = LoginScreens.open(LoginInspectActivity.class);

        View sex = flow.findViewById(R.id.layout_select_sex);
        assertEquals(View.VISIBLE, sex.getVisibility());
        // Choosing woman stores sex 2, both in the session's profile and at the server.
        sex.findViewById(R.id.tv_sex_woman).performClick();
        tap(sex, R.id.btn_next);
        assertEquals(2, session().getMasterProfile().getSex());
        assertEquals(2, StandInServer.getInstance().users().byPhone("13900000001").sex);
        // The new account takes no id of a player the server knows (10004 is the hall's 夏目).
        assertNotEquals(10004L, StandInServer.getInstance().users().byPhone("13900000001").id);
        // The hall's route is followed by the login result.
        Intent hall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Registration ends by starting the hall, and a successful login result was posted.
        assertTrue(hall.getComponent().getClassName().endsWith(".HallActivity"));
        assertTrue(results.success.contains(true));
        EventCenter.unregister(results);
    }

    /**
     * Public and static so EventCenter can call its subscriber. It records the success flag of
     * each login result in order.
     */
    public static class Results {
        final List<Boolean> success = new ArrayList<>();

        @Subscribe
        public void onLoginResult(UserLoginEvents.LoginResultEvent event) {
            success.add(event.isSuccess());
        }
    }
}
