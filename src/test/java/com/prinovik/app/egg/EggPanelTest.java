/*
 * Robolectric tests that drive the egg-cracking panel from login through to its dialogs. Each test
 * logs a fixed account in through the UserService login manager and drains the main looper so the
 * reply lands. Most tests then build the hall activity and open the panel through
 * EggModuleService; one calls the egg manager directly instead. Hammer counts are read from
 * BagService, progress from the panel's presenter, and open dialogs from Robolectric's shadow
 * registry. The pattern is act, then idle, then assert, because a check made before idling sees
 * the state from before the reply.
 */
package com.prinovik.app.egg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.egg.serviceapi.EggEvent;
import com.prinovik.app.egg.serviceapi.EggModuleService;
import com.prinovik.app.egg.serviceapi.EggService;
import com.prinovik.app.egg.serviceapi.bean.EggGiftMsg;
import com.prinovik.app.egg.ui.EggDialog;
import com.prinovik.app.egg.widget.banner.Banner;
import com.prinovik.app.egg.widget.banner.util.ScrollSpeedManger;
import com.prinovik.app.hall.hall.HallActivity;
import com.prinovik.app.user.event.UserEvent;
import com.vallebex.paopao.service.bag.BagService;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import proto.nano.EggProto;

/**
 * The egg panel over the hall, as the egg chat row opens it, against the server's eggs.
 */
@RunWith(RobolectricTestRunner.class)
public class EggPanelTest {
    /**
     * Collects every ShowUserInfoEvent and NewCrackLogEvent in arrival order while registered.
     * Tests read got.get(0), so they register it just before the action whose event they expect,
     * and anything posted earlier is left out.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(UserEvent.ShowUserInfoEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(EggEvent.NewCrackLogEvent e) {
            got.add(e);
        }
    }

    /**
     * JUnit 4 builds a new test object for each test method, so this list starts empty in every
     * test.
     */
    private final Events events = new Events();

    /**
     * Unregistering after each test stops a subscriber from a finished test from collecting events
     * posted during the next one.
     */
    @After
    public void done() {
        EventCenter.unregister(events);
    }

    /**
     * Runs the tasks queued on the main looper up to the current clock time, which is where
     * replies and view updates are delivered. Assertions made without this call see the earlier
     * state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 300 times, idling the looper and sleeping 10 ms between checks, so it waits
     * about 3 seconds of wall time for work on other threads to post back. The final assertTrue
     * fails the test if the condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Logs the player in, opens the hall and the egg panel over it.
     */
    private EggDialog openPanel(String phone, String password) {
        // Idling right after the login lets its reply land before the hall activity is built on
        // top of it.
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", phone, password);
        idle();
        Robolectric.buildActivity(HallActivity.class).setup();
        idle();
        ServiceContainer.get(EggModuleService.class).showEggPanel();
        idle();
        // The panel is the most recent dialog; its EggDialog is the first child of the dialog's
        // content frame, so the cast fails if that root view changes.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        return (EggDialog) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Reads the stored count rather than the on-screen label, so tests can check the stored value
     * and the displayed text separately.
     */
    private static int hammers() {
        return ServiceContainer.get(BagService.class).getHummerNum();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView (or subclass) whose text exactly equals
     * the argument, or null. Callers chain performClick onto the result, so a missing label throws
     * a NullPointerException.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
     * Trace: the account starts with 200 hammers. One tap on the animation costs 1 (200 to 199)
     * and adds 1 progress; the ten-hit button costs 10 (199 to 189) and lifts progress from 1 to
     * 11, against a maximum of 60.
     */
    @Test
    public void hitOnceAndTenTimesTakeHammersAndFillTheBanner() throws Exception {
        EggDialog panel = openPanel("13800000001", "abc123");
        assertEquals("200", text(panel, R.id.tvHummerNum));
        assertEquals(60, panel.getPresenter().maxProgress());

        panel.findViewById(R.id.animationView).performClick();
        idle();
        assertEquals(199, hammers());
        assertEquals("199", text(panel, R.id.tvHummerNum));
        assertEquals(1, panel.getPresenter().currentProgress());

        // Registering only now means the first collected event comes from the ten-hit, not from
        // the single hit before it.
        EventCenter.register(events);
        panel.findViewById(R.id.ivHit10).performClick();
        idle();
        assertEquals(189, hammers());
        assertEquals(11, panel.getPresenter().currentProgress());
        assertFalse(panel.getPresenter().isHitting());
        // the result is handed on once the crack animation is over: a new winning record
        waitFor(() -> !events.got.isEmpty());
        // The record text is egg_record_msg formatted with 10, the number of hits just made.
        EggProto.WinningRecord record = ((EggEvent.NewCrackLogEvent) events.got.get(0)).getCrackLogRes().crackLog[0];
        assertEquals(panel.getContext().getString(R.string.egg_record_msg, 10), record.msg);
        Banner banner = panel.findViewById(R.id.bannerView);
        assertTrue(banner.getAdapter().getItemCount() > 0);

        // Captured before the tap, so the check is on the dialog showing at that moment and not on
        // one opened by the tap.
        Dialog shown = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.eggEmptyLayout).performClick();
        idle();
        assertFalse(shown.isShowing());
    }

    /**
     * Uses only the egg manager, with no panel. Six hits of 10 fill the 60-point egg, then one hit
     * of 50 is made on the full egg: 200 − 6×10 − 50 = 90 hammers left.
     */
    @Test
    public void aFullEggTurnsSpecialAndTakesFifty() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
        for (int i = 0; i < 6; i++) {
            ServiceContainer.get(EggService.class).getEggMgr().hit(10);
            idle();
        }
        ServiceContainer.get(EggService.class).getEggMgr().hit(50);
        idle();
        assertEquals(90, hammers());
    }

