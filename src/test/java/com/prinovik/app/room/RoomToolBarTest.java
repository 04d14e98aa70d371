/*
 * Checks the room toolbar's texts, its follow button, and the exit path through its operation
 * menu. Exiting plainly finishes the screen and empties the session. With the player seated in a
 * running game, exit asks first, and dismissing that question keeps the player in the room.
 */
package com.prinovik.app.room;

import static com.prinovik.app.room.RoomTest.enterFromHall;
import static com.prinovik.app.room.RoomTest.idle;
import static com.prinovik.app.room.RoomTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.vallebex.paopao.service.game.IGameService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import proto.nano.GameExt;

@RunWith(RobolectricTestRunner.class)
public class RoomToolBarTest {

    /**
     * Logs in before each test so the room can be entered.
     */
    @Before
    public void login() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
    }

    @Test
    public void toolbarShowsTheRoomFollowsAndExitsThroughTheMenu() {
        RoomActivity room = enterFromHall("深夜电台").get();
        View bar = room.findViewById(R.id.room_tool_bar);
        assertTrue(texts(bar).contains("深夜电台"));
        // "ID 601" comes from the room's id2, 601.
        assertTrue(texts(bar).contains("ID 601"));

        View follow = bar.findViewById(R.id.tv_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        idle();
        // The follow button must hide after one tap, and the session must mark the room as
        // collected.
        assertEquals(View.GONE, follow.getVisibility());
        assertTrue(ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo().isCollected());

        bar.findViewById(R.id.fl_operation).performClick();
        idle();
        // The menu is the latest dialog, opened by the operation button.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.ll_exit).performClick();
        idle();
        // Exit from the menu must finish the screen and reset the room id to 0.
        assertTrue(room.isFinishing());
        assertEquals(0, ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo().getRoomId());
    }

    @Test
    public void exitWhileSeatedInAGameAsksFirstAndStaysWhenDeclined() {
        RoomActivity room = enterFromHall("深夜电台").get();
        IGameService games = ServiceContainer.get(IGameService.class);
        // Sets the own id 10001 as the game session's player and puts it in the game room's only
        // chair, so exit sees a game in progress.
        games.getGameSession().setPlayerId(10001);
        GameExt.GameChairInfo chair = new GameExt.GameChairInfo();
        chair.playerId = 10001;
        GameExt.GameRoomInfo gameRoom = new GameExt.GameRoomInfo();
        gameRoom.gameChairList = new GameExt.GameChairInfo[] {chair};
        games.getGameSession().setGameRoom(gameRoom);

        room.findViewById(R.id.fl_operation).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_exit).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The question must be a new dialog, not the menu, and must show the in-game text.
        assertTrue(confirm != menu && confirm.isShowing());
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("游戏进行中，确定退出游戏吗？"));

        // Dismissing counts as declining: the screen stays and room 20001 is kept.
        confirm.dismiss();
        idle();
        assertFalse(room.isFinishing());
        assertEquals(20001, ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo().getRoomId());
    }
}
