package com.vallebex.paopao.service.user.basic;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.prinovik.api.function.ZoneFunction;
import com.vallebex.paopao.service.user.event.UserEvent;
import com.vallebex.paopao.service.user.event.UserEvents;
import com.vallebex.paopao.service.user.session.UserSession;

import proto.nano.ZoneProto;

/**
 * The visitors of a player's zone, from the server. Answers come as UserEvents; failures as
 * UserEvent.ServiceException.
 */
public class VisitorCtrl {
    private final UserSession session;

    VisitorCtrl(UserSession session) {
        this.session = session;
    }

    /**
     * The first page of the player's visitors (MyVisitorListEvent); reading one's own marks the
     * new visits as seen.
     */
    public void queryMyVisitorList(long playerId) {
        queryPage(playerId, 0, true);
    }

    /**
     * A page of visitors, 0 the first (VisitorListEvent).
     */
    public void queryVisitorList(long playerId, int page) {
        queryPage(playerId, page, false);
    }

    private void queryPage(long playerId, int page, final boolean first) {
        ZoneProto.VisitorListReq req = new ZoneProto.VisitorListReq();
        req.playerId = playerId;
        req.page = page;
        new ZoneFunction<ZoneProto.VisitorListReq, ZoneProto.VisitorListRes>("zone.Visitors", req, new ZoneProto.VisitorListRes()) {
            @Override
            public void onResponse(ZoneProto.VisitorListRes rsp, boolean fromCache) {
                EventCenter.post(first ? new UserEvents.MyVisitorListEvent(rsp.list)
                        : new UserEvents.VisitorListEvent(rsp.list, rsp.timestamp));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserEvent.ServiceException(error.getMessage()));
            }
        }.execute();
    }

    /**
     * The visits of the player's zone: all and, for one's own, the new ones (VisitorNumEvent).
     */
    public void queryVisitorNum(long playerId) {
        ZoneProto.VisitorNumReq req = new ZoneProto.VisitorNumReq();
        req.playerId = playerId;
        new ZoneFunction<ZoneProto.VisitorNumReq, ZoneProto.VisitorNum>("zone.VisitorNum", req, new ZoneProto.VisitorNum()) {
            @Override
            public void onResponse(ZoneProto.VisitorNum rsp, boolean fromCache) {
                EventCenter.post(new UserEvents.VisitorNumEvent(rsp));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserEvent.ServiceException(error.getMessage()));
            }
        }.execute();
    }

    /**
     * type 1 hides the visitor's visits, 2 shows them again, 3 makes the player's own visits of
     * that player's zone invisible, 4 visible again, 5 removes the visitor (VisitorOptEvent; a
     * refusal carries the server's code).
     */
    public void operateVisitor(long uid, final int type) {
        ZoneProto.VisitorOptReq req = new ZoneProto.VisitorOptReq();
        req.uid = uid;
        req.type = type;
        new ZoneFunction<ZoneProto.VisitorOptReq, ZoneProto.VisitorOptRes>("zone.VisitorOpt", req, new ZoneProto.VisitorOptRes()) {
            @Override
            public void onResponse(ZoneProto.VisitorOptRes rsp, boolean fromCache) {
                EventCenter.post(new UserEvents.VisitorOptEvent(rsp, type, -1));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                ZoneProto.VisitorOptRes rsp = new ZoneProto.VisitorOptRes();
                rsp.code = error.getCode();
                EventCenter.post(new UserEvents.VisitorOptEvent(rsp, type, -1));
            }
        }.execute();
    }

    /**
     * The visits of one visitor: the server keeps no more than the list gives, so this asks for
     * the page that holds them.
     */
    public void queryVisitorDetail(long visitorId, long lookedTime, int lookType, int isHide, long timestamp, int pageNum) {
        queryVisitorList(session.getMasterProfile().getId(), pageNum);
    }
}
