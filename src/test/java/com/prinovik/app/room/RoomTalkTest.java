/*
 * Drives the room screen's chat list and its player bookkeeping under Robolectric, after a login
 * and a tap on the room's hall card through RoomTest.enterFromHall. Input reaches the room in two
 * ways: as server pushes sent through StandInServer, or as TalkMessage rows handed straight to the
 * room service's chat API. After each input, RoomTest.idleAll lets both the RoomWork thread and
 * the main looper run, so pushes reach the session and the adapter before anything is checked. The
 * assertions read the drawn row texts and the RoomSession state: the user cache, the admin list
 * and the player's own info.
 */
package com.prinovik.app.room;

import static com.prinovik.app.room.RoomTest.enterFromHall;
import static com.prinovik.app.room.RoomTest.idleAll;
import static com.prinovik.app.room.RoomTest.layout;
import static com.prinovik.app.room.RoomTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.egg.serviceapi.EggService;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.home.talk.RoomTalkAdapter;
import com.prinovik.standin.StandInServer;
import com.vallebex.paopao.service.room.RoomService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import proto.nano.GiftProtoMessages;
import proto.nano.RoomProto;

/**
 * The room's chat rows and its user part, from the hall's room card with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTalkTest {

    /**
     * Runs before each test so the hall and the room see a logged-in player; the idle that follows
     * lets the login's main-looper work finish first.
     */
    @Before
    public void login() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        RoomTest.idle();
    }

    /**
     * Builds a chat row as if player 10002 sent it. The type is one of RoomTalkAdapter's TYPE_
     * constants, and toBuild fills the row's fields from the JSON text.
     */
    private static TalkMessage line(int type, String json) {
        TalkMessage message = new TalkMessage(10002);
        message.setType(type);
        message.toBuild(json);
        return message;
    }

    /**
     * Lays the list out at a fixed 1080x4000 so RecyclerView binds its rows, then joins every
     * visible text with "|". The result serves as the assertion message and for substring checks
     * that may span a row's parts.
     */
    private static String joined(RecyclerView talk) {
        layout(talk);
        return String.join("|", texts(talk));
    }

    @Test
    public void talkFactoriesDrawGameGiftEggAndTreasureBoxLines() {
        RoomActivity room = enterFromHall("深夜电台").get();
        RecyclerView talk = room.findViewById(R.id.room_talk_rv);

        // A game ticket line comes as another player's chat push, its row data in the options.
        GiftProtoMessages.ChatBroadcast push = new GiftProtoMessages.ChatBroadcast();
        push.roomId = 20001;
        push.playerId = 10002;
        push.name = "阿远";
        push.chat = new GiftProtoMessages.ChatContent();
        push.chat.content = "上车";
        // The row's data travels as UTF-8 JSON bytes in options; the row drawn from it must show
        // the sender prefix and the "进入游戏" text.
        push.chat.options = "{\"type\":3,\"gameGlory\":\"王者\"}".getBytes(StandardCharsets.UTF_8);
        // Sent under CMD_CHAT as a server broadcast; idleAll is needed because both the work
        // thread and the main thread must run before the row appears.
        StandInServer.getInstance().push(RoomService.CMD_CHAT, push);
        idleAll();
        assertTrue(joined(talk), texts(talk).contains("阿远："));
        assertTrue(texts(talk).contains("进入游戏"));

        // The gift, egg and treasure box lines that the room's other parts hand to the chat.
        RoomService rooms = (RoomService) ServiceContainer.get(RoomService2.class);
        // Rows added this way skip the server. toName gives the "北辰" text, and giftNum 3 is drawn
        // as " x3".
        rooms.getChatApi().addToLocalChat(line(RoomTalkAdapter.TYPE_GIFT,
                "{\"toId\":10005,\"toName\":\"北辰\",\"giftId\":1,\"giftImg\":\"gift/rose.png\",\"giftNum\":3}"));
        TalkMessage egg = line(RoomTalkAdapter.TYPE_EGG, "{\"name\":\"阿远\",\"freeFlag\":-500,\"bigAwards\":[{\"giftId\":2,\"giftNum\":2}]}");
        // %@ becomes the name and %l the award list, drawn as ★ plus the count. giftNum 2 gives
        // "恭喜阿远砸出★x2大奖".
        egg.setContent("恭喜%@砸出%l大奖");
        rooms.getChatApi().addToLocalChat(egg);
        // A template ending in the award-list marker.
        TalkMessage bareEgg = line(RoomTalkAdapter.TYPE_EGG, "{\"name\":\"阿远\",\"freeFlag\":-500,\"bigAwards\":[{\"giftId\":2,\"giftNum\":2}]}");
        // With %l last in the template it is still replaced, so the row reads "恭喜阿远★x2".
        bareEgg.setContent("恭喜%@%l");
        rooms.getChatApi().addToLocalChat(bareEgg);
        // The treasure box text is checked against the joined string rather than as one exact view
        // text; giftNum 5 shows as "开出★x5".
        rooms.getChatApi().addToLocalChat(line(RoomTalkAdapter.TYPE_TREASURE_BOX,
                "{\"toId\":10005,\"toName\":\"北辰\",\"treasureBoxName\":\"幸运宝箱\",\"giftNum\":5,\"giftImg\":\"gift/4.png\"}"));
        idleAll();
        String shown = joined(talk);
        assertTrue(shown, texts(talk).contains("北辰"));
        assertTrue(shown, texts(talk).contains(" x3"));
        assertTrue(shown, texts(talk).contains("恭喜阿远砸出★x2大奖"));
        assertTrue(shown, shown.contains("开启了幸运宝箱，送给北辰，开出★x5"));
        assertTrue(shown, texts(talk).contains("恭喜阿远★x2"));
    }

    @Test
    public void eggLinesOpenTheEggPanelAndBigAwardsReachTheRoom() {
        RoomActivity room = enterFromHall("深夜电台").get();
        idleAll();
        RecyclerView talk = room.findViewById(R.id.room_talk_rv);
        // Entering, the player gets the hourly egg line, its text from the egg info loaded at login.
        layout(talk);
        // layout is called first so the hourly line's row is bound and can be found by its exact
        // text.
        View hourly = RoomTest.find(talk, "晚上8点，砸蛋好运时刻");
        assertTrue(joined(talk), hourly != null);
        // Tapping the line must open the egg panel as a dialog; idleAll lets the panel's posted
        // work run before the check.
        hourly.performClick();
        idleAll();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A hit winning a gift worth 500 gold or more is announced in the room.
        for (int i = 0; i < 10 && !joined(talk).contains("恭喜小鹿在砸蛋中砸出★x1"); i++) {
            // Each round hits with 10, then drains both threads. The loop stops as soon as the
            // announcement shows and allows at most ten rounds; if none announces, the assertion
            // below fails.
            ServiceContainer.get(EggService.class).getEggMgr().hit(10);
            idleAll();
        }
        assertTrue(joined(talk), joined(talk).contains("恭喜小鹿在砸蛋中砸出★x1"));
    }

    @Test
    public void userPartKeepsThePlayersAndAddsEnterAndFollowLines() {
        RoomActivity room = enterFromHall("深夜电台").get();
        idleAll();
        RoomSession session = ServiceContainer.get(RoomService2.class).getRoomSession();
        // The room's players from the server, the owner and the admin first.
        assertEquals(3, session.getUserCache().getOnlinePlayers().size());
        // Index 0 must be 10002, whom the chair tests show as the owner in chair 0.
        assertEquals(10002, session.getUserCache().getOnlinePlayers().get(0).id);
        assertEquals(1, session.getAdminList().indexOf(10006));

        // Another player enters, following 阿远 in.
        RoomProto.PlayerEnterBroadcast enter = new RoomProto.PlayerEnterBroadcast();
        enter.roomId = 20001;
        enter.viewerNum = 4;
        enter.player = new RoomProto.RoomPlayer();
        enter.player.id = 10005;
        enter.player.name = "北辰";
        enter.player.isNew = true;
        enter.followId = 10002;
        enter.followName = "阿远";
        // viewerNum 4 and isNew true drive the online count and the first-visit welcome; followId
        // and followName drive the follow line.
        StandInServer.getInstance().push(RoomService.CMD_ENTER, enter);
        idleAll();
        // Moves the main looper's clock forward by 600 ms so that work posted with a delay of up
        // to that long also runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // 3 players before plus 北辰 gives 4. The room's online number must follow the pushed
        // viewerNum, also 4.
        assertEquals(4, session.getUserCache().getOnlinePlayers().size());
        assertEquals(4, session.getRoomInfo().getOnlineNum());
        RecyclerView talk = room.findViewById(R.id.room_talk_rv);
        String shown = joined(talk);
        // The welcome may be its own text (after "|") or follow another text after a space, so
        // either form passes.
        assertTrue(shown, shown.contains("|北辰 第一次来到房间，大家欢迎") || shown.contains(" 北辰 第一次来到房间，大家欢迎"));
        assertTrue(shown, texts(talk).contains("北辰寻着阿远的身影进来了"));
        // The server's follow template may name the followed player first.
        RoomService rooms = (RoomService) ServiceContainer.get(RoomService2.class);
        // followType 3 carries its own template. With %follow_name% as 阿远 and %enter_name% as 北辰,
        // it must draw "阿远带北辰进来了".
        rooms.getChatApi().addToLocalChat(line(RoomTalkAdapter.TYPE_FOLLOW, "{\"name\":\"北辰\",\"followId\":10002,\"followName\":\"阿远\","
                + "\"followType\":3,\"followMsg\":\"%follow_name%带%enter_name%进来了\"}"));
        idleAll();
        assertTrue(joined(talk), texts(talk).contains("阿远带北辰进来了"));
        // Any visible banner text starting with "北辰" is enough; |= keeps the flag true once a
        // match is seen.
        boolean banner = false;
        for (String text : texts(room.findViewById(R.id.room_join_banner))) {
            banner |= text.startsWith("北辰");
        }
        assertTrue(banner);

        // The player is made an admin: own info and the admin list follow.
        RoomProto.AdminChangeBroadcast admin = new RoomProto.AdminChangeBroadcast();
        admin.roomId = 20001;
        admin.playerId = 10001;
        admin.adminType = 15;
        // Aimed at the player's own id 10001, so both own info and the admin list must change.
        StandInServer.getInstance().push(RoomService.CMD_ADMIN, admin);
        idleAll();
        assertTrue(session.getMyInfo().isAdmin());
        List<Long> admins = new ArrayList<>();
        // The ids are collected as Long and checked with 10001L; an int key would be boxed as
        // Integer and never match.
        for (RoomProto.RoomPlayer p : session.getAdminList().getAdmins()) {
            admins.add(p.id);
        }
        assertTrue(admins.toString(), admins.contains(10001L));

        // A player leaving is let go.
        RoomProto.PlayerLeaveBroadcast leave = new RoomProto.PlayerLeaveBroadcast();
        leave.roomId = 20001;
        leave.playerId = 10005;
        leave.viewerNum = 3;
        // viewerNum 3 with 北辰's id takes the cache back from 4 to 3 players.
        StandInServer.getInstance().push(RoomService.CMD_LEAVE, leave);
        idleAll();
        assertEquals(3, session.getUserCache().getOnlinePlayers().size());
    }
}
