/*
 * Tests the top-up ChargeDialog, opened either by the room service's toCharge or by the pay
 * manager's openRecharge. It checks the balance shown, the package list with its preselected row,
 * the cap on a custom amount, and payment through a second selector dialog. PayTask.setPaidForTest
 * decides whether the Alipay step reports paid, and @After resets it so a paid state cannot carry
 * over to the next test. The Alipay answer comes from its own thread, so waitFor sleeps and idles
 * the main looper until the paid callback has fired.
 */
package com.prinovik.app.room.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.RoomActivity;
import com.prinovik.app.room.api.RoomService;
import com.prinovik.standin.StandInServer;
import com.vallebex.paopao.service.pay.PayService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The top-up dialog from the room screen: 小鹿 holds 500 gold; the packages are 600, 3000, 9800
 * and 29800 gold.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeDialogTest {
    private RoomActivity room;
    /**
     * The gold amounts passed to the paid callback, in call order.
     */
    private final List<Integer> paid = new ArrayList<>();

    @Before
    public void enterRoom() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
        // enterRoom starts RoomActivity, and its Intent is picked up below to build the screen.
        ServiceContainer.get(RoomService2.class).enterRoom(20003);
        idle();
        room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle();
    }

    @After
    public void unpaid() {
        // Resets the paid flag after every test, even a failed one.
        PayTask.setPaidForTest(false);
    }

    @Test
    public void packagePaidWithAlipayCreditsTheGold() {
        // The gift panel's form: 3500 wanted with 500 held preselects the first package of 3000 or more.
        ServiceContainer.get(RoomService.class).toCharge(room, 500, 3500, false, true, 0,
                () -> Unit.INSTANCE, gold -> {
                    // Records the credited gold; the 0 returned is simply what the callback's type
                    // asks for.
                    paid.add(gold);
                    return 0;
                });
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChargeDialog && dialog.isShowing());
        // The dialog's views are laid out so the RecyclerView binds its package rows.
        View content = layout(dialog);
        assertEquals("500", ((TextView) content.findViewById(R.id.tvMoneyCount)).getText().toString());
        RecyclerView list = content.findViewById(R.id.rcvChargeList);
        assertEquals(4, list.getAdapter().getItemCount());
        // 3500 wanted minus 500 held leaves 3000, so the 3000 package at index 1 is preselected,
        // not the 600 at index 0.
        assertTrue(list.getChildAt(1).isSelected());
        assertEquals("3000金币", ((TextView) list.getChildAt(1).findViewById(R.id.tvGold)).getText().toString());

        // Set before paying, so the Alipay step reports success.
        PayTask.setPaidForTest(true);
        list.getChildAt(0).performClick();
        idle();
        Dialog selector = ShadowDialog.getLatestDialog();
        // Tapping the 600 package opens the selector at ¥6.
        assertEquals("支付 ¥6", ((TextView) selector.findViewById(R.id.tvPayAmount)).getText().toString());
        selector.findViewById(R.id.tvPay).performClick();
        // Waits up to about two seconds for the Alipay thread's answer.
        waitFor(() -> !paid.isEmpty());

        assertEquals(Integer.valueOf(600), paid.get(0));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // 500 held plus 600 bought gives 1100, both on screen and in the user session.
        assertEquals("1100", ((TextView) content.findViewById(R.id.tvMoneyCount)).getText().toString());
        assertEquals(1100, ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getGold());
        // After a successful payment the dialog stays open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void customAmountIsCappedAt100000() {
        ServiceContainer.get(RoomService.class).toCharge(room, 500, 0, false, true, 0, null, gold -> 0);
        idle();
        View content = layout(ShadowDialog.getLatestDialog());
        EditText custom = content.findViewById(R.id.etCusCharge);
        // 100001 is over the cap: a toast shows and the field is reset to 100000.
        custom.setText("100001");
        assertEquals("单次充值不能超过100000元", ShadowToast.getTextOfLatestToast());
        assertEquals("100000", custom.getText().toString());
        // An 11-digit entry is reset to 100000 as well.
        custom.setText("12345678901");
        assertEquals("100000", custom.getText().toString());
    }

    @Test
    public void unpaidWechatPaymentLeavesTheDialogAndGold() {
        // The make-friend screen's form: the pay manager's recharge over the top screen.
        ServiceContainer.get(PayService.class).getPayManager().openRecharge(BaseApp.gContext);
        idle();
        ChargeDialog dialog = (ChargeDialog) ShadowDialog.getLatestDialog();
        View content = layout(dialog);
        RecyclerView list = content.findViewById(R.id.rcvChargeList);
        // Row 2 is the 9800 package.
        list.getChildAt(2).performClick();
        idle();
        Dialog selector = ShadowDialog.getLatestDialog();
        ((RadioButton) selector.findViewById(R.id.rbWxPay)).setChecked(true);
        selector.findViewById(R.id.tvPay).performClick();
        idle();

        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("500", ((TextView) content.findViewById(R.id.tvMoneyCount)).getText().toString());
        assertEquals(500, StandInServer.getInstance().users().byId(10001).gold);
    }

    /**
     * Measures and lays out the dialog's window at 1080x1920, then idles so work posted during
     * layout runs.
     */
    private static View layout(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
        return root;
    }

    /** Runs the main looper until the condition holds (the Alipay task answers from its own thread). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // At most 200 rounds of a 10 ms sleep plus an idle. On timeout it returns quietly, and the
        // assertion after it then fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * Runs the main looper's due tasks only.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
