package com.prinovik.app.room.setting;

import proto.message.GiftProtoMessages;

/**
 * Receives the results of reception and notice updates.
 */
public interface RoomSettingView {
    void showReceptionSet(GiftProtoMessages.ReceptionResponse response);
    void showNotice(GiftProtoMessages.NoticeResponse response);
}
