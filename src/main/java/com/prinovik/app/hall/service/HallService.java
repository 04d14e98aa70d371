/*
 * The hall service object creates one instance of each manager and of the rank data store as it is
 * constructed. Every getter returns that same final instance for as long as the service lives.
 */
package com.prinovik.app.hall.service;

import com.dalvenix.core.service.BaseService;
import com.prinovik.serviceapi.hall.api.HallManagerApi;
import com.prinovik.serviceapi.hall.api.HotSearchApi;
import com.prinovik.serviceapi.hall.api.MakeFriendApi;
import com.prinovik.serviceapi.hall.api.RankDataApi;
import com.prinovik.serviceapi.hall.api.RankManagerApi;

/**
 * The hall service: holds the broadcast, hot search, make-friend and rank managers and the rank data store,
 * one of each for the app's life.
 */
public class HallService extends BaseService implements com.prinovik.serviceapi.hall.HallService {
    /**
     * The fields are final and set once, so every caller of a getter shares the same manager and
     * its state.
     */
    private final HallManager hallManager = new HallManager();
    private final HotSearchManager hotSearchManager = new HotSearchManager();
    private final MakeFriendManager makeFriendManager = new MakeFriendManager();
    private final RankManager rankManager = new RankManager();
    private final RankDataStore rankDataStore = new RankDataStore();

    @Override
    public void onStart(com.dalvenix.core.service.IService... args) {
        // Only the broadcast manager needs starting. This registers its push listeners, so pushes
        // arrive only after the service has started.
        hallManager.start();
    }

    @Override
    public HallManagerApi getHallManager() {
        return hallManager;
    }

    @Override
    public HotSearchApi getHotSearchMgr() {
        return hotSearchManager;
    }

    @Override
    public MakeFriendApi getMakeFriendManager() {
        return makeFriendManager;
    }

    @Override
    public RankManagerApi getRankManager() {
        return rankManager;
    }

    @Override
    public RankDataApi getRankDataSession() {
        return rankDataStore;
    }
}
