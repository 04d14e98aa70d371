/*
 * Robolectric test of RankActivity, opened by its ARouter path after a login. The router's started
 * intent is captured and used to build the activity. The first three entries of a tab fill the
 * podium views, and the remaining entries become list rows after one header item. The bottom bar
 * always shows the signed-in player, with a rank index or a not-ranked label. Tapping a row posts
 * a RoomEnterEvent, which a temporary subscriber captures.
 */
package com.prinovik.app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.hall.rank.RankActivity;
import com.prinovik.app.modules.hall.R;
import com.dalvenix.core.EventCenter;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankPkFragmentTest {
    private RankActivity activity;

    @Before
    public void openRank() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        shadowOf(Looper.getMainLooper()).idle();
        // as the hall's rank icon opens it
        ARouter.getInstance().build("/hall/RankActivity").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        activity = Robolectric.buildActivity(RankActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Exact specs of 1080 by 4000 give a height that fits every row, so
     * findViewHolderForAdapterPosition returns a holder for the rows checked.
     */
    private View layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void tabsShowSortedListsOwnRankAndRowsEnterRooms() {
        RecyclerView list = activity.findViewById(R.id.rvRank);
        layOut(list);
        // score tab: five entries, podium for the first three and two rows
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("夏目", text(R.id.tv_first_name));
        assertEquals("1.2万", text(R.id.tv_first_value));
        assertEquals("阿远", text(R.id.tv_second_name));
        // the signed-in player is not on the score list
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rank_bottom_linear_layout).getVisibility());
        assertEquals("小鹿", ((TextView) activity.findViewById(R.id.rank_bottom_linear_layout)
                .findViewById(R.id.rankName)).getText().toString());
        assertEquals("未上榜", ((TextView) activity.findViewById(R.id.rank_bottom_linear_layout)
                .findViewById(R.id.rankIndex)).getText().toString());

        // charm tab: the player is third
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.rankMagicIndicator))
                .getChildAt(0)).getChildAt(1);
        titles.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's data changed with the tab, so the list is laid out again before rows are
        // read.
        layOut(list);
        assertEquals("南风", text(R.id.tv_second_name));
        assertEquals("3", ((TextView) activity.findViewById(R.id.rank_bottom_linear_layout)
                .findViewById(R.id.rankIndex)).getText().toString());
        assertEquals(4, list.getAdapter().getItemCount());

        // the first row is place 4 (鹿鸣, in room 20001): a tap enters that room
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("4", ((TextView) row.itemView.findViewById(R.id.rankIndex)).getText().toString());
        Entered entered = new Entered();
        EventCenter.register(entered);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventCenter.unregister(entered);
        assertNotNull(entered.event);
        assertEquals(0, entered.event.getCode());
        // the heat of room 20001 in the data file
        assertEquals(9800, entered.event.getHeat());
    }

    /**
     * Keeps only the last RoomEnterEvent seen; it is registered just around the click.
     */
    public static class Entered {
        RoomEventProto.RoomEnterEvent event;

        @Subscribe
        public void on(RoomEventProto.RoomEnterEvent e) {
            event = e;
        }
    }
}
