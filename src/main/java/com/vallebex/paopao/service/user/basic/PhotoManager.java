/*
 * Sends the logged-in player's photo deletions and room-cover uploads to the server, each as a
 * one-off DataRequest. Every outcome is reported only as an event on EventCenter, with no return
 * value or callback. Callers listen for PhotoDeletedEvent, UserEvent.ServiceException or
 * UserEvent.ModifyRoomCoverRsp.
 */
package com.vallebex.paopao.service.user.basic;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.data.request.DataRequest;
import com.vallebex.paopao.service.user.event.UserEvent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import proto.nano.DecorateExt;
import proto.nano.RoomSettingProto;

/**
 * The logged-in player's photos at the server: deleting them and uploading pictures (the room
 * cover).
 */
public class PhotoManager {

    /**
     * Deletes the photo at the server; PhotoDeletedEvent tells the id and the position it was
     * shown at, or ServiceException why it was not deleted.
     */
    public void deletePhoto(final long id, String url, final int position, int ossType) {
        DecorateExt.PhotoReq req = new DecorateExt.PhotoReq();
        req.id = id;
        // A null url is sent as an empty string, so the request field is set whatever the caller
        // passes.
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
                // position is never sent to the server; the closure carries it so the listener can
                // remove the item it showed at that place.
                EventCenter.post(new PhotoDeletedEvent(id, position));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserEvent.ServiceException(error.getMessage()));
            }
        }.execute();
    }

    /**
     * Uploads the picture at the path as the room's cover; UserEvent.ModifyRoomCoverRsp follows.
     */
    public void uploadRoomCover(String path, long roomId) {
        RoomSettingProto.CoverReq req = new RoomSettingProto.CoverReq();
        req.roomId = roomId;
        try {
            // The whole file is read into memory and sent in the request. A missing or unreadable
            // file, or a null path (NullPointerException from File), posts the failure event and
            // sends nothing.
            req.data = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            EventCenter.post(new UserEvent.ModifyRoomCoverRsp(false, ""));
            return;
        }
        new DataRequest<RoomSettingProto.CoverReq, RoomSettingProto.CoverRes>(req) {
            @Override
            public String getFuncName() {
                return "room.UploadCover";
            }

            @Override
            public RoomSettingProto.CoverRes getRspProxy() {
                return new RoomSettingProto.CoverRes();
            }

            @Override
            public void onResponse(RoomSettingProto.CoverRes res, boolean fromCache) {
                // On success the event carries the image address from the server's response, not
                // the local path.
                EventCenter.post(new UserEvent.ModifyRoomCoverRsp(true, res.roomImage));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserEvent.ModifyRoomCoverRsp(false, ""));
            }
        }.execute();
    }

    /**
     * Posted after a deletion succeeds; id and position repeat the arguments given to deletePhoto.
     */
    public static class PhotoDeletedEvent {
        public final long id;
        public final int position;

        public PhotoDeletedEvent(long id, int position) {
            this.id = id;
            this.position = position;
        }
    }
}
