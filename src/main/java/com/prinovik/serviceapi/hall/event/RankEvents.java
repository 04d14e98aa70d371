/*
 * Holds the rank manager's events: RankListEvent carries one RankItemBean, and the four typed
 * events each carry a RankListReq. The typed events add nothing to their base, so a receiver tells
 * the rank types apart only by the event's class.
 */
package com.prinovik.serviceapi.hall.event;

import com.prinovik.serviceapi.hall.bean.RankItemBean;
import com.prinovik.serviceapi.hall.bean.RankListReq;

/**
 * Events of the rank manager: the gift rank, and the rank lists of types 1 to 4.
 */
public final class RankEvents {
    /**
     * Holds nested types only and is never instantiated.
     */
    private RankEvents() {
    }

    public static class RankListEvent {
        private final RankItemBean rankItemBean;

        public RankListEvent(RankItemBean rankItemBean) {
            this.rankItemBean = rankItemBean;
        }

        public RankItemBean getRankItemBean() {
            return rankItemBean;
        }
    }

    /**
     * Base of the typed rank list events.
     */
    public abstract static class TypeRankEvent {
        /**
         * Stores the sender's RankListReq reference, not a copy, so the sender and every receiver
         * share the same period array.
         */
        private final RankListReq rankListReq;

        /**
         * Package-private, so typed rank events can only be declared in this package.
         */
        TypeRankEvent(RankListReq rankListReq) {
            this.rankListReq = rankListReq;
        }

        public RankListReq getRankListReq() {
            return rankListReq;
        }
    }

    public static class TypeOneRankEvent extends TypeRankEvent {
        public TypeOneRankEvent(RankListReq rankListReq) {
            super(rankListReq);
        }
    }

    public static class TypeTwoRankEvent extends TypeRankEvent {
        public TypeTwoRankEvent(RankListReq rankListReq) {
            super(rankListReq);
        }
    }

    public static class TypeThreeRankEvent extends TypeRankEvent {
        public TypeThreeRankEvent(RankListReq rankListReq) {
            super(rankListReq);
        }
    }

    public static class TypeFourRankEvent extends TypeRankEvent {
        public TypeFourRankEvent(RankListReq rankListReq) {
            super(rankListReq);
        }
    }
}
