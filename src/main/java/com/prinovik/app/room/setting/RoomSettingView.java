/*
 * Screen callbacks for saved reception-message and notice responses.
 */
package com.prinovik.app.room.setting;

import proto.nano.RoomSettingProto;

public interface RoomSettingView {
    void showReceptionSet(RoomSettingProto.ReceptionResponse response);
    void showNotice(RoomSettingProto.NoticeResponse response);
}
