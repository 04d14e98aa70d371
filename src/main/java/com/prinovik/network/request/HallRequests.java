/*
 * Declares the hall hot-word, search, gift-rank and rank requests on ProtoRequest; each names its
 * hall.* function and returns a new answer message from getRspProxy. Running one with
 * execute(CachePolicy.NetFirst) rather than execute() lets a failed call fall back to the last
 * answer kept for the same function and request bytes.
 */
package com.prinovik.network.request;

import proto.nano.HallMessages;

/**
 * The hall requests: hot words, search, gift rank and rank lists. Callers create one with its
 * request message, override onResponse/onError and call execute().
 */
public final class HallRequests {
    /**
     * The private constructor leaves only the nested classes usable.
     */
    private HallRequests() {
    }

    public static class HotWordRequest extends ProtoRequest<HallMessages.HotWordReq, HallMessages.HotWordRsp> {
        public HotWordRequest(HallMessages.HotWordReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.HotWord";
        }

        @Override
        public HallMessages.HotWordRsp getRspProxy() {
            return new HallMessages.HotWordRsp();
        }
    }

    /**
     * Under NetFirst, each SearchReq with different content gets its own kept answer, because the
     * request bytes are part of the key.
     */
    public static class SearchRequest extends ProtoRequest<HallMessages.SearchReq, HallMessages.SearchRsp> {
        public SearchRequest(HallMessages.SearchReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.Search";
        }

        @Override
        public HallMessages.SearchRsp getRspProxy() {
            return new HallMessages.SearchRsp();
        }
    }

    public static class GiftRankRequest extends ProtoRequest<HallMessages.GiftRankReq, HallMessages.GiftRankRsp> {
        public GiftRankRequest(HallMessages.GiftRankReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.GiftRank";
        }

        @Override
        public HallMessages.GiftRankRsp getRspProxy() {
            return new HallMessages.GiftRankRsp();
        }
    }

    /**
     * RankRequest and GiftRankRequest differ in function name, so their kept answers never share a
     * key.
     */
    public static class RankRequest extends ProtoRequest<HallMessages.RankReq, HallMessages.RankRsp> {
        public RankRequest(HallMessages.RankReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.Rank";
        }

        @Override
        public HallMessages.RankRsp getRspProxy() {
            return new HallMessages.RankRsp();
        }
    }
}
