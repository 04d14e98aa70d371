package com.vallebex.paopao.service.user.basic;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.data.request.DataRequest;
import com.vallebex.paopao.service.user.event.UserEvent;

import proto.nano.DecorateExt;

/**
 * The logged-in player's photos at the server.
 */
public class PhotoManager {

    /**
     * Deletes the photo at the server; PhotoDeletedEvent tells the id and the position it was
     * shown at, or ServiceException why it was not deleted.
     */
    public void deletePhoto(final long id, String url, final int position, int ossType) {
        DecorateExt.PhotoReq req = new DecorateExt.PhotoReq();
        req.id = id;
        req.url = url == null ? "" : url;
        req.ossType = ossType;
        new DataRequest<DecorateExt.PhotoReq, DecorateExt.Empty>(req) {
            @Override
            public String getFuncName() {
                return "user.DeletePhoto";
            }

            @Override
            public DecorateExt.Empty getRspProxy() {
                return new DecorateExt.Empty();
            }

            @Override
            public void onResponse(DecorateExt.Empty rsp, boolean fromCache) {
                EventCenter.post(new PhotoDeletedEvent(id, position));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserEvent.ServiceException(error.getMessage()));
            }
        }.execute();
    }

    public static class PhotoDeletedEvent {
        public final long id;
        public final int position;

        public PhotoDeletedEvent(long id, int position) {
            this.id = id;
            this.position = position;
        }
    }
}
