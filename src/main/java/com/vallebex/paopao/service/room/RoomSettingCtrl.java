/*
 * Builds one request per room setting, taking the room id from the session's room info, and sends
 * it through the shared send helper. On success it posts the answer as events, and for some
 * settings it first writes the answer's values back into the session. Every request reads the room
 * id at call time, so the session must already hold the room entered. A failure is only logged and
 * shown as a toast, so no success event or callback fires for it.
 */
package com.vallebex.paopao.service.room;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.service.ServiceContainer;
import com.google.protobuf.nano.MessageNano;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.MasterProfile;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Supplier;

import proto.nano.GiftProtoMessages;
import proto.nano.RoomSettingProto;

/**
 * The room's settings at the server: admins, greeting, notice, lock, chair switches, patterns and
 * the intimate background. Each answer is posted as a RoomEventProto event; a refusal is shown.
 */
public class RoomSettingCtrl {
    private static final String TAG = "RoomSettingCtrl";

    private final RoomSession session;

    RoomSettingCtrl(RoomSession session) {
        this.session = session;
    }

    /**
     * Shared by every call here and by RoomRankCtrl. It wraps the request in an anonymous
     * RoomRequest and runs done only with a successful answer. The error path logs the function
     * name with the server's message, shows that message, and never calls done.
     */
    static <Q extends MessageNano, R extends MessageNano> void send(String function, Q req, Supplier<R> rsp, Consumer<R> done) {
        new RoomRequest<Q, R>(function, req, rsp) {
            @Override
            public void onResponse(R res, boolean fromCache) {
                done.accept(res);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                Logger.info(TAG, "%s failed: %s", function, error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }

    /**
     * A request carrying only the room id, for calls that read or load room-wide data.
     */
    private RoomSettingProto.RoomReq room() {
        RoomSettingProto.RoomReq req = new RoomSettingProto.RoomReq();
        req.roomId = session.getRoomInfo().getRoomId();
        return req;
    }

    /**
     * A request for one setting: value carries a number or flag and text carries a string. A null
     * text is sent as an empty string, which is how the switch setters below send no text.
     */
    private RoomSettingProto.SettingReq setting(int value, String text) {
        RoomSettingProto.SettingReq req = new RoomSettingProto.SettingReq();
        req.roomId = session.getRoomInfo().getRoomId();
        req.value = value;
        req.text = text == null ? "" : text;
        return req;
    }

    public void queryRoomAdminInfo() {
        send("room.GetAdminList", room(), RoomSettingProto.AdminListResponse::new,
                res -> EventCenter.post(new RoomEventProto.AdminListEvent(res)));
    }

    /**
     * Sets the player's role: 15 admin, 40 super admin, 10 none.
     */
    public void setAdmin(long playerId, int adminType) {
        RoomSettingProto.SetAdminReq req = new RoomSettingProto.SetAdminReq();
        req.roomId = session.getRoomInfo().getRoomId();
        req.playerId = playerId;
        req.adminType = adminType;
        send("room.SetAdmin", req, RoomSettingProto.AdminListResponse::new,
                res -> EventCenter.post(new RoomEventProto.SetAdminEvent()));
    }

    public void queryRoomPatternConfig() {
        send("room.GetSetting", room(), RoomSettingProto.RoomSettingInfo::new, res -> {
            // Writes the mode into the session before posting, so listeners of the event already
            // read the new mode there.
            session.getRoomInfo().setRoomMode(res.roomMode);
            EventCenter.post(new RoomEventProto.RoomPatternConfigEvent(res));
        });
    }

    public void updateReception(String text) {
        // Text settings send value 0, and the text as given (null becomes empty).
        send("room.SetReception", setting(0, text), RoomSettingProto.ReceptionResponse::new,
                res -> EventCenter.post(new RoomEventProto.SetReceptionSuccessEvent(res)));
    }

    public void updateNotice(String text) {
        send("room.SetNotice", setting(0, text), RoomSettingProto.NoticeResponse::new,
                res -> EventCenter.post(new RoomEventProto.SetNoticeSuccessEvent(res)));
    }

    /**
     * An empty password unlocks the room.
     */
    public void setRoomPassword(String password) {
        send("room.SetPassword", setting(0, password), RoomSettingProto.RoomSettingInfo::new, res -> {
            // The lock follows the password the server returns, not the one sent. An answer with
            // an empty password clears it, while an answer that echoes "abc" sets it.
            session.getRoomInfo().setLocked(!res.password.isEmpty());
            EventCenter.post(new RoomEventProto.RoomSettingResult(false));
        });
    }

    public void setCharmStatus(int status) {
        // The event reports the charm status from the answer, not the status argument; setRankMode
        // below does the same with chairMode.
        send("room.SetCharmStatus", setting(status, null), RoomSettingProto.RoomSettingInfo::new,
                res -> EventCenter.post(new RoomEventProto.RoomChairCountEvent(res.chairCharmStatus)));
    }

    public void setRankMode(int mode) {
        send("room.SetRankMode", setting(mode, null), RoomSettingProto.RoomSettingInfo::new,
                res -> EventCenter.post(new RoomEventProto.RoomRankModeEvent(res.chairMode)));
    }

    public void setPublicScreen(boolean open) {
        // true is sent as value 1 and false as 0; the result is reported with update type 5.
        send("room.SetPublicScreen", setting(open ? 1 : 0, null), RoomSettingProto.RoomSettingInfo::new, res -> changed(5, res));
    }

    public void setHomeDisplay(boolean show) {
        // Same encoding as the public-screen switch, reported with update type 2.
        send("room.SetHomeDisplay", setting(show ? 1 : 0, null), RoomSettingProto.RoomSettingInfo::new, res -> changed(2, res));
    }

    /**
     * The setting's result and its broadcast (2 home-page display, 5 public screen) from the player.
     */
    private void changed(int type, RoomSettingProto.RoomSettingInfo res) {
        // The broadcast is built locally from the answer and the logged-in player's profile. Both
        // display fields come from the answer whichever setting changed.
        MasterProfile me = ServiceContainer.get(UserService.class).getUserSession().getMasterProfile();
        GiftProtoMessages.RoomSettingBroadcast b = new GiftProtoMessages.RoomSettingBroadcast();
        b.roomUpdateType = type;
        b.isHomeDisplay = res.homeDisplay;
        b.publicScreen = res.publicScreen;
        b.playerId = me.getId();
        b.nickName = me.getName();
        // Three posts in this order: the generic result, the broadcast itself, then the same
        // broadcast object wrapped in RoomSettingBack.
        EventCenter.post(new RoomEventProto.RoomSettingResult(false));
        EventCenter.post(b);
        EventCenter.post(new RoomEventProto.RoomSettingBack(b));
    }

    /**
     * Loads the owner's intimate backgrounds into the session, then runs done.
     */
    public void queryIntimateImages(Runnable done) {
        send("room.GetIntimateImages", room(), RoomSettingProto.IntimateImageList::new, res -> {
            // Arrays.asList gives a fixed-size list backed by the answer's array. The list and the
            // image id are stored before done runs, so done can read them. If the call fails, done
            // never runs.
            session.getIntimateBgInfo().setImageList(Arrays.asList(res.images));
            session.getRoomInfo().setIntimateImageId(res.usingImageId);
            done.run();
        });
    }

    /**
     * Puts the background shared with the friend on the room; imageId 0 takes it off.
     */
    public void setIntimateBg(long friendId, long imageId) {
        RoomSettingProto.IntimateBgReq req = new RoomSettingProto.IntimateBgReq();
        req.roomId = session.getRoomInfo().getRoomId();
        req.friendId = friendId;
        req.imageId = imageId;
        send("room.SetIntimateBg", req, RoomSettingProto.IntimateBgRes::new, res -> {
            // The session takes the id from the answer rather than the argument, so clearing with
            // imageId 0 shows in the session only as the server echoes it.
            session.getRoomInfo().setIntimateImageId(res.imageId);
            EventCenter.post(new RoomEventProto.QueryRoomImageSuccessEvent(res.message));
        });
    }
}
