package com.prinovik.serviceapi.hall.api;

/**
 * Hot search words and the room and player search; results come as HotSearchEvents.
 */
public interface HotSearchApi {
    void requestHotSearchWords();

    void searchRoomAndPlayer(String keyWord);
}
