package com.prinovik.app.room.setting;

import proto.message.GiftProtoMessages;

/**
 * Receives the admin list for display; the response may be null.
 */
public interface RoomAdminView {
    void showAdminList(GiftProtoMessages.AdminListResponse response);
}
