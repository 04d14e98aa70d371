/*
 * Declares the PK rank request on ProtoRequest: it names pk.GetPkRank and decodes into a new
 * RankListInfo, and PkApi.getPkRankList runs it as a suspending call.
 */
package com.prinovik.network.request;

import proto.nano.HallRankProto;

/**
 * The PK requests.
 */
public final class PkRequests {
    private PkRequests() {
    }

    public static class PkRankRequest extends ProtoRequest<HallRankProto.PkRankReq, HallRankProto.RankListInfo> {
        public PkRankRequest(HallRankProto.PkRankReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "pk.GetPkRank";
        }

        @Override
        public HallRankProto.RankListInfo getRspProxy() {
            return new HallRankProto.RankListInfo();
        }
    }
}
