package com.prinovik.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.hall.hall.HallActivity;
import com.prinovik.app.modules.room.R;
import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    @Before
    public void login() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
    }

    /** Taps the hall card of the room and builds the room screen that entering starts. */
    static ActivityController<RoomActivity> enterFromHall(String roomName) {
        HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        idle();
        RecyclerView page = hall.findViewById(com.prinovik.app.modules.hall.R.id.hall_page_rv);
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 20000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickable(find(page, roomName)).performClick();
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, started).setup();
        idle();
        return room;
    }

    @Test
    public void hallCardEntersRoomAndExitLeavesIt() {
        ActivityController<RoomActivity> controller = enterFromHall("深夜电台");
        RoomActivity room = controller.get();
        RoomSession session = ServiceContainer.get(IRoomService.class).getRoomSession();
        assertEquals(20001, session.getRoomInfo().getRoomId());
        assertEquals(601, session.getRoomInfo().getId2());
        assertEquals(6, session.getChairsInfo().getChairList().size());
        assertEquals("阿远", session.getChairsInfo().getChair(0).getChair().player.name);
        assertEquals(1, session.getChairsInfo().getChair(3).getChair().status);
        assertFalse(session.getMasterInfo().isAdmin());
        assertTrue(texts(room.getWindow().getDecorView()).contains("深夜电台"));

        // Leaving the room closes the screen and empties the session.
        ServiceContainer.get(com.prinovik.app.room.api.RoomService.class).leaveRoom();
        idle();
        assertTrue(room.isFinishing());
        assertEquals(0, ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo().getRoomId());
    }

    @Test
    public void enteringAMissingRoomShowsTheServersError() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ServiceContainer.get(RoomService2.class).enterRoom(99999);
        idle();
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo().getRoomId());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first view showing the text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
