/*
 * Robolectric tests of the gift panel inside a room entered from the hall through the RoomTest
 * helpers. The @Before logs in, enters the room, posts ShowGiftPanelEvent and lays the dialog's
 * view out 1080 wide with unconstrained height. Tests tap receivers, gifts and the send button,
 * then compare user 10001's gold as held by StandInServer with the panel's text, the room's talk
 * lines and any dialog that opens.
 */
package com.prinovik.app.room;

import static com.prinovik.app.room.RoomTest.find;
import static com.prinovik.app.room.RoomTest.idle;
import static com.prinovik.app.room.RoomTest.idleAll;
import static com.prinovik.app.room.RoomTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.gift.R;
import com.prinovik.app.gift.ui.GiftPanelDialog;
import com.prinovik.app.room.charge.ChargeDialog;
import com.prinovik.app.room.api.event.GiftPanelEvents;
import com.prinovik.standin.StandInServer;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {
    private RoomActivity room;
    private View panel;

    @Before
    public void openPanel() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
        room = RoomTest.enterFromHall("深夜电台").get();
        // The user card's gift button posts this.
        EventCenter.post(new GiftPanelEvents.ShowGiftPanelEvent());
        idle();
        // The panel is a fragment dialog found by its tag. A null result here means the posted
        // event did not open it.
        GiftPanelDialog dialog = (GiftPanelDialog) room.getSupportFragmentManager().findFragmentByTag("GiftPanelDialog");
        assertNotNull(dialog);
        panel = dialog.getView();
        // An UNSPECIFIED height lets the panel report its full height, and the layout then uses
        // exactly that height.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        panel.layout(0, 0, 1080, panel.getMeasuredHeight());
    }

    /**
     * Reads the gold kept by the server for user 10001, so the checks cover what was actually
     * charged and not only what the panel displays.
     */
    private static long serverGold() {
        return StandInServer.getInstance().users().byId(10001).gold;
    }

    /**
     * Climbs from the given view to the nearest ancestor with a click listener, because the given
     * view may be a child of the clickable row. The view must have such an ancestor, and idleAll
     * drains the resulting work.
     */
    private void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleAll();
    }

    @Test
    public void giftGoesToTwoPlayersOnChairsForTheirGold() {
        // The room's chairs hold 阿远 and 南风: both are offered; nine gifts make two pages of eight.
        RecyclerView receivers = panel.findViewById(R.id.gift_receiver_rv);
        assertEquals(2, receivers.getAdapter().getItemCount());
        ViewPager pages = panel.findViewById(R.id.gift_display_viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) panel.findViewById(R.id.indicatorLayout)).getChildCount());
        // 500 is the starting gold shown on the panel.
        assertTrue(texts(panel).contains("500"));

        // The first gift (玫瑰, 10 gold, for all) is picked; both players are tapped.
        tap(receivers.getChildAt(0));
        tap(receivers.getChildAt(1));
        assertTrue(texts(panel).contains("2人"));
        // The receiver list lists the same players, with "all" for this gift.
        tap(panel.findViewById(R.id.ll_send_to));
        View names = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker dialog's decor view is measured up to 2000 px tall, so its names are laid out
        // before they are read.
        names.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        names.layout(0, 0, 1080, names.getMeasuredHeight());
        assertTrue(texts(names).containsAll(java.util.Arrays.asList("全麦", "阿远", "南风")));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        tap(panel.findViewById(R.id.btn_Send));

        // Two receivers at 10 gold each: 500 - 2 × 10 = 480, checked both at the server and on the
        // panel.
        assertEquals(480, serverGold());
        assertTrue(texts(panel).contains("480"));
        List<String> lines = new ArrayList<>();
        for (TalkMessage line : ServiceContainer.get(RoomService2.class).getRoomSession().getTalkInfo().getMessages()) {
            lines.add(line.getContent());
        }
        assertTrue(lines.toString(), lines.contains("小鹿 送给 阿远 玫瑰 x1"));
        assertTrue(lines.toString(), lines.contains("小鹿 送给 南风 玫瑰 x1"));
        // The room's talk list draws them with the gift row.
        RecyclerView talk = room.findViewById(com.prinovik.app.modules.room.R.id.room_talk_rv);
        RoomTest.layout(talk);
        // The talk row draws the count as its own text with a leading space, which is why " x1" is
        // matched exactly.
        assertTrue(texts(talk).toString(), texts(talk).contains(" x1"));
    }

    @Test
    public void tooLittleGoldOpensTheChargeAndSendsNothing() {
        tap(find(panel, "钻戒"));
        tap(((RecyclerView) panel.findViewById(R.id.gift_receiver_rv)).getChildAt(0));
        // The player is picked as receiver before sending, so the charge dialog is the only reason
        // nothing is sent.
        tap(panel.findViewById(R.id.btn_Send));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChargeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 1314 wanted with 500 held preselects the 3000 package.
        View charge = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RoomTest.layout(charge);
        // Child index 1 is the row expected to be preselected for this shortfall.
        assertTrue(((RecyclerView) charge.findViewById(com.prinovik.app.modules.room.R.id.rcvChargeList)).getChildAt(1).isSelected());
        // The gold is unchanged at 500, so the failed send charged nothing.
        assertEquals(500, serverGold());
    }

    @Test
    public void sendWithoutReceiverAsksForOne() {
        // No receiver has been tapped, so the send shows a toast and the server's gold stays at
        // 500.
        tap(panel.findViewById(R.id.btn_Send));
        assertEquals("请选择赠送对象", ShadowToast.getTextOfLatestToast());
        assertEquals(500, serverGold());
    }
}
