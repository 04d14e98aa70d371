/*
 * Fetches the hall's hot search words and runs keyword searches for rooms and players, delivering
 * every result as an EventCenter event instead of a return value. Each method builds a request
 * message, overrides the success and error callbacks of an anonymous request subclass, and starts
 * it with execute(). Each callback calls the superclass handler before it logs or posts anything.
 */
package com.prinovik.app.hall.service;

import com.prinovik.network.request.HallRequests;
import com.prinovik.serviceapi.hall.api.HotSearchApi;
import com.prinovik.serviceapi.hall.event.HotSearchEvents;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.net.error.ServiceError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.ToastUtil;

import proto.nano.HallMessages;

public class HotSearchManager implements HotSearchApi {
    /**
     * The request carries no fields. The word list is posted whether or not fromCache is set, and
     * a failure is only logged, so a subscriber waiting for HotWordsEvent gets nothing when the
     * request fails.
     */
    @Override
    public void requestHotSearchWords() {
        Logger.debug("hall_log", "getHotSearchWord");
        HallMessages.HotWordReq req = new HallMessages.HotWordReq();
        new HallRequests.HotWordRequest(req) {
            @Override
            public void onResponse(HallMessages.HotWordRsp response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug("hall_log", "getHotSearchWord onResponse: " + response.hotSearchWord);
                EventCenter.post(new HotSearchEvents.HotWordsEvent(response.hotSearchWord));
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("hall_log", "getHotSearchWord error: " + error.getMessage());
            }
        }.execute();

    }

    @Override
    public void searchRoomAndPlayer(String keyWord) {
        HallMessages.SearchReq req = new HallMessages.SearchReq();
        req.keyWord = keyWord;
        new HallRequests.SearchRequest(req) {
            @Override
            public void onResponse(HallMessages.SearchRsp response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // The flag is true here and comes with the full response. The error path posts
                // false with a null response, so subscribers must check the flag before reading
                // the response.
                EventCenter.post(new HotSearchEvents.SearchResultEvent(true, response));
                Logger.debug("hall_log", "requestSearchRoomAndPlayer success: ");
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("hall_log", "requestSearchRoomAndPlayer error: " + error.getMessage());
                // Besides the failure event, the server's error message is shown to the user as a
                // toast.
                EventCenter.post(new HotSearchEvents.SearchResultEvent(false, null));
                ToastUtil.show(error.getMessage());
            }
        }.execute();

    }
}
