/*
 * Robolectric tests that open a RoomActivity's rank entries and check what the rank dialogs list.
 * Each test starts from enterRoom, which logs in by phone, enters room 20003 through RoomService2
 * and builds the activity from the intent that entering queued. The dialogs are found by fragment
 * tag. Their view trees are then measured and laid out by layout so their lists create rows. idle
 * drains the main looper after every click or event post, so queued work and replies land before
 * the asserts. The gift test checks that one gift moves the hour score and the charm and wealth
 * lists.
 */
package com.prinovik.app.room.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.RoomActivity;
import com.prinovik.app.room.api.event.RoomRankEvents;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoomRankTest {
    /**
     * The room screen built in enterRoom and used by every test.
     */
    private RoomActivity room;

    @Before
    public void enterRoom() {
        // idle follows the login and the room entry so each call's posted work finishes before the
        // next step depends on it.
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
        ServiceContainer.get(RoomService2.class).enterRoom(20003);
        idle();
        // Entering the room starts RoomActivity by intent. getNextStartedActivity takes that
        // intent so the activity is built with its extras, and setup runs it through create, start
        // and resume.
        room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle();
    }

    @Test
    public void hourRankShowsTheRoomsPlaceAndTheRooms() {
        TextView entry = room.findViewById(R.id.room_entry_hour_rank);
        // The entry label shows the room's place on the hour rank, third here.
        assertEquals("小时榜 第3名", entry.getText().toString());
        entry.performClick();
        idle();
        // The click adds the hour list as a DialogFragment under this tag. Any other tag gives
        // null here, and the next line then fails.
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("HourRankListFragment");
        View content = dialog.getView();
        // A RecyclerView creates its child rows only during layout. Without this call getChildAt
        // would have no rows to return.
        layout(content);
        RecyclerView list = content.findViewById(R.id.list);
        // Three rooms are listed. Child 0 is the first place and child 2 the third, with a score
        // of 4000.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("王者开黑车队", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("4000战力", ((TextView) list.getChildAt(2).findViewById(R.id.tvScore)).getText().toString());
        // rankItem is the room's own row, kept apart from the list, and it names room 20003.
        HourRankItemView own = content.findViewById(R.id.rankItem);
        assertEquals("小鹿的树洞", ((TextView) own.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void rankIconOpensCharmAndPrestigeRanksByPeriod() {
        // Posting ShowRankEvent on EventCenter opens the rank dialog the same way the rank icon
        // does.
        EventCenter.post(new RoomRankEvents.ShowRankEvent());
        idle();
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomRankDialog");
        View content = dialog.getView();
        layout(content);
        RoomCharmRankView charm = content.findViewById(R.id.roomCharmRankView);
        assertNotNull(charm);
        layout(content);
        ListView list = charm.findViewById(R.id.listview);
        // Today's charm: two players, both on the podium; the player has none today.
        assertEquals(1, list.getAdapter().getCount());
        // The self-rank text reads "未上榜" when the player is not on today's charm list.
        assertEquals("未上榜", ((TextView) charm.findViewById(R.id.tv_self_rank)).getText().toString());

        // total_text switches the period to all time. The adapter count goes from 1 to 2, and row
        // 0's rank_one slot names the first place.
        charm.findViewById(R.id.total_text).performClick();
        idle();
        layout(content);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("阿远", ((TextView) list.getChildAt(0).findViewById(R.id.rank_one).findViewById(R.id.name_text)).getText().toString());

        // Wealth of the week: the player is 4th of 4.
        charm.findViewById(R.id.wealth_text).performClick();
        idle();
        // The type choice (wealth) and the period choice (week) combine. The self rank therefore
        // reads 4 and the gap to the place above reads 100.
        charm.findViewById(R.id.week_text).performClick();
        idle();
        assertEquals("4", ((TextView) charm.findViewById(R.id.tv_self_rank)).getText().toString());
        assertEquals("距上一名差100", ((TextView) charm.findViewById(R.id.tv_self_des)).getText().toString());
    }

    @Test
    public void giftSentInTheRoomCountsForItsHourScoreAndRanks() {
        // 玫瑰 (10) x20 to the player on a chair: 200 for the room's hour, the sender's wealth and his charm.
        ServiceContainer.get(GiftService.class).sendGift(1, 20, java.util.Collections.singletonList(10007L));
        // idle lets the send finish, so the later rank requests already count its 200.
        idle();
        room.findViewById(R.id.room_entry_hour_rank).performClick();
        idle();
        View hour = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("HourRankListFragment")).getView();
        layout(hour);
        // Without the gift, this third row reads 4000, as in
        // hourRankShowsTheRoomsPlaceAndTheRooms.
        assertEquals("3800战力", ((TextView) ((RecyclerView) hour.findViewById(R.id.list)).getChildAt(2).findViewById(R.id.tvScore)).getText().toString());

        EventCenter.post(new RoomRankEvents.ShowRankEvent());
        idle();
        View content = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomRankDialog")).getView();
        layout(content);
        RoomCharmRankView charm = content.findViewById(R.id.roomCharmRankView);
        layout(content);
        // This week's charm: a fourth player, below the podium.
        charm.findViewById(R.id.week_text).performClick();
        idle();
        layout(content);
        // This week's charm now has a second row, which holds the player below the podium.
        assertEquals(2, ((ListView) charm.findViewById(R.id.listview)).getAdapter().getCount());
        // This week's wealth: the player moves from 4th to 3rd.
        charm.findViewById(R.id.wealth_text).performClick();
        idle();
        // Wealth is picked while week stays selected, so this is the week's wealth list: 3 here
        // against 4 in the test without a gift.
        assertEquals("3", ((TextView) charm.findViewById(R.id.tv_self_rank)).getText().toString());
    }

    /**
     * Runs every task due on the paused main looper, so clicks, event posts and service replies
     * queued there complete before the caller goes on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures exactly at 1080x1920 and lays out at that size so list views create their rows. It
     * then idles for work posted during layout.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }
}
