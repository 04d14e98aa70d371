/*
 * Callbacks through which RoomSettingPresenter updates the room settings screen: a generic
 * settings-changed signal plus pattern config, admin list, chair count, rank mode and room cover
 * results.
 */
package com.prinovik.app.room.setting;

import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.user.event.UserEvent;

import proto.nano.RoomSettingProto;

public interface RoomReceptionView {
    void onSettingChanged();
    void showPatternConfig(RoomEventProto.RoomPatternConfigEvent event);
    void showRoomAdmins(RoomSettingProto.AdminListResponse response);
    void showChairCount(int count);
    void showRankMode(int rankSwith);
    void showRoomCover(UserEvent.ModifyRoomCoverRsp response);
}
