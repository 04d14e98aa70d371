/*
 * Tests the background control of an intimate room: the owner picks one of two listed backgrounds
 * or clears the choice. Each result is read back from the room info held by IRoomService's
 * session. Helpers come from RoomSetTestBase. find only matches visible text, so a missing control
 * in room 20002 shows up as null.
 */
package com.prinovik.app.room.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.RoomActivity;
import com.vallebex.paopao.service.room.IRoomService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntimateBgDialogTest extends RoomSetTestBase {

    @Test
    public void ownerOfAnIntimateRoomChoosesABackgroundOrNone() {
        login("13800000001", "abc123");
        RoomActivity room = enter(20003);
        find(room.getWindow().getDecorView(), "房间背景").performClick();
        idle();
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("IntimateBgDialog");
        View content = dialog.getView();
        layout(content);
        RecyclerView list = content.findViewById(R.id.room_rv_intimate_bg);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        idle();
        assertEquals("房间背景设置成功", ShadowToast.getTextOfLatestToast());
        // Picking row 0 sets the room's intimate image id to 301.
        assertEquals(301, ServiceContainer.get(IRoomService.class).getRoomSession().getRoomInfo().getIntimateImageId());
        // Kept at the server: entering the room again answers it.
        enter(20002);
        enter(20003);
        assertEquals(301, ServiceContainer.get(IRoomService.class).getRoomSession().getRoomInfo().getIntimateImageId());

        // tv_no_user_bg clears the choice, and the room info then holds 0.
        content.findViewById(R.id.tv_no_user_bg).performClick();
        idle();
        assertEquals("已取消房间背景", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ServiceContainer.get(IRoomService.class).getRoomSession().getRoomInfo().getIntimateImageId());
    }

    @Test
    public void theBackgroundControlIsTheIntimateRoomOwnersOnly() {
        login("13800000001", "abc123");
        RoomActivity room = enter(20002);
        // The same account is not shown the control in room 20002.
        assertEquals(null, find(room.getWindow().getDecorView(), "房间背景"));
    }
}
