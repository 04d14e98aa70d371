/*
 * Robolectric tests of the fans screen, opened through ARouter after a phone login in the @Before,
 * checking paging, following back and unfollowing. The relation helper lays the list out and
 * returns one row's relation TextView, whose text shows the follow state and whose click changes
 * it. Each change is then checked against the friendship controller held by ImService, so the
 * screen and the service must agree. The click helper finds a TextView by its exact text anywhere
 * in a view tree and taps it.
 */
package com.prinovik.app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.im.ui.FansActivity;
import com.prinovik.app.user.ui.mewo.zone.MyZoneActivity;
import com.prinovik.app.widgets.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallebex.paopao.service.im.ImService;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FansTest {
    private FansActivity activity;
    private RecyclerView list;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openFans() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
        // Navigation is given the application context. Robolectric only records the start, so the
        // intent is read back and used to build FansActivity.
        ARouter.getInstance().build("/im/ui/FansActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(FansActivity.class, intent).setup().get();
        idle();
        list = activity.findViewById(R.id.recyclerView);
    }

    private TextView relation(int position) {
        // Measure spec 0 means UNSPECIFIED with size 0. The 4000 px layout then binds the rows,
        // and findViewHolderForAdapterPosition returns null for a position that is not laid out,
        // so the call chain would throw for such a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_relation);
    }

    @Test
    public void pagesFansAndFollowsOneBack() {
        // The first page holds three items before any load-more.
        assertEquals(3, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) activity.findViewById(R.id.fans_refresh_layout)).autoLoadMore();
        idle();
        // The last page's four fans and the no-more-data footer.
        assertEquals(5, list.getAdapter().getItemCount());

        assertEquals("关注", relation(0).getText().toString());
        // Tapping the plain follow label follows the fan back at once, with no dialog, and the
        // label then reads as mutual.
        relation(0).performClick();
        idle();

        assertEquals("互相关注", relation(0).getText().toString());
        assertTrue(ServiceContainer.get(ImService.class).getFriendShipCtrl().isFollowed(10002));
        // his zone shows the follow
        ARouter.getInstance().build("/user/zone/MyZoneActivity").withLong("playerid", 10002L).navigation();
        MyZoneActivity zone = Robolectric.buildActivity(MyZoneActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("已关注", ((TextView) zone.findViewById(com.prinovik.app.R.id.user_zone_follow_tv)).getText().toString());
    }

    @Test
    public void theNoMoreDataFooterIsInsertedAfterTheFans() {
        List<Integer> inserted = new ArrayList<>();
        // The observer records only the start position of each range insertion. The expected
        // single insertion at position 4 means the footer goes in after fans 0 to 3.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        ((SmartRefreshLayout) activity.findViewById(R.id.fans_refresh_layout)).autoLoadMore();
        idle();

        assertEquals(Collections.singletonList(4), inserted);
    }

    @Test
    public void unfollowsAFriendAfterTheConfirmDialog() {
        assertTrue(ServiceContainer.get(ImService.class).getFriendShipCtrl().isFollowed(10004));
        assertEquals("互相关注", relation(1).getText().toString());
        // Tapping a mutual label opens a confirm dialog first. The follow must still hold until
        // the dialog is confirmed.
        relation(1).performClick();
        idle();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ServiceContainer.get(ImService.class).getFriendShipCtrl().isFollowed(10004));

        click(dialog.getContentView(), "确定");
        idle();

        assertFalse(ServiceContainer.get(ImService.class).getFriendShipCtrl().isFollowed(10004));
        assertEquals("关注", relation(1).getText().toString());
    }

    /**
     * Searches depth first, taps the first TextView whose text matches exactly, and returns
     * whether one was found; the tests ignore the result.
     */
    private static boolean click(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
