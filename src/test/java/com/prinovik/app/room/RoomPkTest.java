package com.prinovik.app.room;

import static com.prinovik.app.room.RoomTest.enterFromHall;
import static com.prinovik.app.room.RoomTest.idleAll;
import static com.prinovik.app.room.RoomTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.home.pk.RoomPkView;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import proto.nano.HallRankProto;

/**
 * The room screen's PK bar, from the hall's room card with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPkTest {

    @Test
    public void invitingAnotherRoomShowsThePkAndItsBroadcast() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        RoomTest.idle();
        RoomActivity room = enterFromHall("小鹿的树洞").get();
        RoomPkView pk = room.findViewById(R.id.room_pk_view);
        idleAll();
        assertTrue(texts(pk).isEmpty());

        // The owner invites another room: the server's pushes refresh the bar and broadcast it.
        List<HallRankProto.InviteRoomToPkRes> answers = new ArrayList<>();
        pk.getPresenter().inviteRoomToPk(20002, 0, "", 300, res -> {
            answers.add(res);
            return Unit.INSTANCE;
        });
        idleAll();
        idleAll();
        assertEquals(20002, answers.get(0).toRoomId);
        assertTrue(texts(pk).toString(), texts(pk).contains("PK中：对手 王者开黑车队　0 : 0"));
        assertTrue(texts(pk).contains("小鹿的树洞 与 王者开黑车队 的PK开始了"));

        // A gift sent in the room counts for its side: 玫瑰 (10) x3 to the player on a chair.
        ServiceContainer.get(GiftService.class).sendGift(1, 3, Collections.singletonList(10007L));
        idleAll();
        assertTrue(texts(pk).toString(), texts(pk).contains("PK中：对手 王者开黑车队　30 : 0"));

        // A room in a PK can't be invited again: the answer is null.
        pk.getPresenter().inviteRoomToPk(20004, 0, "", 300, res -> {
            answers.add(res);
            return Unit.INSTANCE;
        });
        idleAll();
        assertNull(answers.get(1));
    }
}
