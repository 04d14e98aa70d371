package com.prinovik.serviceapi.hall.api;

import com.prinovik.serviceapi.hall.bean.RankListReq;

import proto.nano.HallRankProto;

/**
 * Keeps the rank lists loaded last, by rank type.
 */
public interface RankDataApi {
    void saveRankListReq(int rankType, RankListReq rankListReq);

    RankListReq getRankListReq(int rankType);

    void saveRankResponse(int rankType, HallRankProto.RankListInfo giftrank);

    HallRankProto.RankListInfo getRankResponse(int rankType);

    void clearAll();
}
