package com.prinovik.serviceapi.hall;

import com.prinovik.serviceapi.hall.api.HallManagerApi;
import com.prinovik.serviceapi.hall.api.HotSearchApi;
import com.prinovik.serviceapi.hall.api.MakeFriendApi;
import com.prinovik.serviceapi.hall.api.RankDataApi;
import com.prinovik.serviceapi.hall.api.RankManagerApi;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): the hall's broadcasts,
 * hot search, make-friend and rank managers, and the store of the rank lists they load.
 */
public interface HallService {
    HallManagerApi getHallManager();

    HotSearchApi getHotSearchMgr();

    MakeFriendApi getMakeFriendManager();

    RankManagerApi getRankManager();

    RankDataApi getRankDataSession();
}
