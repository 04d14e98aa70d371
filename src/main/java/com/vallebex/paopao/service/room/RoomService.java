package com.vallebex.paopao.service.room;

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
import com.prinovik.api.function.roomentry.EnterRoomRequest;
import com.vallebex.paopao.service.room.chat.ChatApi;
import com.vallebex.paopao.service.room.chat.RoomChatPresenter;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.UserService;

import java.util.Map;

import proto.nano.GiftProtoMessages;
import proto.nano.RoomProto;

/**
 * The room service, behind RoomService2, IRoomService and com.prinovik.app.room.api.RoomService:
 * enters rooms through the server and keeps the room entered in its session, opens the room
 * screen, and leaves. Its chat part (RoomChatPresenter) turns the room's chat pushes into the
 * talk list.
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
    /** Push: a player entered a room (GiftProtoMessages.AdminEntry with its roomId). */
    public static final int CMD_ENTER = 302002;
    /** Push: a chat line of a room (GiftProtoMessages.ChatBroadcast). */
    public static final int CMD_CHAT = 302003;
    /** Push: a room switched its template (RoomProto.RoomPatternMsg). */
    public static final int CMD_PATTERN = 302004;

    /** The chat part: the room's chat lines, notices and the talk list. */
    private final RoomChatPresenter chat = new RoomChatPresenter();

    private long roomId;

    private final PushListener chairsPush = new PushListener() {
        @Override
        public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
            basicMgr.onChairs((RoomProto.ChairListMsg) message);
        }
    };

    /**
     * A player entering the room entered is posted (the entrance banner shows it).
     */
    private final PushListener enterPush = new PushListener() {
        @Override
        public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
            GiftProtoMessages.AdminEntry player = (GiftProtoMessages.AdminEntry) message;
            if (player.roomId == roomId && roomId != 0) {
                EventCenter.post(player);
            }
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
        chat.setRoomSession(session);
        chat.initHandler(new WorkThread("RoomWork"));
        ConnectManager.getInstance().register(chatPush, CMD_CHAT, GiftProtoMessages.ChatBroadcast.class);
        ConnectManager.getInstance().register(new PushListener() {
            @Override
            public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
                basicMgr.onPattern((RoomProto.RoomPatternMsg) message);
            }
        }, CMD_PATTERN, RoomProto.RoomPatternMsg.class);
        ConnectManager.getInstance().register(chairsPush, CMD_CHAIRS, RoomProto.ChairListMsg.class);
        ConnectManager.getInstance().register(enterPush, CMD_ENTER, GiftProtoMessages.AdminEntry.class);
    }

    @Override
    public void enterHallRoom(long roomId, long playerId, String roomName, int from) {
        enterRoom(roomId);
    }

    /**
     * The room's charge: the pay manager's recharge opens, then onShow runs.
     */
    @Override
    public void toCharge(android.app.Activity activity, long gold, long amount, boolean firstCharge, boolean inRoom,
                         int from, kotlin.jvm.functions.Function0<?> onShow,
                         kotlin.jvm.functions.Function1<Integer, Integer> onResult) {
        Logger.info(TAG, "toCharge gold=%d amount=%d", gold, amount);
        ServiceContainer.get(com.vallebex.paopao.service.pay.PayService.class).getPayManager().openRecharge(activity);
        onShow.invoke();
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
}
