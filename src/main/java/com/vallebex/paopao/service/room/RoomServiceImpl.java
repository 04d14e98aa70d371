/*
 * Runs one user's stay in a chat room: this service owns the room's holder and presenter objects,
 * gives them all the same task handler and the same RoomService3 state, and sends them the results
 * of entering and leaving. Entering and leaving are posted to the handler. They run as a network
 * request whose callbacks update the shared state, call each listener in list order, and then post
 * CoreEvents. Push notifications received through CoreEvents subscriptions mark the room as lost,
 * re-enter after a re-login or a room close, and update on/off and red-envelope flags.
 * setRoomState must be called after construction and before any method that reads roomState. The
 * remaining public methods each send one room request and report the outcome by toast or event.
 */
package com.vallebex.paopao.service.room;

import com.vallebex.paopao.service.activity.ActivityService;
import com.vallebex.paopao.service.report.ReportEvent;
import com.vallebex.paopao.service.report.ReportService;
import com.vallebex.paopao.service.report.ReportService2;
import com.vallebex.paopao.service.room.chat.BaseChatPresenter;
import com.vallebex.paopao.service.room.chat.ChatApi;
import com.vallebex.paopao.service.room.chat.RoomBoxHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomCallback;
import com.vallebex.paopao.service.room.chat.RoomChatHolder;
import com.vallebex.paopao.service.room.chat.RoomChatHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomChatPresenter;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.chat.RoomExtraHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomGameHolder;
import com.vallebex.paopao.service.room.chat.RoomGameHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomGiftHolder;
import com.vallebex.paopao.service.room.chat.RoomGiftHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomInfoHolder;
import com.vallebex.paopao.service.room.chat.RoomInfoHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomMicHolder;
import com.vallebex.paopao.service.room.chat.RoomMicHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomPatternHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomPushHolder;
import com.vallebex.paopao.service.room.chat.RoomQueueHolder;
import com.vallebex.paopao.service.room.chat.RoomRoleHolder;
import com.vallebex.paopao.service.room.chat.RoomSeatHolder;
import com.vallebex.paopao.service.room.chat.RoomSeatHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomSettingsHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomStateHolder;
import com.vallebex.paopao.service.room.chat.RoomStatusHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomTimerHolderImpl;
import com.vallebex.paopao.service.room.chat.RoomUserHolder;
import com.vallebex.paopao.service.room.chat.RoomUserHolderImpl;
import com.vallebex.paopao.service.room.chat.presence.RoomRoleHolderImpl;
import com.vallebex.paopao.service.room.presence.RoomUserHandler;
import com.vallebex.paopao.service.room.param.RoomEnterParams;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.LoginEvents;
import com.vallebex.paopao.service.user.event.UserEvents;
import com.fenlario.lib.liveapi.LiveService;
import com.kerry.data.SharedData;
import com.prinovik.api.function.room.AcceptBillRequest;
import com.prinovik.api.function.room.ChairCharmRequest;
import com.prinovik.api.function.room.ChairModeRequest;
import com.prinovik.api.function.room.ChangeChairRequest;
import com.prinovik.api.function.room.ChatHistoryRequest;
import com.prinovik.api.function.room.CollectRoomRequest;
import com.prinovik.api.function.room.CreateRoomRequest;
import com.prinovik.api.function.room.HomeDisplayRequest;
import com.prinovik.api.function.room.KickoutRequest;
import com.prinovik.api.function.room.PasswordRequest;
import com.prinovik.api.function.room.PublicScreenRequest;
import com.prinovik.api.function.room.RewardRoomRequest;
import com.prinovik.api.function.room.RoomAdminInfoRequest;
import com.prinovik.api.function.room.RoomInfoListRequest;
import com.prinovik.api.function.roomentry.EnterRoomRequest;
import com.prinovik.api.function.roomentry.LeaveRoomRequest;
import com.prinovik.app.room.service.RoomModuleService;
import com.dalvenix.core.CoreEvents;
import com.dalvenix.core.connect.service.ConnectEvents;
import com.dalvenix.core.data.exception.ApiError;
import com.dalvenix.core.data.function.ScheduledTask;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.util.TaskHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import proto.room.msg.*;

public class RoomServiceImpl implements RoomService {

    /**
     * Handler that enterRoom, onRoomLeaveRequested, kickoutRoom and the connection subscribers
     * post their work to; it is also given to every listener, to roomDataHolder, and to the enter
     * and leave requests through setHandler.
     */
    private TaskHandler handler;
    /**
     * Shared room state, assigned only in setRoomState; until that call it is null, so entering,
     * leaving, the push handlers and most request builders depend on it having been set.
     */
    private RoomService3 roomState;
    private RoomCallback callback;
    /**
     * Every object in this list gets setHandler, setRoomState, onEnterRoomSuccess and onLeaveRoom,
     * in the order in which the constructor adds them.
     */
    private List<BaseChatPresenter> listeners = new ArrayList<>();
    private RoomDataHolder roomDataHolder = new RoomDataHolder();

