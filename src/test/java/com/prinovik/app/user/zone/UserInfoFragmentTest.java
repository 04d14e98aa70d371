/*
 * Tests the "me" tab of the hall screen. Before each test the basic info is refreshed, a phone
 * account logs in and an Entered subscriber is registered on EventCenter. Then HallActivity is
 * built and its me tab clicked. Entered records the heat of each room-enter event, so the tests
 * can tell whether clicking "my room" entered a room. One test checks the profile, money, level,
 * version and the room entry. The other turns young mode on and checks that the room is blocked
 * with a toast.
 */
package com.prinovik.app.user.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.util.SharedPrefsUtil;
import com.prinovik.app.R;
import com.prinovik.app.common.youngmode.YoungModeHelper;
import com.prinovik.app.hall.hall.HallActivity;
import com.vallebex.paopao.service.app.AppService;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {
    /**
     * Collects the heat of every room-enter event in arrival order; its subscriber method is
     * public so the event bus can find it.
     */
    public static class Entered {
        final List<Long> rooms = new ArrayList<>();

        @Subscribe
        public void on(RoomEventProto.RoomEnterEvent e) {
            rooms.add(e.getHeat());
        }
    }

    private final Entered entered = new Entered();
    private HallActivity hall;

    @Before
    public void openMePage() {
        ServiceContainer.get(AppService.class).getAppBasicMgr().getBasicInfo().refresh();
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
        // Registered before the hall is built, so an enter event fired while the hall starts would
        // also be counted and caught by the size checks.
        EventCenter.register(entered);
        hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        hall.findViewById(R.id.hall_tab_me).performClick();
        idle();
    }

    @After
    public void done() {
        // Unregistered after every test; otherwise the registration on the shared EventCenter
        // would outlive this test instance.
        EventCenter.unregister(entered);
    }

    private String text(int id) {
        return ((TextView) hall.findViewById(id)).getText().toString();
    }

    @Test
    public void mePageShowsProfileAndMoneyFromServer() {
        assertEquals("小鹿", text(R.id.textView));
        assertEquals("ID:888", text(R.id.textView2));
        assertEquals("500", text(R.id.textView9));
        assertEquals("+350", text(R.id.textView10));
        assertEquals(View.GONE, hall.findViewById(R.id.llMyOrganization).getVisibility());
        // the levels come with the answer (charm 12), not with the login
        assertNotNull(((ImageView) hall.findViewById(R.id.ivCharmLevel)).getDrawable());
        assertEquals("V1.0.0.1 已是最新版本", text(R.id.tv_version));
        // Switching to the me tab hides the home fragment instead of removing it, so it can still
        // be found by its tag.
        assertTrue(hall.getSupportFragmentManager().findFragmentByTag("hall_home").isHidden());

        hall.findViewById(R.id.llMyRoom).performClick();
        idle();
        // Exactly one enter event is expected, so a doubled enter on one click fails here.
        assertEquals(1, entered.rooms.size());
        assertEquals(4300L, (long) entered.rooms.get(0)); // the heat of room 20003, her own
    }

    @Test
    public void youngModeBlocksRoom() {
        // Young mode is stored after the hall is built but before the click, so the flag is read
        // when "my room" is clicked.
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean(YoungModeHelper.KEY, true);
        hall.findViewById(R.id.llMyRoom).performClick();
        idle();
        // No enter event reached the subscriber, so the room was never entered.
        assertTrue(entered.rooms.isEmpty());
        assertEquals(hall.getString(R.string.young_mode_not_support), ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
