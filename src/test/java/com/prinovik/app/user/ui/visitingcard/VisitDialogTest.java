/*
 * Tests the user card dialog shown on the room screen. enter logs in by password, enters room
 * 20001 and builds the RoomActivity from the intent the app started, draining the main looper
 * after each step. openCard posts a show-user-info event, takes the latest dialog and lays it out
 * by hand. cell then finds an operation in the card's grid by its label. The tests cover following
 * someone and making them admin as the owner, the hidden grid for a player without admin rights,
 * and the gift button opening the gift panel for the carded player.
 */
package com.prinovik.app.user.ui.visitingcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.gift.ui.GiftPanelDialog;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.room.RoomActivity;
import com.prinovik.app.user.event.UserEvent;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user card on the room screen of 深夜电台 (owner 阿远, admin 南风).
 */
@RunWith(RobolectricTestRunner.class)
public class VisitDialogTest {

    private RoomActivity enter(String phone, String password) {
        // Login has to finish, after the idle below, before the room is entered, and the room has
        // to be entered before its activity is built.
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", phone, password);
        idle();
        ServiceContainer.get(RoomService2.class).enterRoom(20001);
        idle();
        // Robolectric only records the activity start and does not run it, so the room is built
        // here from the intent that entering the room queued. That intent must be the next started
        // one.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle();
        return room;
    }

    /**
     * Returns the decor view of the card for playerId, after checking that the dialog is showing.
     */
    private View openCard(long playerId) {
        EventCenter.post(new UserEvent.ShowUserInfoEvent(playerId, true));
        idle();
        VisitDialog dialog = (VisitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // The card is measured 1080 wide with a height of up to 1920, then laid out at its
        // measured height. This gives the grid real child views for cell to scan.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        idle();
        return root;
    }

    /**
     * Scans only the grid's attached children, not all adapter items. It matches the label with
     * contentEquals, so a styled CharSequence still matches. It returns null when no child
     * matches, and a click on that null result fails the test with a NullPointerException.
     */
    private static View cell(RecyclerView grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView desc = grid.getChildAt(i).findViewById(R.id.tvOperateDesc);
            if (label.contentEquals(desc.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void ownerFollowsAndMakesAPlayerAdminFromTheCard() {
        enter("13800000002", "qwe456");
        View card = openCard(10003);
        assertEquals("星河", ((TextView) card.findViewById(R.id.tvPlayerName)).getText().toString());
        assertEquals("ID: 10003", ((TextView) card.findViewById(R.id.tvPlayerId)).getText().toString());

        card.findViewById(R.id.llFollow).performClick();
        idle();
        // The card is opened again so the follow state is checked as a freshly built card shows
        // it.
        card = openCard(10003);
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tvFollow)).getText().toString());

        RecyclerView grid = card.findViewById(R.id.rvOperate);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // An owner looking at another player's card gets all seven operations.
        assertEquals(7, grid.getAdapter().getItemCount());
        cell(grid, "设为管理").performClick();
        idle();
        // Making the player admin closes the card.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // A new card now offers the reverse operation in place of the one just used.
        grid = openCard(10003).findViewById(R.id.rvOperate);
        assertNotNull(cell(grid, "取消管理"));
    }

    @Test
    public void playersCardShowsNoAdminGridToANonAdmin() {
        enter("13800000001", "abc123");
        View card = openCard(10002);
        assertEquals("阿远", ((TextView) card.findViewById(R.id.tvPlayerName)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.llAllOperate).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.rvOperate).getVisibility());
        // Nor on the own card.
        assertEquals(View.GONE, openCard(10001).findViewById(R.id.rvOperate).getVisibility());
        // a player who is no account of the login
        assertEquals("南风", ((TextView) openCard(10006).findViewById(R.id.tvPlayerName)).getText().toString());
    }

    @Test
    public void sendGiftOpensTheGiftPanelForThePlayer() {
        RoomActivity room = enter("13800000001", "abc123");
        openCard(10002).findViewById(R.id.llReward).performClick();
        idle();
        GiftPanelDialog panel = (GiftPanelDialog) room.getSupportFragmentManager().findFragmentByTag("GiftPanelDialog");
        TextView receiver = panel.getView().findViewById(com.prinovik.app.gift.R.id.tv_receiver_name);
        assertEquals("阿远", receiver.getText().toString());
    }

    private static void idle() {
        // Runs only the tasks due now on the main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
