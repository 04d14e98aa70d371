/*
 * Tests RoomReceptionActivity, one screen that edits either the entry greeting or the room notice.
 * Which text it edits follows the settings row that opened it, and the title shows which. A save
 * goes to the server, and a toast reports the reply. Leaving after a save finishes at once, but
 * leaving with unsaved edits first shows a dialog. Input over 200 characters is refused, and the
 * previous text stays.
 */
package com.prinovik.app.room.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.vallebex.paopao.service.room.RoomService2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomReceptionActivityTest extends RoomSetTestBase {

    @Test
    public void greetingIsSavedAtTheServer() {
        login("13800000001", "abc123");
        find(enter(20003).getWindow().getDecorView(), "房间设置").performClick();
        RoomSettingActivity settings = start(RoomSettingActivity.class);
        settings.findViewById(R.id.layoutRoomReception).performClick();
        RoomReceptionActivity screen = start(RoomReceptionActivity.class);
        EditText input = screen.findViewById(R.id.edt_input);
        assertEquals("进房间欢迎语", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
        // The field opens holding the greeting stored for room 20003.
        assertEquals("这里是小鹿的树洞", input.getText().toString());

        input.setText("欢迎新朋友");
        // tv_name serves as this screen's save control.
        screen.findViewById(R.id.tv_name).performClick();
        idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saved: leaving asks nothing.
        screen.onBack();
        // With nothing unsaved, onBack finishes the activity directly.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void greetingUnderReviewStaysInReview() {
        login("13800000002", "qwe456");
        find(enter(20001).getWindow().getDecorView(), "房间设置").performClick();
        start(RoomSettingActivity.class).findViewById(R.id.layoutRoomReception).performClick();
        RoomReceptionActivity screen = start(RoomReceptionActivity.class);
        // A save answers the stored review status: the screen stays locked.
        ServiceContainer.get(RoomService2.class).getRoomBasicMgr().getRoomSettingCtrl().updateReception("欢迎");
        idle();
        assertEquals("已提交，审核通过后生效", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.edt_input).isEnabled());
    }

    @Test
    public void moreThan200CharactersAreNotTaken() {
        login("13800000001", "abc123");
        find(enter(20003).getWindow().getDecorView(), "房间设置").performClick();
        start(RoomSettingActivity.class).findViewById(R.id.layoutRoomNotice).performClick();
        RoomReceptionActivity screen = start(RoomReceptionActivity.class);
        assertEquals("房间公告", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
        EditText input = screen.findViewById(R.id.edt_input);
        StringBuilder text = new StringBuilder();
        // Builds 201 characters, one more than the 200 limit the counter shows.
        for (int i = 0; i < 201; i++) {
            text.append('字');
        }
        input.setText(text);
        // The 201-character text is refused. The field keeps the stored notice, and the counter
        // counts its 11 characters: 11/200.
        assertEquals("树洞规则：说出你的心事", input.getText().toString());
        assertEquals("11/200", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());

        // Unsaved edits ask before leaving; "不保存" leaves.
        input.setText("新公告");
        // The new text differs from the stored notice, so onBack shows a dialog and the activity
        // does not finish.
        screen.onBack();
        idle();
        assertFalse(screen.isFinishing());
        Dialog tip = ShadowDialog.getLatestDialog();
        // btnPositive is the dialog's leave button, and pressing it finishes the screen without
        // saving.
        tip.findViewById(R.id.btnPositive).performClick();
        assertTrue(screen.isFinishing());
    }
}