    /**
     * One presenter instance is passed to the user handler and to the info, seat, box and gift
     * holders, so they all work on the same chat presenter; getRoomModel and getRoomPlugin return
     * it too.
     */
    private RoomChatPresenter roomChatPresenter = new RoomChatPresenter();
    private RoomRoleHolderImpl roomRoleHolder = new RoomRoleHolderImpl();
    private RoomUserHandler roomUserHandler = new RoomUserHandler(roomChatPresenter);
    private RoomUserHolderImpl userHolder = new RoomUserHolderImpl();
    private RoomInfoHolderImpl infoHolder = new RoomInfoHolderImpl(roomChatPresenter);
    private RoomSeatHolderImpl seatHolder = new RoomSeatHolderImpl(roomChatPresenter);
    private RoomBoxHolderImpl boxHolder = new RoomBoxHolderImpl(roomChatPresenter);
    private RoomGiftHolderImpl giftHolder = new RoomGiftHolderImpl(roomChatPresenter);
    /**
     * Java runs field initializers in textual order, so roomRoleHolder must stay declared above
     * this line or getRoleData would be called on null.
     */
    private RoomGameHolderImpl gameHolder = new RoomGameHolderImpl(roomRoleHolder.getRoleData());
    /**
     * Not added to listeners, so it gets no handler, no state and no enter or leave callbacks; it
     * is used only by the enter request's checkRoom and by getRoomChatHolder.
     */
    private RoomChatHolder chatManager = new RoomChatHolderImpl();
    private final RoomStatusHolderImpl roomStatusHolder = new RoomStatusHolderImpl();
    private RoomMicHolderImpl micHolder = new RoomMicHolderImpl();
    private RoomTimerHolderImpl timerHolder=new RoomTimerHolderImpl();
    private RoomPatternHolderImpl roomPatternHolder = new RoomPatternHolderImpl();
    private RoomSettingsHolderImpl roomSettingsHolder=new RoomSettingsHolderImpl();

    /**
     * Returns the same RoomChatPresenter instance as getRoomModel, viewed as a ChatApi.
     */
    @Override
    public ChatApi getRoomPlugin() {
        return getRoomModel();
    }

    /**
     * Fills listeners before init so that init can hand the handler to each of them, then
     * registers for CoreEvents last, so subscriber methods find a handler already set; roomState
     * is still unset when the constructor returns.
     */
    public RoomServiceImpl(TaskHandler handler) {
        // 初始化所有的 listener
        listeners.add(roomRoleHolder);
        listeners.add(roomChatPresenter);
        listeners.add(roomUserHandler);
        listeners.add(userHolder);
        // Created inline with no field, so it can be reached only through the listeners list.
        listeners.add(new RoomExtraHolderImpl());
        listeners.add(infoHolder);
        listeners.add(seatHolder);
        listeners.add(boxHolder);
        listeners.add(giftHolder);
        listeners.add(gameHolder);
        listeners.add(roomStatusHolder);
        listeners.add(roomPatternHolder);
        listeners.add(micHolder);
        listeners.add(timerHolder);
        listeners.add(roomSettingsHolder);
        init(handler);
        CoreEvents.register(this);
    }

    /**
     * Sets the handler on roomDataHolder before calling its init, then on every listener; calling
     * init again swaps the handler for later posts but leaves requests already running untouched.
     */
    public void init(TaskHandler handler) {
        this.handler = handler;
        roomDataHolder.setHandler(handler);
        roomDataHolder.init();

        for (BaseChatPresenter p : listeners) {
            p.setHandler(handler);
        }
    }

    /**
     * The same state object goes to this service, to roomDataHolder and to every listener, so a
     * change made by any one of them is seen by all the others.
     */
    public void setRoomState(RoomService3 state) {
        this.roomState = state;
        roomDataHolder.setRoomState(state);

        for (BaseChatPresenter p : listeners) {
            p.setRoomState(state);
        }
    }

    /**
     * Only stored here and returned by getCallback; nothing in this class calls it.
     */
    public void setCallback(RoomCallback callback) {
        this.callback = callback;
    }

    @Override
    public RoomCallback getCallback() {
        return callback;
    }

