/*
 * Groups the room's controllers around one RoomSession: settings, ranks, players and admin entries
 * are built in the constructor from the session, while ChairCtrl and PatternMgr are inner classes
 * that use the outer session. Each request goes out as a RoomRequest naming a server method; chair
 * and pattern answers go through onChairs and onPattern, which drop messages for any room but the
 * session's, update the session and then post an event. Every failure goes through refused, which
 * logs and toasts it and posts nothing. Several public setters only forward to RoomSettingCtrl.
 */
package com.vallebex.paopao.service.room;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.ToastUtil;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.session.RoomSession;

import java.util.Arrays;

import proto.nano.RoomProto;

/**
 * The room's controls (follow, chairs, patterns): each asks the server and posts the answer as an event.
 */
public class RoomBasicMgr {
    private static final String TAG = "RoomBasicMgr";

    /**
     * Shared with every controller here; the room id is read from it at each request, so a request
     * uses the room in the session when it is sent.
     */
    private final RoomSession session;
    /**
     * Field initializers run before the constructor body sets session, but the inner classes read
     * session only when a method is called, so this order is harmless.
     */
    private final ChairCtrl chairCtrl = new ChairCtrl();
    private final PatternMgr patternMgr = new PatternMgr();
    private final AdminMgr adminMgr;

    private final RoomSettingCtrl settingCtrl;
    private final RoomRankCtrl rankCtrl;
    private final PlayerMgr playerMgr;

    /**
     * Package-private, so only code in this package can build it; each controller gets the same
     * session.
     */
    RoomBasicMgr(RoomSession session) {
        this.session = session;
        this.settingCtrl = new RoomSettingCtrl(session);
        this.rankCtrl = new RoomRankCtrl(session);
        this.playerMgr = new PlayerMgr(session);
        this.adminMgr = new AdminMgr(session);
    }

    public AdminMgr getAdminMgr() {
        return adminMgr;
    }

    public RoomSettingCtrl getRoomSettingCtrl() {
        return settingCtrl;
    }

    public RoomRankCtrl getRankCtrl() {
        return rankCtrl;
    }

    public PlayerMgr getPlayerMgr() {
        return playerMgr;
    }

    public void queryRoomAdminInfo() {
        settingCtrl.queryRoomAdminInfo();
    }

    public void setRoomPassword(String password) {
        settingCtrl.setRoomPassword(password);
    }

    public void setCharmStatus(int status) {
        settingCtrl.setCharmStatus(status);
    }

    public void setRankMode(int mode) {
        settingCtrl.setRankMode(mode);
    }

    public void setPublicScreen(boolean open) {
        settingCtrl.setPublicScreen(open);
    }

    public void setHomeDisplay(boolean show) {
        settingCtrl.setHomeDisplay(show);
    }

    public ChairCtrl getChairCtrl() {
        return chairCtrl;
    }

    public PatternMgr getPatternMgr() {
        return patternMgr;
    }

    /**
     * Takes the room's pattern from an answer or a push of the room entered, and posts
     * RoomEventProto.ChangeRoomPatternSuccessEvent.
     */
    void onPattern(RoomProto.RoomPatternMsg msg) {
        // A message for another room, e.g. a pattern for room 2001 while the session is in room
        // 3005, is dropped: no state change and no event.
        if (msg.roomId != session.getRoomInfo().getRoomId()) {
            return;
        }
        // Stored before posting, so listeners that read the session see the new pattern.
        session.getRoomInfo().setRoomPattern(msg.roomPattern);
        EventCenter.post(new RoomEventProto.ChangeRoomPatternSuccessEvent(msg.roomPattern));
    }

    /**
     * The room's templates (patterns): listing them and switching the room to one.
     */
    public class PatternMgr {
        /**
         * Asks for the templates; RoomEventProto.RoomPatternEvent follows.
         */
        public void requestPatterns() {
            RoomProto.PatternListReq req = new RoomProto.PatternListReq();
            req.roomId = session.getRoomInfo().getRoomId();
            new RoomRequest<RoomProto.PatternListReq, RoomProto.PatternListRes>("room.GetPatterns", req, RoomProto.PatternListRes::new) {
                @Override
                public void onResponse(RoomProto.PatternListRes rsp, boolean fromCache) {
                    // The patterns go into the session and the event; the games list goes only
                    // into the event.
                    session.getRoomInfo().setPatterns(Arrays.asList(rsp.patterns));
                    EventCenter.post(new RoomEventProto.RoomPatternEvent(Arrays.asList(rsp.patterns), Arrays.asList(rsp.games)));
                }

                @Override
                public void onError(DataException error, boolean fromCache) {
                    refused(error);
                }
            }.execute();
        }

