/*
 * Tests the block list screen after Screens logs a player in and opens it by route. Robolectric
 * lays nothing out by itself, so list() measures and lays out the ListView at 480 by 200 before
 * rows can be read. row() scrolls to a position and lays out again, then picks the child at the
 * position's offset from the first visible row. The tests cover paging, cancelling one or two
 * entries, and the empty tip. Screens.closeAll also logs out between tests.
 */
package com.prinovik.app.user.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinovik.app.R;
import com.prinovik.app.user.ui.setting.blacklist.PersonBlackListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlackListTest {
    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * The phone and password must belong to a StandInServer user, because the list comes from that
     * account.
     */
    private static PersonBlackListActivity open(String phone, String password) {
        Screens.login(phone, password);
        return Screens.route("/user/ui/setting/PersonBlackListActivity", PersonBlackListActivity.class);
    }

    /**
     * A ListView creates row views only during layout, so without this step getChildAt returns
     * null.
     */
    private static ListView list(PersonBlackListActivity screen) {
        ListView list = screen.findViewById(R.id.lv_black_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        return list;
    }

    private static View row(ListView list, int position) {
        list.setSelection(position);
        list.layout(0, 0, 480, 200);
        // The child index is relative to the first visible row. For example, position 9 with row 7
        // first on screen is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String name(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvName)).getText().toString();
    }

    private static void cancel(ListView list, int position) {
        row(list, position).findViewById(R.id.tvCancel).performClick();
        Screens.idle();
    }

    @Test
    public void pagesLoadAndCancelTakesThePlayerOffAtTheServer() {
        PersonBlackListActivity screen = open("13800000001", "abc123");
        ListView list = list(screen);
        assertEquals(10, list.getAdapter().getCount());

        // Selecting the last of the 10 first-page rows and laying out again lets the next page
        // load once the looper idles, for 12 in all.
        list.setSelection(9);
        list(screen);
        Screens.idle();
        list = list(screen);
        assertEquals(12, list.getAdapter().getCount());

        // After row 1 is cancelled the list holds 11 rows, and the entry that was third moves up
        // to row 1.
        cancel(list, 1);
        list = list(screen);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("夏目", name(list, 0));
        assertEquals("南风", name(list, 1));

        // Asking the presenter for page 1 again reloads the list from the server, so the same row
        // 1 shows the removal happened there.
        screen.getPresenter().requestBlackList(1);
        Screens.idle();
        list = list(screen);
        assertEquals("南风", name(list, 1));
    }

    @Test
    public void twoCancelsBeforeTheAnswersKeepTheOtherPlayersListed() {
        PersonBlackListActivity screen = open("13800000001", "abc123");
        ListView list = list(screen);
        // Both cancels are sent before the looper idles, so neither answer has arrived when the
        // second click happens.
        row(list, 0).findViewById(R.id.tvCancel).performClick();
        row(list, 1).findViewById(R.id.tvCancel).performClick();
        Screens.idle();
        ((SmartRefreshLayout) screen.findViewById(R.id.layoutRefresh)).autoLoadMore();
        Screens.idle();
        assertEquals("南风", name(list(screen), 0));
    }

    @Test
    public void removingTheLastPlayerShowsTheEmptyTip() {
        // This account blocks exactly one player, so cancelling that entry empties the list.
        PersonBlackListActivity screen = open("13800000002", "qwe456");
        ListView list = list(screen);
        assertEquals(1, list.getAdapter().getCount());

        cancel(list, 0);
        assertEquals(0, list(screen).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmpty).getVisibility());
    }
}
