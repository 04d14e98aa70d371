/*
 * Namespace for the egg events, each nested class wrapping one answer of an EggMgr request and
 * read-only once built. EggPresenter subscribes on the main thread to the info, crack-log, crack
 * and crack-fail events; the rank, reward-pool and own-record events carry the other answers for
 * their own screens.
 */
package com.prinovik.app.egg.serviceapi;

import proto.nano.EggProto;

/**
 * The egg service's events, posted on the app's bus.
 */
public final class EggEvent {
    /**
     * Never instantiated; it only groups the nested event types.
     */
    private EggEvent() {
    }

    /**
     * The egg info was loaded into the session.
     */
    public static class EggInfoEvent {
    }

    /**
     * The answer of queryCrackLog; EggPresenter passes res to the panel unchanged, and the panel's
     * parameter accepts null.
     */
    public static class CrackLogEvent {
        private final EggProto.CrackLogResponse res;

        public CrackLogEvent(EggProto.CrackLogResponse res) {
            this.res = res;
        }

        public EggProto.CrackLogResponse getRes() {
            return res;
        }
    }

    /**
     * The answer of a hit of times hammers.
     */
    public static class CrackEvent {
        private final EggProto.CrackResult result;
        /**
         * The times given to EggMgr.hit; EggPresenter shows a single-hit prize when it is 1 and a
         * multi-hit result for any other value.
         */
        private final int times;

        public CrackEvent(EggProto.CrackResult result, int times) {
            this.result = result;
            this.times = times;
        }

        public EggProto.CrackResult getResult() {
            return result;
        }

        public int getTimes() {
            return times;
        }
    }

    /**
     * A hit the server refused.
     */
    public static class CrackFailEvent {
        /**
         * EggPresenter compares this with its NO_HAMMER (3201) to show the no-hammer prompt; any
         * other code shows msg as a toast.
         */
        private final int code;
        private final String msg;

        public CrackFailEvent(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class EggRankEvent {
        private final EggProto.EggRankRes response;

        public EggRankEvent(EggProto.EggRankRes response) {
            this.response = response;
        }

        public EggProto.EggRankRes getResponse() {
            return response;
        }
    }

    /**
     * The answer of queryMyCrackLog for a single page of records.
     */
    public static class NewCrackLogEvent {
        private final EggProto.MyCrackLogRes crackLogRes;

        public NewCrackLogEvent(EggProto.MyCrackLogRes crackLogRes) {
            this.crackLogRes = crackLogRes;
        }

        public EggProto.MyCrackLogRes getCrackLogRes() {
            return crackLogRes;
        }
    }

    public static class RewardPoolEvent {
    }

    public static class RewardPoolResEvent {
        private final EggProto.RewardPoolRes rewardPoolRes;

        public RewardPoolResEvent(EggProto.RewardPoolRes rewardPoolRes) {
            this.rewardPoolRes = rewardPoolRes;
        }

        public EggProto.RewardPoolRes getRewardPoolRes() {
            return rewardPoolRes;
        }
    }
}
