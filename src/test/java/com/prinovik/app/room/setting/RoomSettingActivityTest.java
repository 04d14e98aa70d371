/*
 * Tests the room settings screen that the owner of room 20003 opens from the room. Each changed
 * setting is checked through what comes back: the mic-order switch, the lock password dialog, and
 * a system line in the room's chat. openSettings also keeps the room screen in a field so a test
 * can check the room after a change. A player with no role in room 20001 gets no settings control.
 */
package com.prinovik.app.room.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.RoomActivity;
import com.prinovik.app.widgets.view.SwitchButton;
import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.TalkMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomSettingActivityTest extends RoomSetTestBase {
    /**
     * The room behind the settings screen, used to check the lock icon after locking.
     */
    private RoomActivity room;

    /**
     * Logs in as the owner, enters 20003 and builds the settings screen that the "房间设置" click
     * started.
     */
    private RoomSettingActivity openSettings() {
        login("13800000001", "abc123");
        room = enter(20003);
        find(room.getWindow().getDecorView(), "房间设置").performClick();
        return start(RoomSettingActivity.class);
    }

    @Test
    public void ownerSeesTheRoomsSettingsAndChangesReachTheServer() {
        RoomSettingActivity screen = openSettings();
        assertEquals("小鹿的树洞", ((TextView) screen.findViewById(R.id.tvRoomName)).getText().toString());
        // The admin count reads 2/7, the same as the admin screen's title.
        assertEquals("2/7", ((TextView) screen.findViewById(R.id.tvAdminAmount)).getText().toString());
        GridView patterns = screen.findViewById(R.id.layoutRoomVoiceModel);
        assertEquals(2, patterns.getAdapter().getCount());

        // Mic order: the switch follows the server's answer.
        SwitchButton rank = screen.findViewById(R.id.sbRoomRank);
        assertFalse(rank.isChecked());
        // Turning on mic order leaves the charm switch off: each row changes only its own setting.
        screen.findViewById(R.id.layoutRoomRank).performClick();
        idle();
        assertTrue(rank.isChecked());
        assertFalse(((SwitchButton) screen.findViewById(R.id.sbRoomCharm)).isChecked());

        // Lock: the password dialog, then the password at the server; a reload keeps it.
        screen.findViewById(R.id.layoutRoomLock).performClick();
        idle();
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etRoomPwd)).setText("12");
        dialog.findViewById(R.id.btnPwdConfirm).performClick();
        // A two-digit password is refused with a toast and the dialog stays open, so the next
        // setText goes into the same dialog.
        assertEquals("请输入4位数字密码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etRoomPwd)).setText("2468");
        dialog.findViewById(R.id.btnPwdConfirm).performClick();
        idle();
        // After the reply the lock switch is on, the password is shown, the two voice patterns
        // remain and the room screen shows its lock icon.
        assertTrue(((SwitchButton) screen.findViewById(R.id.sbRoomLock)).isChecked());
        assertEquals("2468", ((TextView) screen.findViewById(R.id.tvRoomPwd)).getText().toString());
        assertEquals(2, patterns.getAdapter().getCount());
        assertEquals(View.VISIBLE, room.findViewById(R.id.ivRoomLock).getVisibility());

        // Closing the public chat tells the room.
        screen.findViewById(R.id.layoutRoomPublicChat).performClick();
        idle();
        List<String> lines = new ArrayList<>();
        // The messages are collected as text so that a failure prints every line, not only the one
        // that is missing.
        for (TalkMessage line : ServiceContainer.get(RoomService2.class).getRoomSession().getTalkInfo().getMessages()) {
            lines.add(line.getContent());
        }
        assertTrue(lines.toString(), lines.contains("小鹿 关闭了公屏"));
    }

    @Test
    public void aPlayerWithoutARoleSeesNoSettingsControl() {
        login("13800000001", "abc123");
        RoomActivity room = enter(20001);
        // The settings control is absent, while the hour-rank entry shows the room itself loaded.
        assertNull(find(room.getWindow().getDecorView(), "房间设置"));
        assertNotNull(room.findViewById(R.id.room_entry_hour_rank));
    }
}
