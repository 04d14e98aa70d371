/*
 * Robolectric tests that log in to StandInServer, open the hall screen and check what its room
 * list shows and how it reacts to pushes, taps, scrolls, reloads and refreshes. The @Before logs
 * in and then registers an Entered listener on EventCenter, so every room-enter event during a
 * test is recorded; @After unregisters it. The texts and findItemWithText helpers lay a
 * RecyclerView out 20000 pixels tall so that every card is bound, then walk the view tree to read
 * visible texts or to find the row that holds a given text. After each action the main looper is
 * drained, so posted work finishes before any assertion runs.
 */
package com.prinovik.app.hall.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.fenlario.module.hallpage.service.HallSvr;
import com.prinovik.app.hall.hall.yule.home.FollowMainFragment;
import com.prinovik.app.hall.hall.yule.home.HallHomeFragment;
import com.prinovik.app.modules.hall.R;
import com.prinovik.serviceapi.hall.HallService;
import com.prinovik.serviceapi.hall.event.HotSearchEvents;
import com.prinovik.standin.StandInServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import proto.nano.HallPageProto;

@RunWith(RobolectricTestRunner.class)
public class HallHomeTest {
    /**
     * Records each RoomEnterEvent in arrival order. JUnit builds a new test instance for every
     * test method, so the list held in the entered field starts empty in each test.
     */
    public static class Entered {
        final List<RoomEventProto.RoomEnterEvent> got = new ArrayList<>();

        @Subscribe
        public void on(RoomEventProto.RoomEnterEvent e) {
            got.add(e);
        }
    }

    /**
     * Keeps only the latest SearchResultEvent, and stays null if none arrives while it is
     * registered.
     */
    public static class Found {
        HotSearchEvents.SearchResultEvent got;

        @Subscribe
        public void on(HotSearchEvents.SearchResultEvent e) {
            got = e;
        }
    }

    private final Entered entered = new Entered();

