package com.prinovik.app.egg.serviceapi;

import proto.nano.EggProto;

/**
 * The egg requests. Each answer updates the session and comes as an EggEvent.
 */
public interface EggMgr {
    void loadEggInfo();

    /**
     * The latest prizes of all players (EggEvent.CrackLogEvent).
     */
    void queryCrackLog();

    /**
     * Hits the egg times times (EggEvent.CrackEvent, or EggEvent.CrackFailEvent when refused).
     */
    void hit(int times);

    /**
     * The egg rank of today (0) or this week (1) (EggEvent.EggRankEvent).
     */
    void queryRank(int type);

    void queryRewardPool();

    /**
     * A page (from 0) of the player's own winning records (EggEvent.NewCrackLogEvent).
     */
    void queryMyCrackLog(int page);

    /**
     * Takes a multi-hit result once the panel has shown it: it becomes a new winning record.
     */
    void notifyCrackResult(EggProto.CrackResult result, int times);
}
