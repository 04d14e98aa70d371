/*
 * Screen callback for admin-list responses; the presenter may pass null.
 */
package com.prinovik.app.room.setting;

import proto.nano.RoomSettingProto;

public interface RoomAdminView {
    void showAdminList(RoomSettingProto.AdminListResponse response);
}