        /**
         * Switches the room to the template; RoomEventProto.ChangeRoomPatternSuccessEvent follows.
         */
        public void switchPattern(int roomPattern) {
            RoomProto.SwitchPatternReq req = new RoomProto.SwitchPatternReq();
            req.roomId = session.getRoomInfo().getRoomId();
            req.roomPattern = roomPattern;
            // The answer has the same type as the pattern message, so it passes through onPattern
            // and its room check.
            new RoomRequest<RoomProto.SwitchPatternReq, RoomProto.RoomPatternMsg>("room.SwitchPattern", req, RoomProto.RoomPatternMsg::new) {
                @Override
                public void onResponse(RoomProto.RoomPatternMsg rsp, boolean fromCache) {
                    onPattern(rsp);
                }

                @Override
                public void onError(DataException error, boolean fromCache) {
                    refused(error);
                }
            }.execute();
        }
    }

    /**
     * Takes the room's chairs from an answer or a push of the room entered, and posts
     * RoomEventProto.ChairListEvent.
     */
    void onChairs(RoomProto.ChairListMsg msg) {
        if (msg.roomId != session.getRoomInfo().getRoomId()) {
            return;
        }
        // The chairs are replaced as a whole; ChairListEvent carries nothing, so listeners read
        // the session's chairs. PlayerMgr.getScenePlayer falls back to these chairs, so its
        // results change too.
        session.getChairsInfo().setChairs(msg.chairs);
        EventCenter.post(new RoomEventProto.ChairListEvent());
    }

    /**
     * Uses only the error: it logs under TAG, then toasts the same message. No event follows, so a
     * screen waiting for an answer gets none.
     */
    private static void refused(DataException error) {
        Logger.info(TAG, "refused: %s", error.getMessage());
        ToastUtil.show(error.getMessage());
    }

    /**
     * The chairs: sitting down and changing chair at the server.
     */
    public class ChairCtrl {
        /**
         * Seats the player on the chair of this index.
         */
        public void sitChair(long playerId, int index) {
            RoomProto.SitChairReq req = new RoomProto.SitChairReq();
            req.roomId = session.getRoomInfo().getRoomId();
            // The index goes out as chairId; the answer is the full chair list, taken by onChairs.
            req.chairId = index;
            req.playerId = playerId;
            new RoomRequest<RoomProto.SitChairReq, RoomProto.ChairListMsg>("room.SitChair", req, RoomProto.ChairListMsg::new) {
                @Override
                public void onResponse(RoomProto.ChairListMsg rsp, boolean fromCache) {
                    onChairs(rsp);
                }

                @Override
                public void onError(DataException error, boolean fromCache) {
                    refused(error);
                }
            }.execute();
        }

        /**
         * Moves the seated player to the chair of this index.
         */
        public void changeChair(int index) {
            // The request carries only the room and the chair; the answer is the full chair list,
            // handled like sitChair's.
            RoomProto.ChangeChairReq req = new RoomProto.ChangeChairReq();
            req.roomId = session.getRoomInfo().getRoomId();
            req.chairId = index;
            new RoomRequest<RoomProto.ChangeChairReq, RoomProto.ChairListMsg>("room.ChangeChair", req, RoomProto.ChairListMsg::new) {
                @Override
                public void onResponse(RoomProto.ChairListMsg rsp, boolean fromCache) {
                    onChairs(rsp);
                }

                @Override
                public void onError(DataException error, boolean fromCache) {
                    refused(error);
                }
            }.execute();
        }
    }

    /**
     * Follows the room, or unfollows it when followed; the answer (RoomProto.CollectRoomMsg) is
     * posted for the toolbar.
     */
    public void toggleFollow() {
        RoomProto.CollectRoomReq req = new RoomProto.CollectRoomReq();
        req.roomId = session.getRoomInfo().getRoomId();
        // Asks for the opposite of the session's flag: isCollected true sends collect false, an
        // unfollow. The flag is not changed here, so two taps before it changes send the same
        // value.
        req.collect = !session.getRoomInfo().isCollected();
        new RoomRequest<RoomProto.CollectRoomReq, RoomProto.CollectRoomMsg>("room.CollectRoom", req, RoomProto.CollectRoomMsg::new) {
            @Override
            public void onResponse(RoomProto.CollectRoomMsg rsp, boolean fromCache) {
                // The proto message itself is the event, so subscribers match on the
                // CollectRoomMsg type.
                EventCenter.post(rsp);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                refused(error);
            }
        }.execute();
    }
}
