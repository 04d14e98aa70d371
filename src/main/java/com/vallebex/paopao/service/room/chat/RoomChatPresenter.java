/*
 * Turns room chat traffic into TalkMessage objects, stores them in the room session and hands them
 * on to the chat view. Outgoing actions (chat, emotion, mute, dragon ball) are built as request
 * protos and sent from the work handler through RoomFunction calls. Incoming EventBus broadcasts
 * and locally made notices become TalkMessage objects that pass through storeMessage and then
 * either the ChatHandler (postToHandler) or a NewTalkMessageEvent. Chat history replaces the
 * session message list and is posted as a ChatListEvent. initHandler must run before any message
 * reaches postToHandler, and onRoomConfig supplies the max-online notice that the history path
 * reads.
 */
package com.vallebex.paopao.service.room.chat;

import android.text.TextUtils;

import com.lansabex.utils.TextUtil;
import com.vallebex.paopao.service.room.RoomDataHolder;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.vallebex.paopao.service.user.UserService;
import com.kerry.DensityUtil;
import com.kerry.data.SharedData;
import com.prinovik.net.room.RoomFunction;
import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.error.RequestError;
import com.dalvenix.core.net.request.RequestCall;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.util.WorkThread;
import com.tianxin.xhx.service.impl.R;

import proto.nano.GiftProtoMessages;
import proto.nano.SystemNoticeProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomChatPresenter extends BaseChatPresenter implements ChatApi {
    /**
     * Set by onRoomConfig and read only when the history list is built; null or empty means no
     * max-online notice is added.
     */
    private String maxOnlineNotice;
    /**
     * Created in initHandler; stays null until then, so postToHandler depends on initHandler
     * having run.
     */
    private ChatHandler chatHandler;
    /**
     * Time of the last successful emotion send, written in the response callback; the starting 0
     * lets the first emotion through.
     */
    private long lastEmotionTime = 0;

    @Override
    public void initHandler(WorkThread handlerThread) {
        super.initHandler(handlerThread);
        // The handler is bound to the work thread's looper, so queued talk messages are handled on
        // that thread.
        chatHandler = new ChatHandler(handlerThread.getLooper());
    }

    @Override
    public void onRoomConfig(GiftProtoMessages.RoomConfig roomConfig) {
        super.onRoomConfig(roomConfig);
        // Cached here so that a later history load can append it as an admin-only notice.
        maxOnlineNotice = roomConfig.maxOnlineNotice;
    }

    @Override
    public void forbidSpeak(final long playerId, final int time) {
        // The request is built and sent on the work handler rather than the caller's thread.
        getWorkHandler().execute(new Runnable() {
            @Override
            public void run() {
                GiftProtoMessages.ForbidSpeakReq req = new GiftProtoMessages.ForbidSpeakReq();
                req.toPlayerId = playerId;
                // Passed through unchanged; the unit of time is whatever ForbidSpeakReq expects.
                req.forbidSpeakTime = time;
                Logger.debug("RoomService_", "forbidSpeak playerId: %d, forbidTime: %d", playerId, time);
                new RoomFunction.ForbidSpeak(req) {
                    @Override
                    public void onResponse(GiftProtoMessages.ForbidSpeakRes dw, boolean b) {
                        super.onResponse(dw, b);
                    }

                    @Override
                    public void onError(RequestError error, boolean b) {
                        // A failed mute is only logged; no toast or event tells the caller.
                        super.onError(error, b);
                        Logger.debug("RoomService_", "forbidSpeak fial---erroString：%s", error.toString());
                    }
                }.execute();
            }
        });
    }

    @Override
    public void sendChat(final TalkMessage message) {
        getWorkHandler().execute(new Runnable() {
            @Override
            public void run(){
                GiftProtoMessages.ChatReq req = new GiftProtoMessages.ChatReq();
                req.content = message.getContent();
                // Room chat is always sent as public from this path.
                req.isPrivate = false;
                req.options = message.getOptions();
                Logger.info("RoomService_ChairCtrlTag_talkLog", " sendChat --------- ");
                new RoomFunction.SendChat(req) {
                    @Override
                    public void onResponse(GiftProtoMessages.ChatRes cv, boolean b) {
                        super.onResponse(cv, b);
                        Logger.info("RoomService_ChairCtrlTag_talkLog", " sendChat ---------success ");
                        Logger.info("RoomService_ChairCtrlTag_talkLog", " sendChat ---------success " + Thread.currentThread().getName());
                    }

                    @Override
                    public void onError(RequestError error, boolean b) {
                        super.onError(error, b);
                        Logger.debug("RoomService_ChairCtrlTag_talkLog", " sendChat ----error: %s", error.toString());
                        // On failure the user sees the server message as a toast, and
                        // SendChatFailEvent carries the code and message to any listener.
                        ToastUtil.show(error.getMessage());
                        EventDispatcher.post(new RoomEventProto.SendChatFailEvent(error.getCode(), error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void sendEmotion2(final int emotionId) {
        // Emotions are throttled to one per 2500 ms, measured from the last success. Example: a
        // success at 10000 ms and a new call at 12000 ms gives offset 2000, which is rejected; a
        // call at 12600 gives 2600 and goes through.
        long currentTimeInMillis = System.currentTimeMillis();
        long offset = currentTimeInMillis - lastEmotionTime;
        // The check runs on the calling thread before anything is queued, so a rejected call sends
        // no request.
        if (offset < 2500) {
            Logger.info("RoomService_ChairCtrlTag_talkLog", "sendEmotion() to fast time:" + offset + "ms");
            ToastUtil.show("别那么快辣～");
            return;
        }
        getWorkHandler().execute(new Runnable() {
            @Override
            public void run() {
                GiftProtoMessages.EmotionReq req = new GiftProtoMessages.EmotionReq();
                req.emotionId = emotionId;
                new RoomFunction.SendEmotion(req) {
                    @Override
                    public void onResponse(GiftProtoMessages.EmotionRes ie, boolean b) {
                        super.onResponse(ie, b);
                        // The throttle clock moves only on success, so a failed send does not
                        // block a retry.
                        lastEmotionTime = System.currentTimeMillis();
                        Logger.info("RoomService_ChairCtrlTag_talkLog", " sendChat ---------success ");
                        Logger.info("RoomService_ChairCtrlTag_talkLog", " sendChat ---------success " + Thread.currentThread().getName());
                    }

                    @Override
                    public void onError(RequestError error, boolean b) {
                        super.onError(error, b);
                        Logger.debug("RoomService_ChairCtrlTag_talkLog", " sendChat ----error: %s", error.toString());
                        ToastUtil.show(error.getMessage());
                        EventDispatcher.post(new RoomEventProto.SendChatFailEvent(error.getCode(), error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void addToLocalChat(TalkMessage ms) {
        // Messages without a TalkBean are dropped here, before they are stored or dispatched.
        if (ms == null || ms.getData() == null) {
            return;
        }
        Logger.verbose(" ms.type= " + ms.getType());
        Logger.debug("RoomService_ChairCtrlTag_talkLog", " addToLocalChat: msgType: %d", ms.getType());
        // dispatchMessage both stores the message and queues it on chatHandler.
        dispatchMessage(ms);
    }

    /**
     * 服务器推送过来的消息添加到本地展示和存储
     *
     * @param ms
     */
    public void notifyNewMessage(final TalkMessage ms) {
        if (ms == null || ms.getData() == null) {
            return;
        }
        Logger.verbose(" ms.type= " + ms.getType());
        // Unlike addToLocalChat, server-pushed messages skip chatHandler and reach listeners only
        // through NewTalkMessageEvent.
        storeMessage(ms);
        EventDispatcher.post(new RoomEventProto.NewTalkMessageEvent(ms));
    }

    @Override
    public void showDragonBall(final int ballType) {
        getWorkHandler().execute(new Runnable() {
            @Override
            public void run() {
                GiftProtoMessages.DragonBallReq req = new GiftProtoMessages.DragonBallReq();
                req.type = ballType;
                Logger.info("RoomService_ChairCtrlTag_talkLog", " showDragonBoll --------- ");
                new RoomFunction.ShowDragonBall(req) {
                    @Override
                    public void onResponse(GiftProtoMessages.DragonBallRes response, boolean fromCache) {
                        super.onResponse(response, fromCache);
                        // All three entries of dragonBall are read before type is checked, so the
                        // response needs at least three values whatever its type.
                        int[] dragonBall = response.dragonBall;
                        int type = response.type;
                        long playerId = response.id;
                        int first = dragonBall[0];
                        int second = dragonBall[1];
                        int third = dragonBall[2];
                        // Type 1 shows the player's three balls as a chair notice; type 0 is a
                        // summon, which marks the balls as summoned and used and ends the showing
                        // state.
                        if (type == 1) {
                            sendDragonBallNotice(playerId, "龙珠" + first + "、" + second + "、" + third);
                            roomSession.getMyInfo().setShowingDragonBall(true);
                        } else if (type == 0) {
                            sendTypedMessage(response.name + " 召唤龙珠", playerId, 1);
                            roomSession.getMyInfo().setSummonedDragonBall(true);
                            roomSession.getMyInfo().setDragonBallUsed(true);
                            roomSession.getMyInfo().setShowingDragonBall(false);
                        }
                        // DragonBallEvent is posted for every response type, including types other
                        // than 0 and 1.
                        EventDispatcher.post(new RoomEventProto.DragonBallEvent(playerId, dragonBall, type));
                    }

                    @Override
                    public void onError(RequestError err, RequestCall<?, ?> op) {
                        super.onError(err, op);
                    }
                }.execute();
            }
        });
    }

    @Override
    public void sendRoomNotice(String content) {
        // Free flag 1 is the plain room-notice style, sent under the viewer's own id.
        sendTypedMessage(content, roomSession.getMyInfo().getId(), 1);
    }

    @Override
    public void sendEmojiTip(String content) {
        // Empty tips are ignored; others are shown locally with free flag 5 and never sent to the
        // server.
        if (!TextUtils.isEmpty(content)) {
            addLocalNotice(content, roomSession.getMyInfo().getId(), 5);
        }
    }

    private void dispatchMessage(final TalkMessage message) {
        // Storing first means the session already holds the message when the handler processes it.
        storeMessage(message);
        postToHandler(message);
    }

    @Subscribe
    public void onRoomCollect(GiftProtoMessages.RoomCollectBroadcast event) {
        // The key is per room, so the once-a-day limit applies to each room separately.
        String SP_LIKE_SHOW_TIME_KEY = "LIKE_CHANNEL_INF_LAST_SHOW_TIME_" + event.roomId;
        long likeShowInfTime = SharedData.getInstance().getLong(SP_LIKE_SHOW_TIME_KEY, 0);
        GregorianCalendar likeShowInfCalendar = new GregorianCalendar();
        likeShowInfCalendar.setTime(new Date(likeShowInfTime));
        // Only the day of the year is compared; a match with today returns early, so the collect
        // prompt appears at most once on each such day for the room.
        long likeShowInfDay = likeShowInfCalendar.get(Calendar.DAY_OF_YEAR);
        GregorianCalendar curCalendar = new GregorianCalendar();
        long curDay = curCalendar.get(Calendar.DAY_OF_YEAR);
        if (curDay == likeShowInfDay) {
            return;
        }
        // The new timestamp is saved before the message is sent, so a second broadcast on the same
        // day is ignored.
        SharedData.getInstance().putLong(SP_LIKE_SHOW_TIME_KEY, System.currentTimeMillis());
        // Type 30 command message with free flag 8 and empty content, credited to the collecting
        // player.
        sendCommandMessage("", event.playerId, 8);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastSendMicEmoji(GiftProtoMessages.MicEmojiBroadcast event) {
        // Only type 1 mic-emoji broadcasts make a chat line; other types are ignored.
        if (event.type != 1){
            return;
        }
        // The sender must still be on a chair, because the message uses the chair entry's name.
        GiftProtoMessages.AdminEntry admin = roomSession.getChairsInfo().getPlayer(event.playerId);
        if (admin == null) return;
        if (event.resultNumList.length < 1 ) {
            Logger.warn("摇色子表情后台返回resultNumList length 为0");
            return;
        }
        // Emotion 60010 selects the dice wording; every other emotion uses the chair wording, and
        // both show the first result number.
        final String content = event.emotionId == 60010 ?
                String.format(DensityUtil.getString(R.string.emoji_screen_content_dice), admin.name, event.resultNumList[0])
                : String.format(DensityUtil.getString(R.string.emoji_screen_content_chair_ser), admin.name, event.resultNumList[0]);
        // The 2000 ms delay runs on the work handler, so the line is added from that thread and
        // not from the main thread this subscriber runs on.
        getWorkHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendTypedMessage(content, event.playerId, 9);
            }
        }, 2000);
    }

    @Subscribe
    public void onForbidSpeakBack(GiftProtoMessages.ForbidSpeakBroadcast event) {
        // The chat line is shown only to admins, owners, the muted player and the manager who
        // muted them; everyone else gets only the event below.
        if (roomSession.getMyInfo().isAdmin() || roomSession.getMyInfo().isSelf(event.playerId)
                || roomSession.getMyInfo().isOwner() || roomSession.getMyInfo().isSelf(event.managerId)) {
            final String content = event.playerName + " 被 " + event.managerName + " 禁言3分钟";
            TalkMessage message = new TalkMessage(event.playerId);
            TalkBean talkBean = new TalkBean();
            message.setContent(content);
            message.setData(talkBean);
            message.setType(1);
            addToLocalChat(message);
        }
        // ForbidSpeakEvent is posted whichever branch ran, so UI state updates for every viewer.
        EventDispatcher.post(new RoomEventProto.ForbidSpeakEvent(event.playerId, event.playerName, event.managerId));
    }

    @Subscribe
    public void onChatBackBroadCast(GiftProtoMessages.ChatBroadcast ms) {
        Logger.info("RoomService_ChairCtrlTag_talkLog", " onChatBackBroadCast " + ms);
        // buildMessage returns null for emoji broadcasts it has already turned into an EmojiEvent,
        // and those are not stored.
        TalkMessage talkMessage = buildMessage(ms);
        if (talkMessage != null) {
            storeMessage(talkMessage);
            postToHandler(talkMessage);
        }
    }

    @Subscribe
    public void onGetNewestChatMessageCallBack(RoomEventProto.NewestChatMessagesEvent roomChatMessages) {
        GiftProtoMessages.ChatBroadcast[] messages = roomChatMessages.getMessages();
        List<TalkMessage> talkMessages = new ArrayList<TalkMessage>();
        // Each history entry goes through buildMessage, so emoji entries in the history also post
        // EmojiEvents and may schedule delayed description lines.
        for (GiftProtoMessages.ChatBroadcast ms : messages) {
            TalkMessage talkMessage = buildMessage(ms);
            if (talkMessage != null) {
                talkMessages.add(talkMessage);
            }
        }

        boolean noticeEmpty = TextUtils.isEmpty(maxOnlineNotice);
        // Welcome notices are added only on first entry, not when the room is re-entered.
        if (!roomSession.getRoomState().isReentered()) {
            talkMessages.add(buildNotice(roomSession.getRoomBaseInfo().getWelcomeNotice(), roomSession.getMyInfo().getId(), 3));
            if (roomSession.getMyInfo().isAdmin()) {
                // The admin's own name is cut to six characters plus an ellipsis; for example
                // "abcdefgh" becomes "abcdef...", while "abcdef" stays whole.
                talkMessages.add(buildNotice(String.format(DensityUtil.getString(R.string.room_admin_welcome_back), ServiceContainer.getService(UserService.class).getUserSession().getMasterProfile().getName().length() <= 6 ? ServiceContainer.getService(UserService.class).getUserSession().getMasterProfile().getName() : ServiceContainer.getService(UserService.class).getUserSession().getMasterProfile().getName().substring(0, 6) + "..."), roomSession.getMyInfo().getId(), 4));
                // The max-online notice is appended only for admins and only when onRoomConfig
                // supplied non-empty text.
                if (!noticeEmpty) {
                    talkMessages.add(buildMaxOnlineNotice());
                }
            }
        }

        // assign local ids
        long idPrefix = System.currentTimeMillis() << 7 >>> 1;
        // The prefix is the current time shifted left by 6 with the sign bit cleared, so its low
        // six bits are zero and the index fills them. Example: at 1000 ms, 1000 << 7 = 128000, >>>
        // 1 gives 64000, and index 3 gives local id 64003.
        for (int i = 0; i < talkMessages.size(); i++) {
            talkMessages.get(i).setLocalId(String.valueOf(i | idPrefix));
        }

        //update RoomServiceSession
        ServiceContainer.getService(RoomService2.class).getRoomSession().getTalkInfo().setMessages(talkMessages);

        // The whole list is posted in one event, and nothing goes through chatHandler on this
        // path.
        EventDispatcher.post(new RoomEventProto.ChatListEvent(talkMessages));
    }

    @Subscribe
    public void dragonBoll(GiftProtoMessages.DragonBallBroadcast event) {
        int type = event.type;
        long roomId = event.id;
        int[] dragonBall = event.dragonBall;
        // The viewer's own dragon-ball action is skipped because showDragonBall's response already
        // showed it; the local named roomId holds the sender's id from the event.
        if (roomId != roomSession.getMyInfo().getId()) {
            if (type == 0) {
                sendTypedMessage(event.name + " 召唤龙珠", roomId, 1);
            } else if (type == 1) {
                // Type 1 needs at least three entries in dragonBall.
                sendDragonBallNotice(roomId, "龙珠" + dragonBall[0] + "、" + dragonBall[1] + "、" + dragonBall[2]);
            }
            EventDispatcher.post(new RoomEventProto.DragonBallEvent(roomId, dragonBall, type));
        }
    }

    @Subscribe
    public void onPlayDiceBackBroadCast(GiftProtoMessages.PlayDiceBroadcast score) {
        final long playerId = score.playerId;
        final int point = score.point;
        // Only points 0 to 8 are used; others are dropped with no event and no notice.
        if (point >= 0 && point < 9) {
            EventDispatcher.post(new RoomEventProto.PlayDiceEvent(playerId, point));
            // The event goes out at once, while the chat notice follows 3000 ms later on the work
            // handler.
            getWorkHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendDragonBallNotice(playerId, "举牌" + point);
                }
            }, 3000);
        }
    }

    @Subscribe
    public void onSystemNoticeBroadCast(RoomDataHolder.SystemNoticeEvent event) {
        // Each notice type has its own payload class, so the cast must match the type; all other
        // notice types are ignored.
        if (event.getNoticeType() == 101002) {
            sendTypedMessage(((SystemNoticeProto.RoomNotice) event.getNotice()).msg, roomSession.getMyInfo().getId(), 1);
        } else if (event.getNoticeType() == 101028) {
            String systemTimerTaskNoticeContent = ((SystemNoticeProto.TimerTaskNotice) event.getNotice()).msg;
            // Empty timer-task text adds no line; non-empty text uses free flag 6.
            if (TextUtils.isEmpty(systemTimerTaskNoticeContent)) {
                return;
            }
            sendTypedMessage(systemTimerTaskNoticeContent, roomSession.getMyInfo().getId(), 6);
        }
    }

    @Subscribe
    public void updateRoomChairCharmSetting(GiftProtoMessages.ChairCharmSettingBroadcast setting) {
        String updateContent = null;
        // A status of 0 means closed, and any other value is treated as open.
        if (setting.chairCharmStatus == 0) {
            updateContent = DensityUtil.getString(R.string.room_close_display_charm);
        } else {
            updateContent = DensityUtil.getString(R.string.room_open_display_charm);
        }
        // Sender id 0 is passed because this broadcast has no player id.
        sendAdminNotice(updateContent, 0, setting.nickName, setting.roomAdminType);
    }

    @Subscribe
    public void broadcastRoomChairMode(GiftProtoMessages.ChairModeBroadcast event) {
        String updateContent = null;
        // Only modes 0 and 1 get their own wording.
        if (event.chairMode == 0) {
            updateContent = DensityUtil.getString(R.string.room_setting_chair_mode_free);
        } else if (event.chairMode == 1) {
            updateContent = DensityUtil.getString(R.string.room_setting_chair_mode_queue);
        }
        sendAdminNotice(updateContent, event.playerId, event.nickName, event.roomAdminType);
    }

    @Subscribe
    public void broadcastSetRoomAdmin(GiftProtoMessages.SetRoomAdminBroadcast event) {
        String content = null;
        int adminType = event.adminType;
        // Only types 15 and 40 produce a line; other admin types, including removals, add nothing.
        if (adminType == 15) {
            content = String.format(DensityUtil.getString(R.string.room_admin_rat_admin), event.playerName);
        } else if (adminType == 40) {
            content = String.format(DensityUtil.getString(R.string.room_admin_rat_super_admin), event.playerName);
        }

        if (content != null) {
            final TalkMessage message = new TalkMessage(event.playerId);
            message.setContent(content);
            TalkBean talkBean = new TalkBean();
            // Free flag 10 together with the admin type lets the view style promotion messages
            // apart from other notices.
            talkBean.setFreeFlag(10);
            talkBean.setAdminType(event.adminType);
            message.setData(talkBean);
            message.setType(1);
            addToLocalChat(message);
        }
    }

    @Subscribe
    public void roomSettingEvent(GiftProtoMessages.RoomSettingBroadcast roomSetting) {
        String content = null;
        // Only update types 2 (homepage display) and 5 (public screen) have wording; any other
        // type leaves content null and returns below.
        switch (roomSetting.roomUpdateType) {
            case 2:
                if (!roomSetting.isHomeDisplay) {
                    content = DensityUtil.getString(R.string.room_close_display_in_homepage);
                } else {
                    content = DensityUtil.getString(R.string.room_open_display_in_homepage);
                }
                break;
            case 5:
                if (!roomSetting.publicScreen) {
                    // Closing the public screen also posts PublicScreenClosedEvent, before the
                    // notice line is added.
                    EventDispatcher.post(new RoomEventProto.PublicScreenClosedEvent());
                    content = DensityUtil.getString(R.string.room_close_publish_screen_msg);
                } else {
                    content = DensityUtil.getString(R.string.room_open_publish_screen_msg);
                }
                break;
        }
        if (TextUtil.isEmpty(content))
            return;

        sendAdminNotice(content, roomSetting.playerId, roomSetting.nickName, 0);
    }

    /**
     * Builds the shared "name action" line, for example a name plus the chair-mode string, with
     * free flag 7 and the given admin type, and dispatches it through addToLocalChat.
     */
    private void sendAdminNotice(String operContent, long noticeSender, String updatePlayerName, int adminType) {
        TalkMessage message = new TalkMessage(noticeSender);
        message.setContent(String.format("%s %s", updatePlayerName, operContent));
        TalkBean talkBean = new TalkBean();
        talkBean.setName(updatePlayerName);
        talkBean.setAdminType(adminType);
        talkBean.setFreeFlag(7);
        message.setData(talkBean);
        message.setType(1);
        addToLocalChat(message);
    }

    private TalkMessage buildMessage(final GiftProtoMessages.ChatBroadcast ms) {
        //总数据
        final TalkMessage message = new TalkMessage(ms.playerId);
        message.setId2(ms.id2);
        byte[] temp = ms.chat.options;
        // The options bytes are decoded with the platform default charset, and toBuild fills the
        // TalkBean that getData returns next.
        message.toBuild(new String(temp));
        //talk数据
        TalkBean talkBean = message.getData();
        message.setContent(ms.chat.content);
        message.setTimestamp(ms.atTime);
        message.setFlags(ms.flags);
        message.setFlags2(ms.flags2);
        message.setName(ms.name);
        talkBean.setWealthLevel(ms.wealthLevel);
        talkBean.setCharmLevel(ms.charmLevel);
        talkBean.setIcon(ms.headImg);
        TalkBean bean = message.getData();
        if (bean != null) {
            bean.setName(message.getName());
            bean.setWealthLevel(bean.getWealthLevel());
            bean.setCharmLevel(bean.getCharmLevel());
            bean.setIcon(bean.getIcon());
            // Bit 5 (32) of the flags sets the first-charge mark.
            bean.setFirstCharge(ServiceContainer.getService(UserService.class).getUserSession().getFlagChecker().isFlagSet(message.getFlags(), 5));
            // Only messages sent by the logged-in user raise the persisted chatCount.
            if (message.getId() == ServiceContainer.getService(UserService.class).getUserSession().getMasterProfile().getId()) {
                //日志记录聊天次数
                int chatCount = SharedData.getInstance().getInt("chatCount", 0);
                Logger.debug("RoomService_", "日志  聊天次数=" + chatCount);
                SharedData.getInstance().putInt("chatCount", chatCount + 1);
            }
            // Types 3 and 4 keep their special message type only when a game glory string is
            // present; otherwise the message type stays as toBuild left it.
            if (bean.getType() == 3) {
                if (!TextUtils.isEmpty(bean.getGameGlory())) {
                    message.setType(3);
                }
            } else if (bean.getType() == 4) {
                if (!TextUtils.isEmpty(bean.getGameGlory())) {
                    message.setType(4);
                }
            } else if (bean.getType() == 5) {
                int emojiId = bean.getEmojiId();
                Logger.debug("RoomService_ChairCtrlTag_talkLog", " onChatBackBroadCast emojiId: %d", emojiId);
                // An emoji with a positive id becomes an EmojiEvent such as "12#1001" (emoji id,
                // then sender id) instead of a chat line.
                if (emojiId > 0) {
                    EventDispatcher.post(new RoomEventProto.EmojiEvent(emojiId + "#" + message.getId()));
                    if (!TextUtil.isEmpty(bean.getEmojiDesc())) {
                        // A non-empty description is added 2000 ms later as a free-flag-2 line
                        // naming the player.
                        getWorkHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GiftProtoMessages.AdminEntry admin = roomSession.getChairsInfo().getPlayer(ms.playerId);
                                // the player may have left the chair in the meantime
                                if (admin == null) {
                                    return;
                                }
                                sendTypedMessage(String.format("%s %s", admin.name, bean.getEmojiDesc()), ms.playerId, 2);
                            }
                        }, 2000);
                    }
                    // Returning null tells both callers to skip storing and dispatching this
                    // broadcast; a type-5 message with no positive emoji id falls through and is
                    // returned as usual.
                    return null;
                }
            } else {
                // Every type other than 3, 4 and 5 is shown as a normal chat line with free flag
                // 0.
                message.setType(0);
                bean.setFreeFlag(0);
            }
        }
        // Effects are attached only when the broadcast has at least one.
        if (ms.effect != null && ms.effect.length > 0) {
            talkBean.setEffects(Arrays.asList(ms.effect));
        }
        return message;
    }

    private void sendDragonBallNotice(long roomId, String dragonBallInf) {
        TalkMessage message = new TalkMessage(roomId);
        message.setContent(dragonBallInf);
        TalkBean talkBean = new TalkBean();
        // The name comes from the chair list; a player who is not on a chair gets an empty name.
        GiftProtoMessages.AdminEntry admin = roomSession.getChairsInfo().getPlayer(roomId);
        if (admin != null) {
            talkBean.setName(admin.name);
        } else {
            talkBean.setName("");
        }
        // With an empty name nothing is stored or shown, so dice and dragon-ball notices appear
        // only for seated players.
        if (!"".equals(talkBean.getName())) {
            talkBean.setFreeFlag(2);
            message.setData(talkBean);
            message.setType(0);
            dispatchMessage(message);
        }
    }

    /**
     * Stores the notice and queues it on chatHandler, the same as dispatchMessage.
     */
    private void addLocalNotice(String noticeContent, long senderId, int msgType) {
        TalkMessage message = new TalkMessage(senderId);
        message.setContent(noticeContent);
        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(msgType);
        message.setData(talkBean);
        message.setType(1);
        dispatchMessage(message);
    }

    private void sendLocalNotice(String noticeContent, long senderId, int msgType) {
        TalkMessage message = new TalkMessage(senderId);
        message.setContent(noticeContent);
        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(msgType);
        message.setData(talkBean);
        message.setType(1);
        // Stores the notice, then skips chatHandler and goes out only through NewTalkMessageEvent,
        // like notifyNewMessage.
        storeMessage(message);
        EventDispatcher.post(new RoomEventProto.NewTalkMessageEvent(message));
    }

    /**
     * Builds the notice without storing or dispatching it; the history path collects these into
     * its list.
     */
    private TalkMessage buildNotice(String noticeContent, long senderId, int msgType) {
        TalkMessage message = new TalkMessage(senderId);
        message.setContent(noticeContent);
        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(msgType);
        message.setData(talkBean);
        message.setType(1);
        return message;
    }

    /**
     * Reads the cached maxOnlineNotice, so it reflects the last onRoomConfig call.
     */
    private TalkMessage buildMaxOnlineNotice() {
        TalkMessage message = new TalkMessage(roomSession.getMyInfo().getId());
        message.setContent(maxOnlineNotice);
        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(5);
        message.setData(talkBean);
        message.setType(1);
        return message;
    }

    @Override
    public void sendPlainMessage(String noticeContent) {
        // Free flag 0 with the viewer's id, sent through the event path that skips chatHandler.
        sendLocalNotice(noticeContent, roomSession.getMyInfo().getId(), 0);
    }

    /**
     * Public entry for local system lines: message type 1 with the given free flag, stored and
     * queued through addToLocalChat.
     */
    public void sendTypedMessage(String noticeContent, long senderId, int msgType) {
        TalkMessage message = new TalkMessage(senderId);
        message.setContent(noticeContent);
        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(msgType);
        message.setData(talkBean);
        message.setType(1);
        addToLocalChat(message);
    }

    /**
     * Like sendTypedMessage, but with message type 30, so the view treats the message as a
     * command.
     */
    public void sendCommandMessage(String noticeContent, long senderId, int msgType) {
        TalkMessage message = new TalkMessage(senderId);
        message.setContent( noticeContent);
        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(msgType);
        message.setData(talkBean);
        message.setType(30);
        addToLocalChat(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void storeMessage(final TalkMessage message) {
        // Appends to the room session's talk info; each stored message is added again with no
        // duplicate check.
        roomSession.getTalkInfo().addMessage(message);
    }

    private void postToHandler(final TalkMessage message) {
        // The handler must already exist (see initHandler); the message is handled later on the
        // work thread.
        chatHandler.sendTalkMessage(message);
    }
}