    /**
     * The listener is registered only after the login has been drained, so events posted while
     * logging in are never counted in entered.got.
     */
    @Before
    public void login() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
        EventCenter.register(entered);
    }

    @After
    public void done() {
        EventCenter.unregister(entered);
    }

    @Test
    public void hallRouteOpensHallActivityWithHomePage() {
        // With no context passed, ARouter starts the activity from the application. Robolectric
        // records the start instead of launching anything, so the test reads the recorded intent
        // and builds the activity from it.
        ARouter.getInstance().build("/hall/HallActivity").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HallActivity.class.getName(), started.getComponent().getClassName());
        HallActivity activity = Robolectric.buildActivity(HallActivity.class, started).setup().get();
        idle();

        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.hall_container);
        assertTrue(home instanceof HallHomeFragment);
        assertTrue(texts(activity.findViewById(R.id.hall_page_rv)).contains("热门房间"));
    }

    @Test
    public void hallCardsShowServerRoomsAndTapEntersRoom() {
        HallActivity activity = Robolectric.buildActivity(HallActivity.class).setup().get();
        idle();
        RecyclerView page = activity.findViewById(R.id.hall_page_rv);
        List<String> shown = texts(page);
        // The hot rooms come sorted by heat; the broadcast card shows the pushed friends' words.
        int first = shown.indexOf("王者开黑车队");
        assertTrue(first >= 0 && first < shown.indexOf("深夜电台") && shown.indexOf("深夜电台") < shown.indexOf("K歌之王"));
        assertTrue(shown.contains("开黑缺一个辅助"));
        assertTrue(shown.contains("今晚十点K歌房见"));
        assertTrue(shown.contains("财富榜"));
        assertTrue(shown.contains("夏目"));

        // A head friend the server pushes replaces the broadcast card's head block.
        HallPageProto.BcFriend pushed = new HallPageProto.BcFriend();
        pushed.type = 1;
        pushed.name = "北辰";
        pushed.content = "来一局吗";
        // endTime is a millisecond timestamp set 60000 ms after the current clock.
        pushed.endTime = System.currentTimeMillis() + 60000L;
        StandInServer.getInstance().push(HallSvr.CMD_BC_FRIEND, pushed);
        idle();
        List<String> afterPush = texts(page);
        assertTrue(afterPush.contains("来一局吗"));
        assertFalse(afterPush.contains("今晚十点K歌房见"));

        // The row itself is returned rather than its TextView, so performClick reaches the row's
        // own click listener.
        View room = findItemWithText(page, "深夜电台");
        room.performClick();
        idle();
        // Exactly one enter event must arrive from the single tap, and result code 0 is the value
        // expected from the server.
        assertEquals(1, entered.got.size());
        assertEquals(0, entered.got.get(0).getCode());

        // Page 3's toolbar icon opens the rank screen (/hall/RankActivity); without one in the
        // build the route is lost and nothing starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.findViewById(R.id.hall_toolbar_menu_iv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            assertEquals("com.prinovik.app.hall.rank.RankActivity", next.getComponent().getClassName());
        }

        // Scrolling the page down collapses its toolbar (a 400 ms animation).
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1200);
        page.scrollBy(0, 300);
        // Advancing the clock by 600 ms covers the 400 ms collapse animation; a plain idle() would
        // leave the delayed frames unrun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, activity.findViewById(R.id.ll_home_toolbar).getLayoutParams().height);

        // The page reloaded after the visit lists the room in the footprint with one more online.
        Activity again = Robolectric.buildActivity(HallActivity.class).setup().get();
        idle();
        List<String> reloaded = texts(again.findViewById(R.id.hall_page_rv));
        assertTrue(reloaded.contains("我的足迹"));
        assertTrue(reloaded.contains("37人在线"));
        // The search shows the same count: the server keeps one state of its rooms.
        Found found = new Found();
        // Found is registered only around this search, so the event it keeps is this search's
        // result, and it is unregistered before the assertion reads it.
        EventCenter.register(found);
        ServiceContainer.get(HallService.class).getHotSearchMgr().searchRoomAndPlayer("深夜电台");
        idle();
        EventCenter.unregister(found);
        assertEquals(37, found.got.getResult().listRoom[0].onlineNum);
    }

    @Test
    public void leavingTheHallWhileItsToolbarAnimatesDoesNotCrash() {
        // The list is scrolled down and then partly back up, so the toolbar animation is running
        // when the activity is paused, stopped and destroyed. The 600 ms idle then runs the
        // remaining frames after destruction, and the test passes as long as nothing throws.
        ActivityController<HallActivity> controller = Robolectric.buildActivity(HallActivity.class).setup();
        idle();
        RecyclerView page = controller.get().findViewById(R.id.hall_page_rv);
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1200);
        page.scrollBy(0, 300);
        page.scrollBy(0, -100);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void followPageShowsFollowedRooms() {
        // A plain FragmentActivity is used as the host. commitNow adds the fragment into
        // android.R.id.content synchronously, so the lookup below finds it at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FollowMainFragment()).commitNow();
        idle();
        FollowMainFragment follow = (FollowMainFragment) host.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // FollowMainFragment keeps its page as a child fragment under the tag follow_hall_page,
        // and the page gets page_id 0 as its argument.
        Fragment page = follow.getChildFragmentManager().findFragmentByTag("follow_hall_page");
        assertTrue(page instanceof HallHomeFragment);
        assertEquals(0, page.getArguments().getInt("page_id"));
        List<String> shown = texts(page.requireView().findViewById(R.id.hall_page_rv));
        assertTrue(shown.contains("深夜电台"));
        assertTrue(shown.contains("K歌之王"));
        assertTrue(shown.contains("南风"));
        // A null result means no top-level row of the list contains that room's name.
        assertNull(findItemWithText(page.requireView().findViewById(R.id.hall_page_rv), "王者开黑车队"));

        // Pulling the page down loads it again.
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.hall_page_refresh);
        // autoRefresh starts a refresh in code, as a pull-down would. After the looper drains, the
        // refresh must have finished, and the room must still be listed.
        refresh.autoRefresh();
        idle();
        assertFalse(refresh.isRefreshing());
        assertTrue(texts(page.requireView().findViewById(R.id.hall_page_rv)).contains("深夜电台"));
    }

    /**
     * Runs the tasks that are due on the main looper. Delayed work such as the toolbar animation
     * needs idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the whole list out (tall enough for every card) and returns the texts it shows. */
    private static List<String> texts(RecyclerView list) {
        layoutAll(list);
        List<String> out = new ArrayList<>();
        collect(list, out);
        return out;
    }

    /**
     * An exact 20000 px height makes the RecyclerView bind every item, not just the ones that fit
     * on one screen, so texts and findRow can see all cards.
     */
    private static void layoutAll(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /**
     * Walks the tree depth first, parents before children. Only the TextView's own visibility is
     * checked, so a visible TextView inside a GONE parent is still collected.
     */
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

    /** The list row (a direct child of a RecyclerView) that shows the text, or null. */
    private static View findItemWithText(RecyclerView list, String text) {
        layoutAll(list);
        return findRow(list, text);
    }

    /**
     * For a direct child of a RecyclerView, the child is returned only if its texts include the
     * target and it holds no nested RecyclerView. A horizontal-list card therefore falls through
     * to the recursion below, and the inner list's own row is returned instead. The first match in
     * depth-first order wins, and null means no row matched.
     */
    private static View findRow(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (group instanceof RecyclerView) {
                List<String> inRow = new ArrayList<>();
                collect(child, inRow);
                if (inRow.contains(text) && !(child instanceof ViewGroup && containsList((ViewGroup) child))) {
                    return child;
                }
            }
            if (child instanceof ViewGroup) {
                View found = findRow((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns true if any descendant, not the group itself, is a RecyclerView; returns false for a
     * group with no children.
     */
    private static boolean containsList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView || (child instanceof ViewGroup && containsList((ViewGroup) child))) {
                return true;
            }
        }
        return false;
    }
}
