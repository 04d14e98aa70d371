/*
 * Robolectric tests of the make-friend broadcast screen, its top-line headline dialog and the
 * broadcast panel dialog. Tests log in, open MakeFriendActivity by its ARouter path, and send
 * broadcasts through the screen or straight through HallService's hall manager. A send starts a
 * cooldown, shown as a countdown on the send button, that blocks the next send. Room changes are
 * checked through RoomService2's room session, and gold through UserService's session.
 */
package com.prinovik.app.hall.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.hall.friend.broadcast.BroadcastFragment;
import com.prinovik.app.hall.friend.timer.JumpCountDownTimer;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.timer.BroadcastCountDownTimer;
import com.prinovik.serviceapi.hall.HallService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MakeFriendTest {
    /**
     * This must run before every test, because any test that sends leaves a flag set.
     */
    @Before
    public void clearCooldowns() {
        // The cooldown flags are static and outlive an app start within one test JVM.
        BroadcastCountDownTimer.speaking = false;
        JumpCountDownTimer.jumping = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(String phone, String password) {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", phone, password);
        idle();
    }

    /**
     * Opens the screen the way the hall's broadcast card does.
     */
    private static MakeFriendActivity openScreen() {
        // The intent the router started is captured and used to build the activity.
        ARouter.getInstance().build("/hall/MakeFriendActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MakeFriendActivity activity = Robolectric.buildActivity(MakeFriendActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The activity's page and the panel's view each hold a list with this id; searching under the
     * given root picks the right one.
     */
    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rlv_recyclerview);
    }

    /**
     * The cast fails if the latest dialog is not the headline dialog.
     */
    private static HallSendDialog openTopLine(MakeFriendActivity activity) {
        activity.findViewById(R.id.tv_send_top).performClick();
        idle();
        return (HallSendDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sendsBroadcastThatJoinsTheListAndStartsTheCooldown() {
        login("13800000001", "abc123");
        MakeFriendActivity activity = openScreen();
        RecyclerView list = list(activity.findViewById(R.id.makefriend_viewpager));
        // The gift row of the server's list is not shown.
        assertEquals(2, list.getAdapter().getItemCount());

        EditText input = activity.findViewById(R.id.friend_text);
        input.setText("一起来玩");
        activity.findViewById(R.id.friend_send).performClick();
        idle();

        // A successful send grows the list from 2 to 3 rows and turns the send button into a 30s
        // countdown.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("30s", ((TextView) activity.findViewById(R.id.friend_send)).getText().toString());

        input.setText("再来一条");
        activity.findViewById(R.id.friend_send).performClick();
        idle();
        // This send falls inside the cooldown, so the list stays at 3.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void secondBroadcastInsideTheCooldownIsRefused() {
        login("13800000001", "abc123");
        // Two sends through the manager with no screen open; the toast is checked only by its
        // prefix.
        ServiceContainer.get(HallService.class).getHallManager().sendBroadcast("第一条", 0);
        idle();
        ServiceContainer.get(HallService.class).getHallManager().sendBroadcast("第二条", 0);
        idle();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送太频繁"));
    }

    @Test
    public void roomRowEntersTheRoomAndHeadlineCanBeBoughtAndDeleted() {
        login("13800000001", "abc123");
        MakeFriendActivity activity = openScreen();
        View page = activity.findViewById(R.id.makefriend_viewpager);
        RecyclerView list = list(page);
        // A 0 spec is UNSPECIFIED in both directions; the layout call then gives the list a 1080
        // by 1920 frame, so holders exist for the visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(20001, ServiceContainer.get(RoomService2.class).getRoomSession().getRoomBaseInfo().getRoomId());

        HallSendDialog dialog = openTopLine(activity);
        assertEquals("100", ((TextView) dialog.findViewById(R.id.tv_base_gold)).getText().toString());
        // One tap on the plus raises the price from the base of 100 before the purchase, and the
        // gold left afterwards (390) reflects that raised price.
        dialog.findViewById(R.id.tv_add).performClick();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("头条来了");
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();

        assertEquals(390, ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getGold());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_top).getVisibility());
        assertEquals("头条来了", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        // The headline leads to the room its player is in now.
        page.findViewById(R.id.rl_top).performClick();
        idle();
        assertEquals(20001, ServiceContainer.get(RoomService2.class).getRoomSession().getRoomBaseInfo().getRoomId());

        // Deleting asks first; the confirm button belongs to the app module's layout, hence the
        // other R class.
        page.findViewById(R.id.tv_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(com.prinovik.app.R.id.tv_confirm_ok).performClick();
        idle();
        assertEquals(View.GONE, page.findViewById(R.id.rl_top).getVisibility());
    }

    @Test
    public void jumpBroadcastLeadsToTheRoomItWasSentFrom() {
        login("13800000001", "abc123");
        MakeFriendActivity activity = openScreen();
        // Type 1 is the jump broadcast; outside a room it is refused with a toast and nothing is
        // sent.
        ServiceContainer.get(HallService.class).getHallManager().sendBroadcast("来玩", 1);
        idle();
        assertEquals("进入房间后才能发跳房广播", ShadowToast.getTextOfLatestToast());

        ServiceContainer.get(RoomService2.class).enterRoom(20001);
        idle();
        ServiceContainer.get(HallService.class).getHallManager().sendBroadcast("来玩", 1);
        idle();
        // The sender moves on to room 20002 after sending, so the check below shows the row points
        // to the room it was sent from.
        ServiceContainer.get(RoomService2.class).enterRoom(20002);
        idle();
        RecyclerView list = list(activity.findViewById(R.id.makefriend_viewpager));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two rows were loaded before this send, so position 2 is the third row, the one this send
        // added.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(20001, ServiceContainer.get(RoomService2.class).getRoomSession().getRoomBaseInfo().getRoomId());
    }

    @Test
    public void topLineTextStopsAtThirtyUnits() {
        login("13800000001", "abc123");
        HallSendDialog dialog = openTopLine(openScreen());
        EditText content = dialog.findViewById(R.id.et_content);
        // Thirty characters; setting thirty-one leaves the text unchanged at exactly these thirty.
        String thirty = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        content.setText(thirty);
        content.setText(thirty + "多");

        assertEquals(thirty, content.getText().toString());
    }

    @Test
    public void heldPlusStopsWhenItsTouchIsCancelled() throws InterruptedException {
        login("13800000001", "abc123");
        HallSendDialog dialog = openTopLine(openScreen());
        View add = dialog.findViewById(R.id.tv_add);
        long now = SystemClock.uptimeMillis();
        // DOWN and CANCEL are sent with the same timestamps and no UP, so no click is produced.
        add.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // The sleep and idle give any repeat the press started a chance to run; the base gold
        // staying 100 shows nothing was added, not even by the press itself.
        Thread.sleep(350);
        idle();

        assertEquals("100", ((TextView) dialog.findViewById(R.id.tv_base_gold)).getText().toString());
    }

    @Test
    public void topLineWithTooLittleGoldOffersTheRecharge() {
        // This account has 50 gold, below the base price of 100, so tapping sure opens the
        // recharge confirm and spends nothing.
        login("13800000002", "qwe456");
        HallSendDialog dialog = openTopLine(openScreen());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("我也要上头条");
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();

        Dialog charge = ShadowDialog.getLatestDialog();
        assertEquals("余额不足", ((TextView) charge.findViewById(com.prinovik.app.R.id.tv_confirm_content)).getText().toString());
        assertEquals(50, ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getGold());
    }

    @Test
    public void panelSendsBroadcastsAndClosesForItsHelpDialog() {
        login("13800000001", "abc123");
        // A plain FragmentActivity hosts the panel, so the panel's own list and send button are
        // tested outside the make-friend screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BroadcastFriendDialog panel = new BroadcastFriendDialog();
        panel.show(host.getSupportFragmentManager(), "panel");
        idle();
        View content = panel.getView();
        assertEquals(2, list(content).getAdapter().getItemCount());

        ((EditText) content.findViewById(R.id.friend_text)).setText("面板里发一条");
        content.findViewById(R.id.friend_send).performClick();
        idle();
        assertEquals(3, list(content).getAdapter().getItemCount());

        content.findViewById(R.id.ibt_help).performClick();
        idle();
        // The help dialog is found by its tag. Accepting either isRemoving or !isAdded covers both
        // a removal still in progress and one already completed.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("broadCastDialog") instanceof FriendWebViewDialog);
        assertTrue(panel.isRemoving() || !panel.isAdded());
    }
}
