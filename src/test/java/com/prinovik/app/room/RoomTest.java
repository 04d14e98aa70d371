/*
 * Checks entering a room from its hall card and leaving it, the chair taps, the chat, the template
 * chooser and the error for a missing room. It also holds the static helpers that the other room
 * tests import. enterFromHall builds the hall, taps the card and catches the Intent the tap
 * starts, then builds RoomActivity from that Intent, so the screen gets what a real tap sends.
 * idle runs the main looper, and idleAll also runs the RoomWork HandlerThread. texts, find and
 * clickable walk the view tree, after a fixed measure and layout so that RecyclerViews bind their
 * rows.
 */
package com.prinovik.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.room.event.RoomEvents;
import com.prinovik.app.user.ui.visitingcard.VisitDialog;
import com.prinovik.app.widgets.dialog.CommonDialog;
import com.prinovik.app.hall.hall.HallActivity;
import com.prinovik.app.modules.room.R;
import com.prinovik.standin.StandInServer;
import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.RoomService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import proto.nano.GiftProtoMessages;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /**
     * Logs in before each test; entering needs a logged-in player, and idle lets the login finish.
     */
    @Before
    public void login() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
    }

    /** Taps the hall card of the room and builds the room screen that entering starts. */
    static ActivityController<RoomActivity> enterFromHall(String roomName) {
        // setup takes the hall through create, start and resume; idle then lets its page load its
        // cards.
        HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        idle();
        RecyclerView page = hall.findViewById(com.prinovik.app.modules.hall.R.id.hall_page_rv);
        // The page is measured 20000 px tall so every card gets laid out and can be found by its
        // text.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 20000);
        // Clears earlier starts so the Intent read below must come from this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // find gives the text view of the room name, and clickable climbs to the ancestor that
        // holds the card's click listener.
        clickable(find(page, roomName)).performClick();
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        // Built from the caught Intent so RoomActivity sees the same extras the hall put in it.
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, started).setup();
        idle();
        return room;
    }

    @Test
    public void hallCardEntersRoomAndExitLeavesIt() {
        ActivityController<RoomActivity> controller = enterFromHall("深夜电台");
        RoomActivity room = controller.get();
        RoomSession session = ServiceContainer.get(IRoomService.class).getRoomSession();
        // 20001 is the room id and 601 the id2 that the toolbar also shows.
        assertEquals(20001, session.getRoomInfo().getRoomId());
        assertEquals(601, session.getRoomInfo().getId2());
        assertEquals(6, session.getChairsInfo().getChairList().size());
        assertEquals("阿远", session.getChairsInfo().getChair(0).getChair().player.name);
        // Chair 3's status 1 is the locked chair the non-admin test is refused.
        assertEquals(1, session.getChairsInfo().getChair(3).getChair().status);
        assertFalse(session.getMasterInfo().isAdmin());
        assertTrue(texts(room.getWindow().getDecorView()).contains("深夜电台"));

        // Following the room is kept at the server.
        ServiceContainer.get(RoomService2.class).getRoomBasicMgr().toggleFollow();
        // Lets the follow request reach the server; the result is checked only after leaving and
        // entering again.
        idle();

        // Leaving the room closes the screen and empties the session.
        ServiceContainer.get(com.prinovik.app.room.api.RoomService.class).leaveRoom();
        // After leaving, the screen must be finishing and the room id back to 0, which marks an
        // empty session.
        idle();
        assertTrue(room.isFinishing());
        assertEquals(0, ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo().getRoomId());

        // Entering again reloads the room from the server. The check reads the session object
        // taken before leaving, so it relies on getRoomSession returning the same object across
        // leave and enter.
        ServiceContainer.get(RoomService2.class).enterRoom(20001);
        idle();
        assertTrue(session.getRoomInfo().isCollected());
    }

    /**
     * Records every PlayerClickEvent posted on EventCenter. The class and its method are public so
     * the EventBus subscriber lookup can call them.
     */
    public static class Clicks {
        final List<RoomEvents.PlayerClickEvent> got = new ArrayList<>();

        @Subscribe
        public void on(RoomEvents.PlayerClickEvent e) {
            got.add(e);
        }
    }

    @Test
    public void chairTapsSitChangeAndOpenThePlayer() {
        RoomActivity room = enterFromHall("深夜电台").get();
        ViewGroup chairs = room.findViewById(R.id.room_chairs);
        RoomSession session = ServiceContainer.get(RoomService2.class).getRoomSession();
        assertEquals(6, chairs.getChildCount());
        assertTrue(texts(chairs).contains("阿远"));

        // An empty chair tapped seats the player, 小鹿, and the chair's first text must show the
        // name.
        chairs.getChildAt(2).performClick();
        idle();
        assertEquals("小鹿", session.getChairsInfo().getChair(2).getChair().player.name);
        assertEquals("小鹿", texts(chairs.getChildAt(2)).get(0));

        // A seated player moves to the chair tapped.
        chairs.getChildAt(4).performClick();
        idle();
        assertNull(session.getChairsInfo().getChair(2).getChair().player);
        // indexOf(10001) of 4 shows that the player's own id is 10001 and that the player moved
        // rather than took a second chair.
        assertEquals(4, session.getChairsInfo().indexOf(10001));
        // The own chair opens the own user card.
        chairs.getChildAt(4).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VisitDialog);

        // Another player's chair opens that player (the user card).
        Clicks clicks = new Clicks();
        // Registered only around the tap and checked with no idle, so the event must be posted
        // during performClick itself.
        EventCenter.register(clicks);
        chairs.getChildAt(0).performClick();
        EventCenter.unregister(clicks);
        assertEquals(1, clicks.got.size());
        assertEquals(10002, clicks.got.get(0).getPlayer().id);
    }

    @Test
    public void nonAdminCanTakeNeitherALockedChairNorTheHostChair() {
        RoomActivity room = enterFromHall("深夜电台").get();
        ViewGroup chairs = room.findViewById(R.id.room_chairs);
        RoomSession session = ServiceContainer.get(RoomService2.class).getRoomSession();
        // A locked chair while the admins closed the mic order.
        chairs.getChildAt(3).performClick();
        idle();
        // Chair 3 is locked; the toast comes and neither the chair nor the player's seat changes.
        assertEquals("房管已禁止排麦", ShadowToast.getTextOfLatestToast());
        assertNull(session.getChairsInfo().getChair(3).getChair().player);
        assertFalse(session.getChairsInfo().isOnChair(10001));
        // Leaves first so the next room is entered from an empty session.
        ServiceContainer.get(com.prinovik.app.room.api.RoomService.class).leaveRoom();
        idle();

        // The host chair of another room is refused before asking the server.
        room = enterFromHall("王者开黑车队").get();
        ((ViewGroup) room.findViewById(R.id.room_chairs)).getChildAt(0).performClick();
        idle();
        assertEquals("您不是管理员，不能上此麦", ShadowToast.getTextOfLatestToast());
        // session is the object taken in the first room, which again relies on one session object
        // across rooms.
        assertNull(session.getChairsInfo().getChair(0).getChair().player);
    }

    @Test
    public void chatShowsWelcomeSendsALineAndTakesOthersLines() {
        RoomActivity room = enterFromHall("深夜电台").get();
        RecyclerView talk = room.findViewById(R.id.room_talk_rv);
        // Laid out before reading so the welcome row is bound.
        layout(talk);
        assertTrue(texts(talk).contains("欢迎来到深夜电台，陪你到天亮"));

        ((EditText) room.findViewById(R.id.room_chat_input)).setText("大家好");
        room.findViewById(R.id.room_chat_send).performClick();
        // Sending goes through the work thread, so idleAll, not idle.
        idleAll();
        layout(talk);
        assertTrue(texts(talk).contains("小鹿：大家好"));

        // Another player's line arrives as the server's push.
        GiftProtoMessages.ChatBroadcast line = new GiftProtoMessages.ChatBroadcast();
        line.roomId = 20001;
        line.playerId = 10002;
        line.name = "阿远";
        line.chat = new GiftProtoMessages.ChatContent();
        line.chat.content = "晚上好";
        StandInServer.getInstance().push(RoomService.CMD_CHAT, line);
        idleAll();
        layout(talk);
        assertTrue(texts(talk).contains("阿远：晚上好"));
        // The last stored message holds the bare content, while the drawn row adds the "阿远："
        // prefix.
        assertEquals("晚上好", ServiceContainer.get(RoomService2.class).getRoomSession().getTalkInfo().getMessages()
                .get(ServiceContainer.get(RoomService2.class).getRoomSession().getTalkInfo().getMessages().size() - 1).getContent());
    }

    @Test
    public void ownerSwitchesTheRoomTemplate() {
        RoomActivity room = enterFromHall("小鹿的树洞").get();
        RoomSession session = ServiceContainer.get(RoomService2.class).getRoomSession();
        // Template 21 hides the chair grid.
        assertEquals(21, session.getRoomInfo().getRoomPattern());
        assertEquals(View.GONE, room.findViewById(R.id.room_chairs).getVisibility());
        room.findViewById(R.id.room_pattern_choose).performClick();
        idle();
        androidx.fragment.app.DialogFragment chooser = (androidx.fragment.app.DialogFragment)
                room.getSupportFragmentManager().findFragmentByTag("pattern");
        RecyclerView list = chooser.requireView().findViewById(R.id.rcvPatternList);
        layout(list);
        assertTrue(texts(list).contains("扩列娱乐"));

        // The template in use is not switched again: no confirmation opens.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Tapping the template already in use only toasts, and assertSame proves no new dialog
        // opened.
        clickable(find(list, "挚友房")).performClick();
        idle();
        assertEquals("同一个模版不需要重复切换", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // Another one after confirming (taps half a second apart): the room switches and draws
        // its chairs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The clock moved 600 ms before this tap, since the existing comment says taps must be
        // half a second apart for this one to count.
        clickable(find(list, "普通房")).performClick();
        idle();
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        // Confirming in the CommonDialog switches to template 0, which shows the chair grid with 4
        // chairs and closes the chooser.
        clickable(find(confirm.getWindow().getDecorView(), "确定")).performClick();
        idle();
        assertEquals(0, session.getRoomInfo().getRoomPattern());
        // Any of the three states counts as closed, because the fragment may be removing, have no
        // dialog, or have a hidden one.
        assertTrue(chooser.isRemoving() || chooser.getDialog() == null || !chooser.getDialog().isShowing());
        assertEquals(View.VISIBLE, room.findViewById(R.id.room_chairs).getVisibility());
        assertEquals(4, ((ViewGroup) room.findViewById(R.id.room_chairs)).getChildCount());
    }

    @Test
    public void enteringAMissingRoomShowsTheServersError() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Room 99999 must fail at the server: the toast shows the server's error, no activity
        // starts and the session keeps room id 0.
        ServiceContainer.get(RoomService2.class).enterRoom(99999);
        idle();
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo().getRoomId());
    }

    /**
     * Runs only the main looper's tasks that are due now; delayed posts wait for idleFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the room's work thread and the main thread until both are idle. */
    static void idleAll() {
        // Three rounds because work on one thread can post to the other. Each round runs main,
        // then every HandlerThread named "RoomWork", then main again. A chain of hand-offs longer
        // than three rounds would still be pending afterwards.
        for (int i = 0; i < 3; i++) {
            idle();
            // The work thread is found by scanning all live threads for its class and name, since
            // the tests hold no reference to it.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof android.os.HandlerThread && "RoomWork".equals(t.getName())) {
                    shadowOf(((android.os.HandlerThread) t).getLooper()).idle();
                }
            }
            idle();
        }
    }

    /**
     * A fixed exact 1080x4000 measure and layout so a detached list binds its rows.
     */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Returns the texts in depth-first order, parents before children.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only the view's own visibility is checked, so a visible TextView under a GONE parent is
        // still collected. EditTexts and buttons count too, as TextView subclasses.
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
        // An exact whole-text match that ignores visibility; the first match in depth-first order
        // wins.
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

    /**
     * Climbs from the view to itself or the nearest ancestor with a click listener. It is given
     * find's result, so a text that isn't shown fails the test at this point.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
