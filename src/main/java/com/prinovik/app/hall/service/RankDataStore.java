/*
 * Keeps the last rank request object and the last rank response for each rank type in two
 * weak-keyed maps. Saving the same type again replaces the earlier entry.
 */
package com.prinovik.app.hall.service;

import com.prinovik.serviceapi.hall.api.RankDataApi;
import com.prinovik.serviceapi.hall.bean.RankListReq;

import proto.nano.HallRankProto;

import java.util.WeakHashMap;

/**
 * 功能说明：负责处理接口 {@link RankDataApi} 中声明功能：数据回存。数据回存管理。
 */

public final class RankDataStore implements RankDataApi {
    /**
     * Filled by saveRankResponse and read by getRankResponse, while rankResponses below is filled
     * by saveRankListReq. Keys are weakly held, so an entry can disappear once its boxed Integer
     * key is no longer strongly reachable. A getter can therefore return null even after a save,
     * just as it does for a type that was never saved.
     */
    private WeakHashMap<Integer, HallRankProto.RankListInfo> rankListReqs =
            new WeakHashMap<>();
    private WeakHashMap<Integer, RankListReq> rankResponses =
            new WeakHashMap<>();
    //排行榜请求保存
    @Override
    public void saveRankListReq (int rankType, RankListReq rankListReq) {
        rankResponses.put(rankType,rankListReq);
    }
    //查询排行榜请求
    @Override
    public RankListReq getRankListReq (int rankType) {
        return rankResponses.get(rankType);
    }
    //排行榜响应保存
    @Override
    public void saveRankResponse (int rankType, HallRankProto.RankListInfo giftrank) {
        rankListReqs.put(rankType,giftrank);
    }
    @Override
    public HallRankProto.RankListInfo getRankResponse (int rankType) {
        return rankListReqs.get(rankType);
    }
    @Override
    public void clearAll () {
        // Empties both maps, so every getter returns null until the next save.
        rankResponses.clear();
        rankListReqs.clear();
    }
}
