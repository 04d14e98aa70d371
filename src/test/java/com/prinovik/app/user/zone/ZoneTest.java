/*
 * Tests the zone activity and holds the helpers that ZonePartsTest imports. openZone navigates by
 * route with a playerid extra, checks that the queued intent is for MyZoneActivity and builds the
 * activity from it. shows searches a view tree for text, and idle and idleFor drain the main
 * looper. A phone account logs in before each test. The TimeUtils clock offset is reset after each
 * one, because the refresh test shifts it and the shift would carry over to later tests.
 */
package com.prinovik.app.user.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.common.time.TimeUtils;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.R;
import com.prinovik.app.user.ui.mewo.zone.MyZoneActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallebex.paopao.service.app.AppService;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ZoneTest {

    @Before
    public void login() {
        ServiceContainer.get(AppService.class).getAppBasicMgr().getBasicInfo().refresh();
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
    }

    @After
    public void clock() {
        // The offset is reset even after a failed test, so later tests read the unshifted clock.
        TimeUtils.setOffset(0);
    }

    static MyZoneActivity openZone(long playerId) {
        // Navigation only queues the start in Robolectric, so the activity is built from the
        // intent popped on the next line.
        ARouter.getInstance().build("/user/zone/MyZoneActivity").withLong("playerid", playerId).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyZoneActivity.class.getName(), started.getComponent().getClassName());
        MyZoneActivity zone = Robolectric.buildActivity(MyZoneActivity.class, started).setup().get();
        idle();
        return zone;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Whether a view in the tree shows the text.
     */
    static boolean shows(View view, String text) {
        // Unlike count and visible in ZonePartsTest, this ignores visibility, so text in a hidden
        // view also counts as shown.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void ownZoneShowsProfileAndWealthCard() {
        MyZoneActivity zone = openZone(10001);
        View root = zone.getWindow().getDecorView();
        assertEquals("小鹿", text(root, R.id.zone_player_name_tv));
        assertEquals("ID:888", text(root, R.id.zone_player_id_tv));
        assertEquals("4", text(root, R.id.zone_player_fans_tv));
        assertEquals("2", text(root, R.id.zone_visitor_count_tv));
        // The bottom bar is hidden on the player's own zone and shown on another player's zone.
        assertEquals(View.GONE, root.findViewById(R.id.user_zone_bottom_bar_ll).getVisibility());
        assertTrue(shows(root, "我的金币：500"));
        assertTrue(shows(root, "今天也要开心"));

        root.findViewById(R.id.zone_level_info_ll).performClick();
        idle();
        android.widget.PopupWindow levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(levels.isShowing());
        // The level popup shows the wealth and charm values as plain numbers.
        assertEquals("3100", text(levels.getContentView(), R.id.tv_level_wealth_value));
        assertEquals("5200", text(levels.getContentView(), R.id.tv_level_charm_value));
    }

    @Test
    public void otherZoneHasNoWealthCardAndFollows() {
        MyZoneActivity zone = openZone(10002);
        View root = zone.getWindow().getDecorView();
        assertEquals("阿远", text(root, R.id.zone_player_name_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_zone_bottom_bar_ll).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.zone_in_room_rl).getVisibility());
        assertTrue(shows(root, "深夜电台主播"));
        assertTrue(!shows(root, "我的金币：500"));
        assertEquals("关注", text(root, R.id.user_zone_follow_tv));
        assertEquals("0", text(root, R.id.zone_player_fans_tv));

        root.findViewById(R.id.user_zone_follow_tv).performClick();
        idle();
        assertEquals("已关注", text(root, R.id.user_zone_follow_tv));
        // Following updates both the button text and the fan count, from 0 to 1, without reopening
        // the zone.
        assertEquals("1", text(root, R.id.zone_player_fans_tv));
        // the follow is kept at the server: a new zone of the player shows it and the fan
        MyZoneActivity again = openZone(10002);
        assertEquals("已关注", text(again.getWindow().getDecorView(), R.id.user_zone_follow_tv));
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.zone_player_fans_tv));
        // 阿远 is on 小鹿's settings blacklist: his zone menu offers to take him off
        again.findViewById(R.id.zone_edit_iv).performClick();
        idle();
        // Item 1 is the second menu entry; for a blacklisted player its text offers removal from
        // the blacklist.
        assertEquals("移出黑名单", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getItems()[1].toString());
    }

    @Test
    public void aNewIntentShowsTheNewPlayer() {
        ARouter.getInstance().build("/user/zone/MyZoneActivity").withLong("playerid", 10001L).navigation();
        ActivityController<MyZoneActivity> zone = Robolectric.buildActivity(MyZoneActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();

        // The new intent goes to the same activity instance through the controller, and the zone
        // switches to the player in its playerid extra.
        zone.newIntent(new Intent().putExtra("playerid", 10002L));
        idle();
        View root = zone.get().getWindow().getDecorView();
        assertEquals("阿远", text(root, R.id.zone_player_name_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_zone_bottom_bar_ll).getVisibility());
    }

    @Test
    public void zoneIsCreatedWithTheCommunitySwitchOn() {
        // The features are set before the route, so the activity reads them when it is created.
        ServiceContainer.get(AppService.class).getAppSession().setFeatures(new int[]{40, 45, 46});
        ARouter.getInstance().build("/user/zone/MyZoneActivity").withLong("playerid", 10002L).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // created only: the trend tab's page (/community/trend/ZoneTrendFragment) is a lost route
        MyZoneActivity zone = Robolectric.buildActivity(MyZoneActivity.class, started).create().get();
        // With these features the zone's pager has two pages.
        assertEquals(2, ((ViewPager) zone.findViewById(R.id.user_zone_viewpager)).getAdapter().getCount());
    }

    @Test
    public void refreshFetchesAtMostOnceInSixtySeconds() {
        MyZoneActivity zone = openZone(10003);
        View root = zone.getWindow().getDecorView();
        SmartRefreshLayout refresh = root.findViewById(R.id.zone_refresh_ll);
        // The first load after opening shows one visitor; each later fetch raises the count by
        // one.
        assertEquals("1", text(root, R.id.zone_visitor_count_tv));

        // At offset 0 the first refresh fetches, so the count goes from 1 to 2.
        refresh.autoRefresh();
        // idleFor also runs tasks posted up to 3 seconds ahead; a plain idle runs only those due
        // now and may not reach the end of the refresh.
        idleFor(3);
        assertEquals("2", text(root, R.id.zone_visitor_count_tv));

        // The app clock is moved 30 000 ms ahead, within 60 s of the last fetch, so this refresh
        // must not fetch and the count stays 2.
        TimeUtils.setOffset(30_000);
        refresh.autoRefresh();
        idleFor(3);
        assertEquals("2", text(root, R.id.zone_visitor_count_tv));

        // At 61 000 ms, past 60 s since the last fetch, the refresh fetches again and the count
        // goes to 3.
        TimeUtils.setOffset(61_000);
        refresh.autoRefresh();
        idleFor(3);
        assertEquals("3", text(root, R.id.zone_visitor_count_tv));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        // The looper's own clock moves forward by the given seconds; TimeUtils' offset is a
        // separate clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
