package com.prinovik.serviceapi.hall.api;

/**
 * Loads the gift rank and the rank lists by type; results come as RankEvents.
 */
public interface RankManagerApi {
    void requestGiftRank(int giftId);

    void requestRankData(int type);
}
