package com.prinovik.serviceapi.hall.api;

import com.prinovik.serviceapi.hall.bean.BroadcastmakeFriendBean;

/**
 * The make-friend broadcasts of the hall: sending broadcasts and the top line, the broadcast list
 * and the headline, and removing them; results come as HallEvents.
 */
public interface HallManagerApi {
    void sendBroadcast(String content, int type);

    void queryTopLine();

    void sendTopLine(String content, int gold);

    /**
     * The broadcast list.
     */
    void loadHallData();

    /**
     * One part of the hall's data: 3 is the headline.
     */
    void loadHallData(int type);

    /**
     * Removes the headline.
     */
    void deleteBroadcast();

    void deleteBroadcast(BroadcastmakeFriendBean bean);
}