    /**
     * The second account starts with 3 hammers. Three taps take it to 0 and progress to 3; the
     * fourth tap opens the hammer AlertDialog instead, spends nothing and leaves progress at 3.
     */
    @Test
    public void hitWithNoHammersLeftOpensTheHammerDialog() {
        EggDialog panel = openPanel("13800000002", "qwe456");
        for (int i = 0; i < 3; i++) {
            panel.findViewById(R.id.animationView).performClick();
            idle();
        }
        assertEquals(0, hammers());
        assertEquals(3, panel.getPresenter().currentProgress());

        panel.findViewById(R.id.animationView).performClick();
        idle();
        AlertDialog hammer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hammer.isShowing());
        assertEquals(3, panel.getPresenter().currentProgress());
    }

    /**
     * A ten-hit needs 10 hammers and this account has 3, so the hammer dialog opens, no hammers
     * are spent (none partially either) and progress stays at 0.
     */
    @Test
    public void tenWithFewerHammersSendsNothing() {
        EggDialog panel = openPanel("13800000002", "qwe456");
        panel.findViewById(R.id.ivHit10).performClick();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(3, hammers());
        assertEquals(0, panel.getPresenter().currentProgress());
    }

    /**
     * Today's list has three rows, and the own-place label shows has_not_in_rank. performItemClick
     * runs the listener synchronously, so the event is read without idling.
     */
    @Test
    public void rankShowsTodayAndOwnPlaceAndRowTapAsksForUserInfo() {
        EggDialog panel = openPanel("13800000001", "abc123");
        EventCenter.register(events);
        panel.findViewById(R.id.tvRank).performClick();
        idle();
        Dialog rank = ShadowDialog.getLatestDialog();
        ListView list = rank.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("夏目", ((EggProto.EggRankItem) list.getAdapter().getItem(0)).name);
        assertEquals("南风", ((EggProto.EggRankItem) list.getAdapter().getItem(2)).name);
        assertEquals(rank.getContext().getString(R.string.has_not_in_rank), text(rank.getWindow().getDecorView(), R.id.tvIndex));

        // getView builds a throwaway row view only to pass to performItemClick; the row is chosen
        // by position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(10004L, ((UserEvent.ShowUserInfoEvent) events.got.get(0)).getUserId());
    }

    /**
     * The week tab is found by its egg_week label. After idling, it shows four rows and fills the
     * own place (4) and own value (510) from the week list.
     */
    @Test
    public void weekTabShowsTheWeekRank() {
        EggDialog panel = openPanel("13800000001", "abc123");
        panel.findViewById(R.id.tvRank).performClick();
        idle();
        Dialog rank = ShadowDialog.getLatestDialog();
        find(rank.getWindow().getDecorView(), rank.getContext().getString(R.string.egg_week)).performClick();
        idle();
        ListView list = rank.findViewById(R.id.listview);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("北辰", ((EggProto.EggRankItem) list.getAdapter().getItem(0)).name);
        assertEquals("阿远", ((EggProto.EggRankItem) list.getAdapter().getItem(2)).name);
        assertEquals("4", text(rank.getWindow().getDecorView(), R.id.tvIndex));
        assertEquals("510", text(rank.getWindow().getDecorView(), R.id.tvMyPrice));
    }

    @Test
    public void weekReplyAfterGoingBackToTodayKeepsTheTodayRank() {
        EggDialog panel = openPanel("13800000001", "abc123");
        panel.findViewById(R.id.tvRank).performClick();
        idle();
        Dialog rank = ShadowDialog.getLatestDialog();
        // Both tabs are tapped before idling, so the week reply arrives while today is selected
        // again. The three-row today list staying in place shows that a late reply for a tab no
        // longer selected does not replace the list.
        find(rank.getWindow().getDecorView(), rank.getContext().getString(R.string.egg_week)).performClick();
        find(rank.getWindow().getDecorView(), rank.getContext().getString(R.string.egg_today)).performClick();
        idle();
        ListView list = rank.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("夏目", ((EggProto.EggRankItem) list.getAdapter().getItem(0)).name);
    }

    /**
     * Eleven hits go through the presenter, skipping the view. The mine tab loads a first page of
     * 10 records. Scrolling to position 9, the last loaded row, brings in the next page for 11
     * rows, and a new crack result adds a 12th.
     */
    @Test
    public void winningRecordsLoadPagesAndAppendNewCracks() {
        EggDialog panel = openPanel("13800000001", "abc123");
        for (int i = 0; i < 11; i++) {
            panel.getPresenter().hit();
            idle();
        }
        panel.findViewById(R.id.tvRewardPool).performClick();
        idle();
        Dialog pool = ShadowDialog.getLatestDialog();
        pool.findViewById(R.id.tvMineTab).performClick();
        RecyclerView records = pool.findViewById(R.id.rvMyRewards);
        idle();
        assertEquals(10, records.getAdapter().getItemCount());

        records.scrollToPosition(9);
        idle();
        assertEquals(11, records.getAdapter().getItemCount());

        // A CrackResult with no fields set is still enough to append one row.
        EggProto.CrackResult result = new EggProto.CrackResult();
        ServiceContainer.get(EggService.class).getEggMgr().notifyCrackResult(result, 10);
        idle();
        assertEquals(12, records.getAdapter().getItemCount());
    }

    /**
     * Three gifts in the pool. The probability is shown with two decimals and a percent sign, as
     * in 60.00%.
     */
    @Test
    public void rewardPoolShowsGiftsWithGoldAndProbability() {
        EggDialog panel = openPanel("13800000001", "abc123");
        panel.findViewById(R.id.tvRewardPool).performClick();
        idle();
        RecyclerView pool = ShadowDialog.getLatestDialog().findViewById(R.id.rvRewardPool);
        assertEquals(3, pool.getAdapter().getItemCount());
        View first = pool.getLayoutManager().findViewByPosition(0);
        assertEquals("玫瑰", text(first, R.id.tvGiftName));
        assertEquals("10", text(first, R.id.tvAmount));
        assertEquals("60.00%", text(first, R.id.tvProbability));
    }

    /**
     * Loading themes replaces the default theme. The helper is built with null as its first
     * argument and only a Lottie view.
     */
    @Test
    public void themeLoadsWithTheEggAndTheGiftAnimationPlaysItsFrames() throws Exception {
        EggDialog panel = openPanel("13800000001", "abc123");
        EggThemeManager.getInstance().loadThemes();
        assertFalse(EggThemeManager.getInstance().isDefaultTheme());
        Banner banner = panel.findViewById(R.id.bannerView);
        // ViewPager2's first child is its internal RecyclerView; this checks that Banner gave it a
        // ScrollSpeedManger layout manager.
        assertTrue(((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager() instanceof ScrollSpeedManger);

        LottieAnimationView view = new LottieAnimationView(panel.getContext());
        EggAnimHelper helper = new EggAnimHelper(null, view);
        EggProto.EggAward award = new EggProto.EggAward();
        award.giftId = 2;
        helper.showGiftAnim(new EggGiftMsg(Collections.singletonList(award)));
        // the intro (frames 76 to 114) ends and hands over to the idle loop, frames 1 to 74
        waitFor(() -> view.getComposition() != null && view.getMaxFrame() == 74f);
        // Frames are floats, so the minimum frame is compared with a 0.5 tolerance.
        assertEquals(1f, view.getMinFrame(), 0.5f);

        award.giftId = 77;
        LottieAnimationView unknown = new LottieAnimationView(panel.getContext());
        new EggAnimHelper(null, unknown).showGiftAnim(new EggGiftMsg(Collections.singletonList(award)));
        // A fixed sleep and idle are used instead of waitFor because the expected outcome is that
        // nothing arrives: gift 77 must leave the view with no composition.
        Thread.sleep(100);
        idle();
        assertNull(unknown.getComposition());
    }
}
