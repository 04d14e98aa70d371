package com.vallebex.paopao.service.room;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.connect.ConnectManager;
import com.dalvenix.core.connect.PushListener;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.IService;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.util.WorkThread;
import com.google.protobuf.nano.MessageNano;
import com.prinovik.app.room.charge.ChargeDialog;
import com.prinovik.api.function.roomentry.EnterRoomRequest;
import com.vallebex.paopao.service.room.chat.ChatApi;
import com.vallebex.paopao.service.room.chat.RoomChatPresenter;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.presence.RoomUserHandler;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.UserService;

import java.util.Map;
import java.util.function.ToLongFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import proto.nano.GiftProtoMessages;
import proto.nano.HallRankProto;
import proto.nano.RoomProto;

/**
 * The room service, behind RoomService2, IRoomService and com.prinovik.app.room.api.RoomService:
 * enters rooms through the server and keeps the room entered in its session, opens the room
 * screen, and leaves. Its chat part (RoomChatPresenter) turns the room's chat pushes into the
 * talk list; its user part (RoomUserHandler) keeps the room's players and adds their enter lines.
 */
public class RoomService extends BaseService implements RoomService2, IRoomService,
        com.prinovik.app.room.service.RoomService,
        com.prinovik.app.room.api.RoomService {
    private static final String TAG = "RoomService";
    /** The room screen's route. */
    public static final String ROOM_ACTIVITY = "/room/RoomActivity";

    private final RoomSession session = new RoomSession();
    private final RoomBasicMgr basicMgr = new RoomBasicMgr(session);

    /** Push: the chairs of a room changed (RoomProto.ChairListMsg). */
    public static final int CMD_CHAIRS = 302001;
    /** Push: a player entered a room (RoomProto.PlayerEnterBroadcast). */
    public static final int CMD_ENTER = 302002;
    /** Push: a chat line of a room (GiftProtoMessages.ChatBroadcast). */
    public static final int CMD_CHAT = 302003;
    /** Push: a room switched its template (RoomProto.RoomPatternMsg). */
    public static final int CMD_PATTERN = 302004;
    /** Push: a player left a room (RoomProto.PlayerLeaveBroadcast). */
    public static final int CMD_LEAVE = 302005;
    /** Push: a player's role in a room changed (RoomProto.AdminChangeBroadcast). */
    public static final int CMD_ADMIN = 302006;
    /** Push to all rooms: a PK started between two rooms (HallRankProto.BroadcastRoomPk). */
    public static final int CMD_PK_BROADCAST = 302007;
    /** Push: a room's PK changed (HallRankProto.ShowPkViewEvent). */
    public static final int CMD_PK_SHOW = 302008;
    /** The players of the room asked for on entering it. */
    private static final int USER_PAGE = 50;

    /** The chat part: the room's chat lines, notices and the talk list. */
    private final RoomChatPresenter chat = new RoomChatPresenter();
    /** The user part: the room's players, own info, admins, the enter and follow lines. */
    private final RoomUserHandler users = new RoomUserHandler(chat);

    private long roomId;

    private final PushListener chairsPush = new PushListener() {
        @Override
        public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
            basicMgr.onChairs((RoomProto.ChairListMsg) message);
        }
    };

    /**
     * A chat line of the room entered goes to the chat part.
     */
    private final PushListener chatPush = new PushListener() {
        @Override
        public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
            GiftProtoMessages.ChatBroadcast line = (GiftProtoMessages.ChatBroadcast) message;
            if (line.roomId == roomId && roomId != 0) {
                EventCenter.post(line);
            }
        }
    };

    @Override
    public void onStart(IService... args) {
        WorkThread work = new WorkThread("RoomWork");
        chat.setRoomSession(session);
        chat.initHandler(work);
        users.setRoomSession(session);
        users.setRoomService(session);
        users.initHandler(work);
        ConnectManager.getInstance().register(chatPush, CMD_CHAT, GiftProtoMessages.ChatBroadcast.class);
        ConnectManager.getInstance().register(new PushListener() {
            @Override
            public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
                basicMgr.onPattern((RoomProto.RoomPatternMsg) message);
            }
        }, CMD_PATTERN, RoomProto.RoomPatternMsg.class);
        ConnectManager.getInstance().register(chairsPush, CMD_CHAIRS, RoomProto.ChairListMsg.class);
        // The user part's pushes of the room entered.
        onRoomPush(CMD_ENTER, RoomProto.PlayerEnterBroadcast.class, m -> m.roomId);
        onRoomPush(CMD_LEAVE, RoomProto.PlayerLeaveBroadcast.class, m -> m.roomId);
        onRoomPush(CMD_ADMIN, RoomProto.AdminChangeBroadcast.class, m -> m.roomId);
        // The room PK's pushes; a PK broadcast is for every room, posted while in one.
        onRoomPush(CMD_PK_SHOW, HallRankProto.ShowPkViewEvent.class, m -> m.roomId);
        onRoomPush(CMD_PK_BROADCAST, HallRankProto.BroadcastRoomPk.class, m -> roomId);
    }

    /**
     * Posts the pushes of that kind that are of the room entered.
     */
    private <M extends MessageNano> void onRoomPush(int cmd, final Class<M> type, final ToLongFunction<M> roomOf) {
        ConnectManager.getInstance().register(new PushListener() {
            @Override
            public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
                M push = type.cast(message);
                if (roomOf.applyAsLong(push) == roomId && roomId != 0) {
                    EventCenter.post(push);
                }
            }
        }, cmd, type);
    }

    @Override
    public void enterHallRoom(long roomId, long playerId, String roomName, int from) {
        enterRoom(roomId);
    }

    @Override
    public RoomSession getRoomSession() {
        return session;
    }

    @Override
    public RoomBasicMgr getRoomBasicMgr() {
        return basicMgr;
    }

    /**
     * The room's chat: sending lines, emotions and notices.
     */
    public ChatApi getChatApi() {
        return chat;
    }

    @Override
    public void enterRoom(final long roomId) {
        if (roomId == this.roomId && roomId != 0) {
            // 已经进了这个房间，不需要再进
            EventCenter.post(new RoomEventProto.RoomEnterEvent(1));
            ARouter.getInstance().build(ROOM_ACTIVITY).navigation();
            return;
        }
        RoomProto.EnterRoomReq req = new RoomProto.EnterRoomReq();
        req.roomId = roomId;
        new EnterRoomRequest(req) {
            @Override
            public void onResponse(RoomProto.EnterRoomRes response, boolean fromCache) {
                RoomService.this.roomId = response.roomId;
                Logger.info(TAG, "entered room %d", response.roomId);
                session.onEnter(response, myId());
                users.onEnterRoom(response);
                users.loadUserList(0, USER_PAGE);
                EventCenter.post(new RoomEventProto.RoomEnterEvent(0, response.heat));
                ARouter.getInstance().build(ROOM_ACTIVITY).navigation();
                loadHistory(response.roomId);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                Logger.info(TAG, "enter room %d failed: %s", roomId, error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }

    /**
     * Leaves the room at once and tells the server.
     */
    @Override
    public void leaveRoom() {
        if (roomId == 0) {
            return;
        }
        RoomProto.LeaveRoomReq req = new RoomProto.LeaveRoomReq();
        req.roomId = roomId;
        new RoomRequest<RoomProto.LeaveRoomReq, RoomProto.LeaveRoomRes>("room.LeaveRoom", req, RoomProto.LeaveRoomRes::new) {
            @Override
            public void onError(DataException error, boolean fromCache) {
                Logger.info(TAG, "leave room failed: %s", error.getMessage());
            }
        }.execute();
        Logger.info(TAG, "left room %d", roomId);
        roomId = 0;
        session.reset();
        users.onRoomLeave();
        EventCenter.post(new RoomEventProto.RoomLeaveEvent());
    }

    /**
     * Asks for the room's latest chat lines; the chat part makes the talk list of them.
     */
    private void loadHistory(long roomId) {
        RoomProto.NewestChatReq req = new RoomProto.NewestChatReq();
        req.roomId = roomId;
        new RoomRequest<RoomProto.NewestChatReq, RoomProto.NewestChatRes>("room.NewestChat", req, RoomProto.NewestChatRes::new) {
            @Override
            public void onResponse(RoomProto.NewestChatRes rsp, boolean fromCache) {
                if (RoomService.this.roomId == roomId) {
                    EventCenter.post(new RoomEventProto.NewestChatMessagesEvent(rsp.messages));
                }
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                Logger.info(TAG, "chat history failed: %s", error.getMessage());
            }
        }.execute();
    }

    private static long myId() {
        return ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId();
    }

    @Override
    public void toCharge(Activity activity, long currentGold, long targetGold, boolean showFirstCharge,
                         boolean isChargeSwitch, int payChargeType, Function0<Unit> resultCallback,
                         Function1<Integer, Integer> onChargeSuccess) {
        new ChargeDialog(activity, currentGold, targetGold, showFirstCharge, isChargeSwitch, payChargeType,
                resultCallback, onChargeSuccess).onShow();
    }
}
