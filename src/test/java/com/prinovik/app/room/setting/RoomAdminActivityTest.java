/*
 * Tests the room admin screen, which is reached from the room's settings. The owner removes admins
 * after a confirm dialog, and a super admin cannot remove another super admin. openAdmins chains
 * the screens: each click queues a start intent, and start builds from it after asserting its
 * class, so every step must start exactly the expected screen in order. cancelOf finds an admin's
 * row by name and returns its cancel control.
 */
package com.prinovik.app.room.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.widgets.dialog.CommonDialog;
import com.vallebex.paopao.service.room.IRoomService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomAdminActivityTest extends RoomSetTestBase {

    /**
     * Logs in, enters the room and opens settings, then the admin list. It lays the admin screen
     * out so the ListView has rows for cancelOf.
     */
    private RoomAdminActivity openAdmins(String phone, String password, long roomId) {
        login(phone, password);
        find(enter(roomId).getWindow().getDecorView(), "房间设置").performClick();
        // The settings click in the room queued RoomSettingActivity. Clicking layoutRoomAdmin on
        // it queues the admin screen.
        start(RoomSettingActivity.class).findViewById(R.id.layoutRoomAdmin).performClick();
        RoomAdminActivity screen = start(RoomAdminActivity.class);
        layout(screen.getWindow().getDecorView());
        return screen;
    }

    /** The cancel control of the admin's row. */
    private static View cancelOf(RoomAdminActivity screen, String name) {
        // Only rows the ListView has created are its children, which is why callers lay the screen
        // out first.
        ListView list = screen.findViewById(R.id.layoutRoomAdmin);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tvAdminName)).getText())) {
                return row.findViewById(R.id.tvCancel);
            }
        }
        // A missing name fails the test with the name given, instead of returning null for a later
        // click to fail on.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void ownerRemovesAnAdminAfterConfirming() {
        RoomAdminActivity screen = openAdmins("13800000001", "abc123", 20003);
        // The title shows the current admin count over the limit: 2 of 7.
        assertEquals("管理员列表(2/7)", ((TextView) screen.findViewById(R.id.tvRoomAdminTitle)).getText().toString());
        assertEquals(View.VISIBLE, cancelOf(screen, "阿远").getVisibility());
        cancelOf(screen, "南风").performClick();
        // The cancel click opens a CommonDialog. Its "是的" button confirms, and after idle and a
        // new layout the list drops to one row and the title to 1/7.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        find(confirm.getWindow().getDecorView(), "是的").performClick();
        idle();
        layout(screen.getWindow().getDecorView());
        assertEquals("管理员列表(1/7)", ((TextView) screen.findViewById(R.id.tvRoomAdminTitle)).getText().toString());
        assertEquals(1, ((ListView) screen.findViewById(R.id.layoutRoomAdmin)).getAdapter().getCount());

        cancelOf(screen, "阿远").performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是的").performClick();
        idle();
        // The title updates with no new layout: after the last removal it reads 0/7.
        assertEquals("管理员列表(0/7)", ((TextView) screen.findViewById(R.id.tvRoomAdminTitle)).getText().toString());
    }

    @Test
    public void superAdminCannotRemoveAnotherSuperAdmin() {
        RoomAdminActivity screen = openAdmins("13800000002", "qwe456", 20002);
        // This account is a super admin of room 20002. Its cancel control is hidden on 南风's row
        // and shown on 北辰's.
        assertEquals(View.GONE, cancelOf(screen, "南风").getVisibility());
        assertEquals(View.VISIBLE, cancelOf(screen, "北辰").getVisibility());

        // The server refuses it too.
        ServiceContainer.get(IRoomService.class).getRoomBasicMgr().getRoomSettingCtrl().setAdmin(10006, 10);
        idle();
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        layout(screen.getWindow().getDecorView());
        assertEquals(3, ((ListView) screen.findViewById(R.id.layoutRoomAdmin)).getAdapter().getCount());
        assertNull(find(screen.getWindow().getDecorView(), "还没有管理员"));
    }
}
