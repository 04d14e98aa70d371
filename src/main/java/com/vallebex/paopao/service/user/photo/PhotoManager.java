package com.vallebex.paopao.service.user.photo;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.data.request.DataRequest;
import com.vallebex.paopao.service.user.event.UserEvent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import proto.nano.RoomSettingProto;

/**
 * Uploads the player's pictures; the result is posted as a UserEvent.
 */
public class PhotoManager {

    /**
     * Uploads the picture at the path as the room's cover; UserEvent.ModifyRoomCoverRsp follows.
     */
    public void uploadRoomCover(String path, long roomId) {
        RoomSettingProto.CoverReq req = new RoomSettingProto.CoverReq();
        req.roomId = roomId;
        try {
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
                EventCenter.post(new UserEvent.ModifyRoomCoverRsp(true, res.roomImage));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserEvent.ModifyRoomCoverRsp(false, ""));
            }
        }.execute();
    }
}
