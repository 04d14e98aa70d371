/*
 * Robolectric tests of the hall rank manager. requestRankData(type) fetches a rank reply, stores
 * it in the rank data session under its type, and for types 1 to 4 posts the matching TypeOne to
 * TypeFour event. The Before hook logs in and drains the looper before registering the subscriber,
 * so login-time posts are not collected. Because all four event types share one list, a test can
 * also check that exactly one rank event arrived.
 */
package com.prinovik.app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.serviceapi.hall.HallService;
import com.prinovik.serviceapi.hall.bean.RankItemBean;
import com.prinovik.serviceapi.hall.bean.RankListReq;
import com.prinovik.serviceapi.hall.event.RankEvents;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HallServiceTest {
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(RankEvents.TypeOneRankEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(RankEvents.TypeTwoRankEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(RankEvents.TypeThreeRankEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(RankEvents.TypeFourRankEvent e) {
            got.add(e);
        }
    }

    private final Events events = new Events();
    /**
     * Taken from the container only after login, once per test.
     */
    private HallService hall;

    @Before
    public void login() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        shadowOf(Looper.getMainLooper()).idle();
        EventCenter.register(events);
        hall = ServiceContainer.get(HallService.class);
    }

    @After
    public void unregister() {
        EventCenter.unregister(events);
    }

    @Test
    public void rankListsArriveSortedByPeriodAndAreStored() {
        // Each reply holds one RankItemBean per period, by index: 0 day, 1 week, 2 month.
        hall.getRankManager().requestRankData(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.got.size());
        RankListReq lists = ((RankEvents.TypeOneRankEvent) events.got.get(0)).getRankListReq();
        // assertSame shows the session keeps the same object the event carries, not a copy.
        assertSame(lists, hall.getRankDataSession().getRankListReq(1));
        RankItemBean day = lists.getRankItemBeanArray().get(0);
        assertEquals(3, day.getRanks().size());
        assertEquals(10004, day.getRanks().get(0).getId());
        assertEquals(5400, day.getRanks().get(0).getValue());
        assertEquals(2200, day.getRanks().get(1).getGapVal());
        RankItemBean week = lists.getRankItemBeanArray().get(1);
        assertEquals("阿远", week.getRanks().get(0).getName());
        // the signed-in player (10001) is third in the week list
        assertEquals(10001, week.getMe().getId());
        assertEquals(4, week.getMe().getRanking());
    }

    @Test
    public void rankTypeOutsideOneToFourIsStoredButPostsNoEvent() {
        // Type 6 is outside 1 to 4, so no event matches it, but the reply is still stored under 6.
        hall.getRankManager().requestRankData(6);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.got.isEmpty());
        assertEquals(6, hall.getRankDataSession().getRankListReq(6).getRankType());
    }

    @Test
    public void missingPeriodGivesAnEmptyList() {
        hall.getRankManager().requestRankData(2);
        shadowOf(Looper.getMainLooper()).idle();

        RankListReq lists = ((RankEvents.TypeTwoRankEvent) events.got.get(0)).getRankListReq();
        // A period with no data still gets a RankItemBean at its index, holding an empty list and
        // a null getMe(), so callers must check getMe for null.
        RankItemBean month = lists.getRankItemBeanArray().get(2);
        assertTrue(month.getRanks().isEmpty());
        assertNull(month.getMe());
        assertEquals(3, lists.getRankItemBeanArray().get(1).getRanks().size());
    }
}