    /**
     * Returns at once; the entry runs later on the handler, and its outcome shows up as a
     * RoomEnterEvent or a RoomEnterFailEvent.
     */
    @Override
    public void enterRoom(final RoomEnterParams enterParams) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                doEnterRoom(enterParams);
            }
        });
    }

    /**
     * Stores the params, returns early for a repeat entry, cancels any pending entry, leaves a
     * different previous room, then sends EnterRoomRequest, whose callbacks finish the work.
     */
    private void doEnterRoom(final RoomEnterParams enterParams) {
        Logger.debug("RoomService_", "doEnterRoom %s", enterParams);
        Logger.debug("RoomService_enterRoomLog", "doEnterRoom %s", enterParams);

        // Stored before any check, even on the repeat path, so the reconnect and room-closed
        // handlers later reuse the most recent params.
        roomState.setEnterParams(enterParams);
        // 已经进了这个房间，不需要再进
        if (roomState.isInRoom() && roomState.getRoomInfo().getRoomId() == enterParams.getRoomId() && !roomState.isRoomLost()) {

            // When enterRoomOpt is 1, an accept-bill request is still sent even though the room is
            // not re-entered.
            if (enterParams.getEnterRoomOpt() == 1) {
                acceptSendBill();
            }
            roomState.setRepeatEnter(true);

            CoreEvents.post(new RoomEventProto.RoomEnterEvent(1));
            return;
        }

        // Only the latest entry request is tracked; a previous one still stored is cancelled
        // before the new request replaces it.
        ScheduledTask lastTask = roomState.getEnterFunction();

        if (lastTask != null) {
            Logger.warn("RoomService_", "has last enterRoomFunc");
            lastTask.cancel();
        }

        // Example: state holds room 100 and the params ask for 200, so room 100 is left first,
        // which also resets roomState; when the ids match (a lost room), no leave happens and the
        // request goes straight out.
        if (roomState.getRoomInfo().getRoomId() > 0 && roomState.getRoomInfo().getRoomId() != enterParams.getRoomId()) {
            Logger.warn("RoomService_enterRoomLog", "has last room  exit ");
            // 进入新的房间，先退出之前的房间
            doLeaveRoom();
        }

        // Timing starts before the request is built; the success path stops it and marks it a
        // success, while the error path reports it failed only for codes at or below zero.
        final ReportEvent enterReport = new ReportEvent("ROOM_JOIN");
        enterReport.startTiming();

        // Copies every entry param into the protocol request; the reconnect flag on the params is
        // not copied.
        EnterRoomReq enterReq = new EnterRoomReq();
        enterReq.roomId = enterParams.getRoomId();
        enterReq.password = enterParams.getPassword();
        enterReq.followId = enterParams.getFollowId();
        enterReq.followType = enterParams.getFollowType();
        enterReq.followMsg = enterParams.getFollowMsg();
        enterReq.modName = enterParams.getModName();
        enterReq.followName = enterParams.getFollowName();
        enterReq.enterRoomOpt = enterParams.getEnterRoomOpt();

        EnterRoomRequest request = new EnterRoomRequest(enterReq) {

            @Override
            public void onResponse(EnterRoomRes response, boolean cache) {
                super.onResponse(response, cache);
                onEnterRoomSuccess(response);

                getNewestRoomChatMessage();
                ServiceContainer.get(ActivityService.class).queryActivityInfoConfig();
                Logger.info("RoomService_enterRoomLog", "doEnterRoom success ");
                // room0101 carries k1 "0" on success and the error code on failure, with the
                // source from the entry extras as k2.
                ServiceContainer.get(ReportService.class).reportEntry(new ReportEvent("room0101").put("k1", "0").put("k2", getRoomSource(enterParams)));
                ServiceContainer.get(ReportService.class).reportEntry(enterReport.stopTiming().markSuccess());
            }

            // 本次进房请求的房间 id
            @Override
            public long getRoomId() {
                return enterParams.getRoomId();
            }

            @Override
            public boolean checkRoom() {
                return chatManager.checkRoom(getRoomId());
            }

            @Override
            public void onError(ApiError error, boolean cache) {
                super.onError(error, cache);
                onEnterRoomFail(error.getCode(), error.getMessage());

                // Failures with positive codes skip the ROOM_JOIN timing report, but they still
                // produce ROOM_JOIN_FAIL through onEnterRoomFail and the room0101 entry below.
                if (error.getCode() <= 0) {
                    ServiceContainer.get(ReportService.class).reportEntry(enterReport.markFailed());
                }
                ServiceContainer.get(ReportService.class).reportEntry(new ReportEvent("room0101").put("k1", error.getCode()).put("k2", getRoomSource(enterParams)));
                Logger.debug("RoomService_enterRoomLog", "doEnterRoom --error: %s", error.toString());
            }
        };
        // Stored before execute so that a later doEnterRoom can cancel it.
        roomState.setEnterFunction(request);
        request.setHandler(handler).execute();
    }

    /**
     * Returns 0 when the params carry no extras; otherwise returns the "source" value read from
     * them.
     */
    private int getRoomSource(RoomEnterParams enterParams) {
        int source = 0;
        if (enterParams.getExtras() != null) {
            source = enterParams.getExtras().getInt("source");
        }
        return source;
    }

    /**
     * Sent without setHandler and without touching state; both outcomes are only logged.
     */
    private void acceptSendBill() {
        AcceptBillReq request = new AcceptBillReq();
        request.optType = 1;

        new AcceptBillRequest(request) {
            @Override
            public void onResponse(AcceptBillRes response, boolean cache) {
                super.onResponse(response, cache);
                Logger.info("RoomService_", "acceptSendBill");
            }

            @Override
            public void onError(ApiError error, boolean cache) {
                super.onError(error, cache);
                Logger.debug("RoomService_enterRoomLog", "acceptSendBill --error: %s", error.toString());
            }
        }.execute();
    }

    /**
     * roomState is filled before the listener loop, so each listener's onEnterRoomSuccess already
     * sees the new room info, owner, chairs and inRoom flag.
     */
    private void onEnterRoomSuccess(EnterRoomRes response) {
        Logger.info("RoomService_", "onEnterRoomSuccess");

        Logger.debug("RoomService_", "share room data: " + response.shareZeroRoomChair);

        // Room info comes first because listeners and the reconnect path read from it, for example
        // the password.
        updateRoomInfo(response);

        initRoomOwnerInfo(response);

        // Owner id in the role info is set only when master is present; a missing master is
        // reported by initRoomOwnerInfo without stopping the entry.
        if (response.master != null) {
            roomState.getRoleInfo().setOwnerId(response.master.id);
        }
        roomState.getChairInfo().setChairs(response.chairs, response.intimates);
        // From here the room counts as entered, and a later entry to the same room takes the
        // repeat path unless the room has been marked lost.
        roomState.setInRoom(true);
        roomState.setRepeatEnter(false);
        roomState.setEnterRoomResponse(response);
        roomState.getRoomInfo().setClanChairLimitStatus(response.clanChairLimitStatus);

        // 所有listener通知消息到来
        for (BaseChatPresenter p : listeners) {
            p.onEnterRoomSuccess(response);
        }

        // The PK plugin gets the shareZeroRoomChair value only after all listeners have run.
        ServiceContainer.get(RoomModuleService.class).getPkPluginService().setShareZeroRoomChair(response.shareZeroRoomChair);

        Logger.info("RoomService_enterRoomLog", " joinSuccess-----------send  ");
        // A fresh entry posts 0 with the room heat; the repeat path above posts 1 with no heat.
        CoreEvents.post(new RoomEventProto.RoomEnterEvent(0, response.heat));
    }

    /**
     * Copies the master's identity, levels, icon and flags into the owner info; a null response or
     * null master is sent to CoreEvents.reportError and the owner info is left as it was.
     */
    private void initRoomOwnerInfo(EnterRoomRes response) {
        if (response == null || response.master == null) {
            CoreEvents.reportError("RoomService_", "initRoomOwnerInfo error: response.master is null!");
            return;
        }
        roomState.getOwnerInfo().setId(response.master.id);
        roomState.getOwnerInfo().setId2(response.master.id2);
        roomState.getOwnerInfo().setName(response.master.name);
        roomState.getOwnerInfo().setCharmLevel(response.master.charmLevel);
        roomState.getOwnerInfo().setWealthLevel(response.master.wealthLevel);
        roomState.getOwnerInfo().setIcon(response.master.icon);
        roomState.getOwnerInfo().setFlags(response.master.flags);
        roomState.getOwnerInfo().setFlags2(response.master.flags2);
    }

    /**
     * Copies the response's room fields onto the room info one by one; fields the response leaves
     * unset are copied as they are.
     */
    private void updateRoomInfo(EnterRoomRes response) {
        roomState.getRoomInfo().setRoomId(response.roomId);
        roomState.getRoomInfo().setId2(response.id2);
        roomState.getRoomInfo().setName(response.name);
        roomState.getRoomInfo().setCategoryCn(response.categoryCn);
        roomState.getRoomInfo().setGreeting(response.greeting);
        roomState.getRoomInfo().setViewerNum(response.viewerNum);
        roomState.getRoomInfo().setCategory(response.category);
        roomState.getRoomInfo().setPassword(response.password);
        roomState.getRoomInfo().setNewPattern(response.newPattern);
        roomState.getRoomInfo().setVoice(response.voice);
        roomState.getRoomInfo().setReception(response.reception);
        roomState.getRoomInfo().setNotice(response.notice);
        roomState.getRoomInfo().setLabelUrl(response.labelUrl);
        roomState.getRoomInfo().setImageId(response.imageId);
        roomState.getRoomInfo().setShowChairButton(response.isShowChairButton);
        roomState.getRoomInfo().setSdkType(response.sdkType);
        roomState.getRoomInfo().setChairCharmStatus(response.chairCharmStatus);
        roomState.getRoomInfo().setOwnerChairCharm(response.ownerChairCharm);
        roomState.getRoomInfo().setRoomImage(response.roomImage);
        roomState.getRoomInfo().setCollection(response.isCollection);
        roomState.getRoomInfo().setShowRedEnvelope(response.isShowRedEnvelope);
        roomState.getRoomInfo().setDecorateList(response.decorateList);
        roomState.getRoomInfo().setChairMode(response.chairMode);
        roomState.getRoomInfo().setHourList(response.isHourList);
        roomState.getRoomInfo().setRoomPatternCommon(response.roomPatternCommon);

        // A null status list is skipped; entries are applied in list order, so when a type
        // repeats, its last entry is applied last.
        if (response.onOffStatusList != null) {
            for (RoomOnOffStatus r : response.onOffStatusList) {
                roomState.getRoomInfo().setOnOffStatus(r.type, r.status);
            }
        }

    }

    /**
     * Posts the failure event with the server code and message and reports ROOM_JOIN_FAIL;
     * roomState and the stored entry request are not changed.
     */
    private void onEnterRoomFail(int errorCode, String message) {
        Logger.info("RoomService_", "onEnterRoomFail");

        CoreEvents.post(new RoomEventProto.RoomEnterFailEvent(errorCode, message));
        final ReportEvent event = new ReportEvent("ROOM_JOIN_FAIL");
        ServiceContainer.get(ReportService.class).reportEntry(event.markError().setErrorCode(errorCode));
    }

    /**
     * Posts the leave to the handler so it runs in turn with posted entries.
     */
    @Override
    public void onRoomLeaveRequested() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                doLeaveRoom();
            }
        });
    }

    /**
     * The request is built and sent on the handler; KickoutEvent is posted only on success, and an
     * error is only logged.
     */
    @Override
    public void kickoutRoom(final long playerId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                KickoutRoomReq request = new KickoutRoomReq();
                request.toPlayerId = playerId;
                Logger.debug("RoomService_", "kickoutRoom playerId: %d", playerId);
                new KickoutRequest(request) {

                    @Override
                    public void onResponse(KickoutRoomRes response, boolean cache) {
                        super.onResponse(response, cache);
                        CoreEvents.post(new RoomEventProto.KickoutEvent(playerId));
                    }

                    @Override
                    public void onError(ApiError error, boolean cache) {
                        super.onError(error, cache);
                        Logger.debug("RoomService_", "kickoutRoom fial---erroString：%s",error.toString());
                    }
                }.execute();
            }
        });
    }

    /**
     * All local teardown runs before the leave request, so the client counts as out of the room
     * even if the server call fails; a failure only posts LeaveRoomFailEvent(-1L). doEnterRoom
     * also calls this directly when switching rooms.
     */
    public void doLeaveRoom() {
        Logger.debug("RoomService_", "doLeaveRoom %s", roomState.getEnterParams());
        Logger.debug("RoomService_enterRoomLog", "doLeaveRoom %s", roomState.getEnterParams());

        // The per-room gift counters are cleared both in the report counters and in SharedData, so
        // the next room starts from zero.
        ReportService2.ReportEvents.reset("TimesSendGiftInRoom");
        ReportService2.ReportEvents.reset("CostDiamondInRoom");
        SharedData.getInstance().remove("TimesSendGiftInRoom");
        SharedData.getInstance().remove("CostDiamondInRoom");


        roomState.setInRoom(false);
        roomState.setRepeatEnter(false);

        // LeaveRoomEvent is posted after the flags are cleared but before listeners run and before
        // reset.
        roomState.setEnterRoomResponse(null);
        CoreEvents.post(new RoomEventProto.LeaveRoomEvent());

        // Listeners run before roomState.reset(), so their onLeaveRoom can still read the old room
        // data.
        for (BaseChatPresenter p : listeners) {
            p.onLeaveRoom();
        }

        roomState.reset();
        LeaveRoomReq request = new LeaveRoomReq();
        LeaveRoomRequest doLeaveRoomRequest = new LeaveRoomRequest(request) {

            @Override
            public void onResponse(LeaveRoomRes response, boolean cache) {
                super.onResponse(response, cache);
                Logger.info("RoomService_", "doLeaveRoom success");
                CoreEvents.post(new RoomEventProto.LeaveRoomSuccessEvent(0));

            }

            @Override
            public void onError(ApiError error, boolean cache) {
                super.onError(error, cache);
                Logger.debug("RoomService_", "doLeaveRoom fail code: %d, msg: %s", error.getCode(), error.getMessage());

                CoreEvents.post(new RoomEventProto.LeaveRoomFailEvent(-1L));
            }

        };
        // Unlike most requests here, the leave request runs through the service handler.
        doLeaveRoomRequest.setHandler(handler).execute();
    }

    @Override
    public RoomRoleHolder getRoomRoleHolder() {
        return roomRoleHolder;
    }

    @Override
    public RoomUserHolder getRoomUserHolder() {
        return userHolder;
    }

    @Override
    public RoomInfoHolder getRoomInfoHolder() {
        return infoHolder;
    }

    /**
     * The state holder is backed by roomUserHandler, not by a separate holder.
     */
    @Override
    public RoomStateHolder getRoomStateHolder() {
        return roomUserHandler;
    }

    public RoomChatPresenter getRoomModel() {
        return roomChatPresenter;
    }

    @Override
    public RoomSeatHolder getRoomSeatHolder() {
        return seatHolder;
    }

    @Override
    public RoomChatHolder getRoomChatHolder() {
        return chatManager;
    }

    /**
     * Push handling is served by the status holder.
     */
    @Override
    public RoomPushHolder getRoomPushHolder() {
        return roomStatusHolder;
    }

    @Override
    public RoomMicHolder getRoomMicHolder() {
        return micHolder;
    }

    /**
     * Queue handling is served by the pattern holder.
     */
    @Override
    public RoomQueueHolder getRoomQueueHolder() {
        return roomPatternHolder;
    }

    @Override
    public RoomGiftHolder getRoomGiftHolder() {
        return giftHolder;
    }

    @Override
    public RoomGameHolder getRoomGameHolder() {
        return gameHolder;
    }


    /**
     * Only a disconnect while in a room has an effect: it sets roomLost so that the next entry to
     * the same room is sent again; a reconnect does not clear the flag here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectChange(final ConnectEvents.LongConnectEvent event) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (!roomState.isInRoom()) {
                    return;
                }
                if (!event.isConnected()) {
                    Logger.info("RoomService_", "onLostRoom");
                    roomState.setRoomLost(true);
                }
            }
        });
    }

    /**
     * After a long-connection login, the current room is re-entered with the reconnect flag and
     * the password stored in the room info; because enterRoom posts again, the entry runs in a
     * later handler turn, and it is a repeat entry unless the room was marked lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongLoginSuccess(LoginEvents.LongLoginEvent event) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (!roomState.isInRoom()) {
                    return;
                }
                Logger.info("RoomService_", "onLongLoginSuccess");

                RoomEnterParams enterParams = roomState.getEnterParams();
                enterParams.setReconnect(true);
                enterParams.setPassword(roomState.getRoomInfo().getPassword());
                enterRoom(enterParams);
            }
        });
    }


    /**
     * Only forwards the ids and names as KickedOutEvent; no leave or state change happens here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOut(KickedOutNotify response) {
        Logger.info("RoomService_enterRoomLog", "---kickedOut-called-exitEntireRoom-----");
        CoreEvents.post(new RoomEventProto.KickedOutEvent(response.playerId, response.managerId, response.playerName, response.managerName));
    }

    /**
     * Posts RoomClosedEvent at once, then 5000 ms later re-enters using whatever params roomState
     * holds at that moment, not the closed room's id; the re-entry happens only when the notified
     * roomId is positive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomClosed(RoomClosedNotify response) {
        final long roomId = response.roomId;

        CoreEvents.post(new RoomEventProto.RoomClosedEvent(roomId));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (roomId > 0) {
                    Logger.debug("RoomService_", "roomClosed, and now restart after 5s ..." + ("roomId= " + roomId));
                    RoomEnterParams enterParams = roomState.getEnterParams();
                    enterParams.setReconnect(true);
                    enterParams.setPassword(roomState.getRoomInfo().getPassword());
                    enterRoom(enterParams);
                }
            }
        }, 5000L);
    }

    /* 房间按钮开关状态
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnOffPushEvent(RoomOnOffStatus response) {
        // The status is stored under its type, and the posted event carries true only for status
        // 1, so a status of 2 posts false.
        Logger.debug("RoomService_", "roomOnOff update type: %d ," + "isShow: %d", response.type, response.status);
        roomState.getRoomInfo().setOnOffStatus(response.type, response.status);
        // Boxing to Integer selects remove(Object), so on a list this removes the element 1 rather
        // than the element at index 1.
        if (response.type == 5 && response.status == 0) {
            roomState.getRoomInfo().getEnabledSwitches().remove(Integer.valueOf(1));
        }
        CoreEvents.post(new RoomEventProto.RoomOnOffEvent(response.type, response.status == 1));
    }

    /* 气泡推送；红包
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBubbleShowPushEvent(BroadcastRedEnvelope response) {
        // Stores the server flag first, then posts RedEnvelopeEvent, so subscribers read the
        // updated value.
        Logger.info("RoomService_","BroadcastRedEnvelope receive");
        roomState.getRoomInfo().setShowRedEnvelope(response.isShowRedEnvelope);
        CoreEvents.post(new RoomEventProto.RedEnvelopeEvent(response.isShowRedEnvelope));
    }

    /* 换麦
     * */
    @Override
    public void changeChair() {
        // Sends an empty request; both outcomes are only logged and no event is posted.
        ChangeChairRequest changeChairRequest = new ChangeChairRequest(new ChangeChairReq()) {

            @Override
            public void onResponse(ChangeChairRes response, boolean cache) {
                super.onResponse(response, cache);
                Logger.info("RoomService_", "changeChair success");
            }

            @Override
            public void onError(ApiError error, boolean cache) {
                super.onError(error, cache);
                Logger.debug("RoomService_", "changeChair fail code: %d, msg: %s", error.getCode(), error.getMessage());
            }

        };
        changeChairRequest.execute();
    }

    /*收藏房间
    * */
    @Override
    public void collectRoom() {
        // Reads the current user and room ids at call time; the status flips the collected flag,
        // sending 0 when already collected and 1 otherwise.
        CollectRoomReq request = new CollectRoomReq();
        request.playerId = ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getId();
        request.roomId = roomState.getRoomInfo().getRoomId();
        request.status = roomState.getRoomInfo().isCollected() ? 0 : 1;

        // The local collected flag is not updated on success here; an error message is shown as a
        // toast.
        new CollectRoomRequest(request) {
            @Override
            public void onResponse(CollectRoomRes response, boolean cache) {
                super.onResponse(response, cache);
                Logger.info("RoomService_", "collectRoom success " + " roomId");
            }

            @Override
            public void onError(ApiError error, boolean cache) {
                super.onError(error, cache);
                Logger.debug("RoomService_", "collectRoom fail code: %d, msg: %s", error.getCode(), error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        }.execute();

    }


    /*  获取房间管理员信息
     * */
    @Override
    public void getRoomAdminInformation() {
        // Asks for the admins of the room currently held in roomState; the response goes out whole
        // in AdminInfoEvent.
        RoomAdminInfoReq request = new RoomAdminInfoReq();
        request.roomId = roomState.getRoomInfo().getRoomId();

        RoomAdminInfoRequest requester = new RoomAdminInfoRequest(request) {

            @Override
            public void onResponse(RoomAdminInfoRes response, boolean cache) {
                super.onResponse(response, cache);
                Logger.info("RoomService_", "getRoomAdminInformation success ");
                CoreEvents.post(new RoomEventProto.AdminInfoEvent(response));
            }

            @Override
            public void onError(ApiError error, boolean cache) {
                super.onError(error, cache);
                Logger.debug("RoomService_", "getRoomAdminInformation fail code: %d, msg: %s", error.getCode(), error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        };
        requester.execute();
    }

    /*getRoomInfoList
		获取房间列表
     * */
    @Override
    public void getRoomInfoList() {
        // Lists rooms whose owner is the current user; the response goes out whole in
        // RoomInfoListEvent.
        RoomInfoListReq request = new RoomInfoListReq();
        request.ownerId = ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getId();

        RoomInfoListRequest requester = new RoomInfoListRequest(request) {

            @Override
            public void onResponse(RoomInfoListRes response, boolean cache) {
                super.onResponse(response, cache);
                Logger.info("RoomService_", "getRoomAdminInformation success ");
                CoreEvents.post(new RoomEventProto.RoomInfoListEvent(response));
            }

            @Override
            public void onError(ApiError error, boolean cache) {
                super.onError(error, cache);
                Logger.debug("RoomService_", "GetRoomInfoList fail code: %d, msg: %s", error.getCode(), error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        };
        requester.execute();
    }


    /*createNewRoom
		创建新房间
     * */
    @Override
    public void createNewRoom(String roomName, String roomImage) {
        // The name and image are passed as given; on success CreateRoomEvent carries the response
        // and true, and on failure the server message is toasted.
        CreateRoomReq request = new CreateRoomReq();
        request.playerId = ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getId();
        request.name = roomName;
        request.roomImage = roomImage;

        CreateRoomRequest requester = new CreateRoomRequest(request) {

            @Override
            public void onResponse(CreateRoomRes response, boolean cache) {
                super.onResponse(response, cache);
                Logger.info("RoomService_", "createNewRoom success ");
                CoreEvents.post(new RoomEventProto.CreateRoomEvent(response, true));
            }

            @Override
            public void onError(ApiError error, boolean cache) {
                super.onError(error, cache);
                Logger.debug("RoomService_", "GetRoomInfoList fail code: %d, msg: %s", error.getCode(), error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        };
        requester.execute();
    }

    @Override
    public void pauseLive() {
        // Does nothing unless roomState marks the user as in a room.
        if (!roomState.isInRoom()) {
            return;
        }
        ServiceContainer.get(LiveService.class).pause();
    }

    @Override
    public void resumeLive() {
        // Same room check as pauseLive before asking the live service to resume.
        if (!roomState.isInRoom()) {
            return;
        }
        ServiceContainer.get(LiveService.class).resume();
    }

    /**
     * 获得最新的房间内聊天记录
     */
    private void getNewestRoomChatMessage() {
        // Subscribers always receive a ChatHistoryEvent: the server chats on success, or an empty
        // array on error.
        Logger.info("RoomService_historyMessage", "getNewestRoomChatMessage run");
        ChatHistoryRequest historyRequest = new ChatHistoryRequest(new NewestChatReq()) {
            @Override
            public void onResponse(NewestChatRes response, boolean cache) {
                super.onResponse(response, cache);
                Logger.debug("RoomService_historyMessage", "getNewestRoomChatMessage success and message length = %d", response.chats.length);
                CoreEvents.post(new RoomEventProto.ChatHistoryEvent(response.chats));
            }

            @Override
            public void onError(ApiError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("RoomService_historyMessage", "getNewestRoomChatMessage fail code: %d, msg: %s", error.getCode(), error.getMessage());
                CoreEvents.post(new RoomEventProto.ChatHistoryEvent(new ChatMessage[0]));
            }
        };
        historyRequest.execute();
    }

    /**
     * 请求奖励房间
     */
    @Override
    public void requestRewardRoom(){
        Logger.info("RoomService_","requestRewardRoom run");
        // The server picks the room, and its id reaches the UI only through RewardRoomEvent;
        // errors become a ServiceException event.
        RewardRoomRequest rewardRoomRequest=new RewardRoomRequest(new RewardRoomReq()){
            @Override
            public void onResponse(RewardRoomRes response, boolean cache) {
                super.onResponse(response, cache);
                Logger.debug("RoomService_","requestRewardRoom success and roomId = %d",response.roomId);
                CoreEvents.post(new RoomEventProto.RewardRoomEvent(response.roomId));
            }

            @Override
            public void onError(ApiError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("RoomService_","requestRewardRoom fail code: %d, msg: %s", error.getCode(), error.getMessage());
                CoreEvents.post(new UserEvents.ServiceException(error.getMessage()));
            }
        };
        rewardRoomRequest.execute();
    }

    /**
     * 设置麦位模式
     */
    @Override
    public void changeChairMode(final int chairMode) {
        // The posted event carries the chairMode from the response, not the argument; local room
        // info is not updated here.
        ChairModeReq request = new ChairModeReq();
        request.chairMode = chairMode;

        ChairModeRequest req = new ChairModeRequest(request) {
            @Override
            public void onResponse(ChairModeRes response, boolean cache) {
                super.onResponse(response, cache);
                ToastUtil.show("修改成功");
                CoreEvents.post(new RoomEventProto.ChairModeEvent(response.chairMode));
            }

            @Override
            public void onError(ApiError error, boolean fromCache) {
                super.onError(error, fromCache);
                CoreEvents.post(new UserEvents.ServiceException(error.getMessage()));
            }
        };
        req.execute();
    }

    /**
     * 设置麦位显示魅力值
     */
    @Override
    public void changeChairCharm(int chairCharmStatus) {
        // Same flow as changeChairMode: a success toast, then ChairCharmEvent with the response's
        // status.
        ChairCharmReq request = new ChairCharmReq();
        request.chairCharmStatus = chairCharmStatus;

        ChairCharmRequest req = new ChairCharmRequest(request) {
            @Override
            public void onResponse(ChairCharmRes response, boolean cache) {
                super.onResponse(response, cache);
                ToastUtil.show("修改成功");
                CoreEvents.post(new RoomEventProto.ChairCharmEvent(response.chairCharmStatus));
            }

            @Override
            public void onError(ApiError error, boolean fromCache) {
                super.onError(error, fromCache);
                CoreEvents.post(new UserEvents.ServiceException(error.getMessage()));
            }
        };
        req.execute();
    }

    /**
     * 设置公屏
     */
    @Override
    public void setPublicScreen(boolean isPublicScreen) {
        // Success shows only a toast and posts no event; failure posts a ServiceException.
        PublicScreenReq request = new PublicScreenReq();
        request.isPublicScreen = isPublicScreen;

        PublicScreenRequest req = new PublicScreenRequest(request) {
            @Override
            public void onResponse(PublicScreenRes response, boolean cache) {
                super.onResponse(response, cache);
                ToastUtil.show("修改成功");
            }

            @Override
            public void onError(ApiError error, boolean fromCache) {
                super.onError(error, fromCache);
                CoreEvents.post(new UserEvents.ServiceException(error.getMessage()));
            }
        };
        req.execute();
    }

    /**
     * 设置首页展示
     */
    @Override
    public void setHomeDisplay(boolean isHomeDisplay) {
        // Same flow as setPublicScreen, sending the home display flag.
        HomeDisplayReq request = new HomeDisplayReq();
        request.isHomeDisplay = isHomeDisplay;

        HomeDisplayRequest req = new HomeDisplayRequest(request) {
            @Override
            public void onResponse(HomeDisplayRes response, boolean cache) {
                super.onResponse(response, cache);
                ToastUtil.show("修改成功");
            }

            @Override
            public void onError(ApiError error, boolean fromCache) {
                super.onError(error, fromCache);
                CoreEvents.post(new UserEvents.ServiceException(error.getMessage()));
            }
        };
        req.execute();
    }

    /**
     * 设置房间密码
     */
    @Override
    public void setPassword(String password) {
        // Success does nothing beyond the base call; only failures are surfaced, as
        // ServiceException.
        PasswordReq request = new PasswordReq();
        request.password = password;

        PasswordRequest req = new PasswordRequest(request) {
            @Override
            public void onResponse(PasswordRes response, boolean cache) {
                super.onResponse(response, cache);
            }

            @Override
            public void onError(ApiError error, boolean fromCache) {
                super.onError(error, fromCache);
                CoreEvents.post(new UserEvents.ServiceException(error.getMessage()));
            }
        };
        req.execute();
    }

    /**
     * Releases roomUserHandler; this is not part of doLeaveRoom.
     */
    public void releaseRoomDelay() {
        roomUserHandler.release();
    }
}
