/*
 * Turns server traffic about the hall into EventCenter posts. onStart registers a listener that
 * reposts each friend broadcast as a FriendPushEvent. loadHallPage sends a page request whose
 * answer becomes a HallPageEvent, or a HallPageFailEvent on error. loadHallPage returns nothing,
 * so callers learn the outcome only through those events, matched by page id. A broadcast that
 * comes before onStart has run finds no listener here.
 */
package com.fenlario.module.hallpage.service;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.connect.ConnectManager;
import com.dalvenix.core.connect.PushListener;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.IService;
import com.fenlario.module.hallpage.hallapi.api.HallPageService;
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;
import com.fenlario.module.hallpage.hallapi.api.event.HallEvent;
import com.fenlario.module.hallpage.hallapi.api.event.HallPushEvents;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import proto.nano.HallPageProto;

/**
 * The hall pages' service: loads a page's modules from the server and hands on the make-friend
 * broadcasts the server pushes to the hall.
 */
public class HallSvr extends BaseService implements HallPageService {
    private static final String TAG = "HallSvr";

    /**
     * Push of a make-friend broadcast to the hall (HallPageProto.BcFriend).
     */
    public static final int CMD_BC_FRIEND = 301001;

    private final PushListener friendPushListener = new PushListener() {
        @Override
        public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
            // The cast matches BcFriend.class, the type passed with CMD_BC_FRIEND at registration;
            // cmdId and tips are not used.
            EventCenter.post(new HallPushEvents.FriendPushEvent((HallPageProto.BcFriend) message));
        }
    };

    @Override
    public void onStart(IService... args) {
        super.onStart(args);
        ConnectManager.getInstance().register(friendPushListener, CMD_BC_FRIEND, HallPageProto.BcFriend.class);
    }

    @Override
    public void loadHallPage(final int pageId, int homeType) {
        HallPageProto.GetHallPageReq req = new HallPageProto.GetHallPageReq();
        req.pageId = pageId;
        req.homeType = homeType;
        new HallPageRequest(req) {
            @Override
            public void onResponse(HallPageProto.GetHallPageRes rsp, boolean fromCache) {
                List<TitleModBean> mods = new ArrayList<>();
                // Modules are wrapped in response order; an empty mods array posts an empty list
                // rather than a failure.
                for (HallPageProto.HallMod mod : rsp.mods) {
                    mods.add(new TitleModBean(mod));
                }
                Logger.info(TAG, "page %d: %d modules", pageId, mods.size());
                EventCenter.post(new HallEvent.HallPageEvent(pageId, mods));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                Logger.info(TAG, "page %d failed: %s", pageId, error.getMessage());
                EventCenter.post(new HallEvent.HallPageFailEvent(pageId, error.getMessage()));
            }
        }.execute();
    }
}
