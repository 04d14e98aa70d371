/*
 * Sends the player's broadcasts and top-line posts, loads the broadcast list or the headline, and
 * deletes broadcasts through the GiftRequests calls. It also receives three server pushes. start
 * registers each push id with its message class, and onPush then turns each push into a HallEvents
 * post. Results reach listeners only through EventCenter, never as return values, and a failure is
 * logged, shown as a toast, or both.
 */
package com.prinovik.app.hall.service;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.connect.PushListener;
import com.dalvenix.core.connect.PushManager;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.error.ServiceError;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.google.protobuf.nano.MessageNano;
import com.prinovik.network.request.GiftRequests;
import com.prinovik.serviceapi.hall.api.HallManagerApi;
import com.prinovik.serviceapi.hall.bean.BroadcastmakeFriendBean;
import com.prinovik.serviceapi.hall.bean.GetBroadcastListBean;
import com.prinovik.serviceapi.hall.event.HallEvents;
import com.vallebex.paopao.service.user.UserService;

import java.util.Map;

import proto.nano.GiftProtoMessages;

/**
 * The make-friend broadcasts: sends broadcasts and the top line, loads the list and the headline,
 * and turns the answers and the server's pushes (new broadcasts, removed ones, the headline) into
 * HallEvents.
 */
public class HallManager implements HallManagerApi, PushListener {
    private static final String TAG = "HallService_";
    /**
     * These push command ids are paired in start with the message classes that their payloads are
     * parsed into.
     */
    public static final int PUSH_BROADCASTS = 300101;
    public static final int PUSH_BROADCASTS_REMOVED = 300102;
    public static final int PUSH_HEADLINE = 300103;

    /**
     * This must run before any of these pushes can reach onPush, and HallService.onStart calls it.
     * The casts in onPush rely on these exact id and class pairs.
     */
    public void start() {
        PushManager.getInstance().register(this, PUSH_BROADCASTS, GiftProtoMessages.BroadcastList.class);
        PushManager.getInstance().register(this, PUSH_BROADCASTS_REMOVED, GiftProtoMessages.BroadcastRemoved.class);
        PushManager.getInstance().register(this, PUSH_HEADLINE, GiftProtoMessages.GetHeadlineRes.class);
    }

    @Override
    public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
        // A pushed list goes through GetBroadcastListBean, the same way loadHallData's answer
        // does, so listeners handle both the same way.
        if (cmdId == PUSH_BROADCASTS) {
            EventCenter.post(new HallEvents.BroadcastListEvent(new GetBroadcastListBean((GiftProtoMessages.BroadcastList) message)));
        } else if (cmdId == PUSH_BROADCASTS_REMOVED) {
            EventCenter.post(new HallEvents.BroadcastRemovedEvent(((GiftProtoMessages.BroadcastRemoved) message).ids));
        } else if (cmdId == PUSH_HEADLINE) {
            postHeadline((GiftProtoMessages.GetHeadlineRes) message);
        }
    }

    /**
     * This is shared by the headline push and the type-3 load. A response with no headline means
     * there is none, so listeners get a cleared event instead of an empty headline.
     */
    private static void postHeadline(GiftProtoMessages.GetHeadlineRes res) {
        if (res.headline == null) {
            EventCenter.post(new HallEvents.HeadlineClearedEvent());
        } else {
            EventCenter.post(new HallEvents.HeadlineEvent(res));
        }
    }

    @Override
    public void sendBroadcast(String content, final int type) {
        GiftProtoMessages.BroadcastReq req = new GiftProtoMessages.BroadcastReq();
        req.content = content;
        req.type = type;
        new GiftRequests.BroadcastRequest(req) {
            @Override
            public void onResponse(GiftProtoMessages.BroadcastRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                if (type == 1) {
                    EventCenter.post(new HallEvents.SpeakJumpEvent(0, rsp.nextTime));
                } else {
                    EventCenter.post(new HallEvents.SpeakEvent(0, rsp.nextTime));
                }
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                Logger.info(TAG, "sendBroadcast error %d %s", error.getCode(), error.getMessage());
                ToastUtil.show(error.getMessage());
                // The failure event carries the broadcast's type so listeners can tell which kind
                // of send failed, after the toast has shown the error text.
                EventCenter.post(new HallEvents.BroadcastFriendFailEvent(type));
            }
        }.execute();
    }

    @Override
    public void queryTopLine() {
        // On success the top-line config is posted as an event. A failure is only shown as a toast
        // and posts nothing.
        new GiftRequests.TopLineConfigRequest(new GiftProtoMessages.Empty()) {
            @Override
            public void onResponse(GiftProtoMessages.GiftInfo rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                EventCenter.post(new HallEvents.TopLineConfigEvent(rsp));
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }

    @Override
    public void sendTopLine(String content, int gold) {
        // The request is final so onError can hand it back in TopLineFailEvent, which lets a
        // listener still see the content and gold the player tried to send.
        final GiftProtoMessages.TopLineInfo req = new GiftProtoMessages.TopLineInfo();
        req.content = content;
        req.gold = gold;
        new GiftRequests.TopLineRequest(req) {
            @Override
            public void onResponse(GiftProtoMessages.TopLineResult rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                // The session's gold is set to the balance the server returns after paying for the
                // top line, before listeners hear of the success.
                ServiceContainer.get(UserService.class).getUserSession().getUserInfo().setGold(rsp.gold);
                EventCenter.post(new HallEvents.TopLineCallbackEvent("上头条成功"));
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
                EventCenter.post(new HallEvents.TopLineFailEvent(req));
            }
        }.execute();
    }

    @Override
    public void loadHallData() {
        // A failure here is only logged. No event is posted, so listeners keep whatever list they
        // had.
        new GiftRequests.BroadcastListRequest(new GiftProtoMessages.Empty()) {
            @Override
            public void onResponse(GiftProtoMessages.BroadcastList rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                EventCenter.post(new HallEvents.BroadcastListEvent(new GetBroadcastListBean(rsp)));
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                Logger.info(TAG, "loadHallData error %d %s", error.getCode(), error.getMessage());
            }
        }.execute();
    }

    @Override
    public void loadHallData(int type) {
        // Only type 3 loads the headline. Every other type loads the broadcast list instead, so
        // for example loadHallData(0) behaves the same as loadHallData().
        if (type != 3) {
            loadHallData();
            return;
        }
        new GiftRequests.HeadlineRequest(new GiftProtoMessages.Empty()) {
            @Override
            public void onResponse(GiftProtoMessages.GetHeadlineRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                postHeadline(rsp);
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                Logger.info(TAG, "headline error %d %s", error.getCode(), error.getMessage());
            }
        }.execute();
    }

    /**
     * This sends the delete request with none of its fields set.
     */
    @Override
    public void deleteBroadcast() {
        delete(new GiftProtoMessages.DeleteBroadcastReq());
    }

    @Override
    public void deleteBroadcast(BroadcastmakeFriendBean bean) {
        GiftProtoMessages.DeleteBroadcastReq req = new GiftProtoMessages.DeleteBroadcastReq();
        // The id and kind are copied from the bean so the request names that one broadcast.
        req.id = bean.getId();
        req.kind = bean.getKind();
        delete(req);
    }

    /**
     * Only errors are handled here, as a toast. A successful delete posts no event from this
     * method.
     */
    private void delete(GiftProtoMessages.DeleteBroadcastReq req) {
        new GiftRequests.DeleteBroadcastRequest(req) {
            @Override
            public void onError(ServiceError error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }
}
