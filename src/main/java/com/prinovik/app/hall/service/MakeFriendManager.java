/*
 * Asks the server to make friends on behalf of a player, then announces the room id from the reply
 * through one of two events chosen by the caller's from tag. The request is started with
 * execute(). The success handler of the anonymous subclass posts the event, and the error handler
 * only logs the message and code, so no event follows a failure.
 */
package com.prinovik.app.hall.service;

import com.prinovik.network.request.ProtoRequest;
import com.prinovik.serviceapi.hall.api.MakeFriendApi;
import com.prinovik.serviceapi.hall.event.HallEvents;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.net.error.ServiceError;
import com.dalvenix.core.log.Logger;
import proto.nano.GiftProtoMessages;

public class MakeFriendManager implements MakeFriendApi {
    @Override
    public void makeFriend(final long playerId, long toId, long giftRoomId, final String from) {
        Logger.debug("Makefriend_", " MakeFriendMgr reqPlayerRoomId");
        GiftProtoMessages.MakeFriendReq req = new GiftProtoMessages.MakeFriendReq();
        req.playerId = playerId;
        // A zero toId or giftRoomId counts as absent and is not copied into the request.
        if (toId != 0) {
            req.toId = toId;
        }
        if (giftRoomId != 0) {
            req.giftRoomId = giftRoomId;
        }
        new ProtoRequest.MakeFriendRequest(req) {
            @Override
            public void onResponse(GiftProtoMessages.MakeFriendRsp response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug("Makefriend_", "MakeFriendMgr  response success roomId: " + response.roomId);
                // Only an exact, case-sensitive "fragment" selects the fragment event. Any other
                // value, including null, yields MakeFriendRoomEvent.
                if ("fragment".equals(from)) {
                    EventCenter.post(new HallEvents.MakeFriendFragmentEvent(response.roomId));
                } else {
                    EventCenter.post(new HallEvents.MakeFriendRoomEvent(response.roomId));
                }
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("Makefriend_", "MakeFriendMgr error: " + error.getMessage() + " code:" + error.getCode());
            }
        }.execute();
    }
}
