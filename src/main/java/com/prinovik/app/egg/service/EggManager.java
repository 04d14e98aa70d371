/*
 * Each public method except notifyCrackResult sends one egg request through the shared Request
 * class and posts an EggEvent with the answer. loadEggInfo and hit also copy the egg shift, the
 * special count and the hammer number into the session and the bag service through update.
 * loadEggInfo also refills the session's theme map from the answer's JSON. notifyCrackResult sends
 * no egg request: it builds a local record of a crack, posts it as the user's newest log, then
 * asks for the public crack log again. A failed request is only logged, except a crack, which
 * posts CrackFailEvent.
 */
package com.prinovik.app.egg.service;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.error.ServiceError;
import com.dalvenix.core.service.ServiceContainer;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.protobuf.nano.MessageNano;
import com.prinovik.app.egg.R;
import com.prinovik.app.egg.serviceapi.EggEvent;
import com.prinovik.app.egg.serviceapi.EggMgr;
import com.prinovik.app.egg.serviceapi.EggSession;
import com.prinovik.network.request.ProtoRequest;
import com.vallebex.paopao.service.bag.BagService;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.gift.data.GiftsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import proto.nano.EggProto;

/**
 * Sends the egg requests, keeps their answers in the session (the hammers in the bag service) and
 * posts them as EggEvents.
 */
public class EggManager implements EggMgr {
    private static final String TAG = "EggManager";

    private final EggSession session;

    /**
     * The session is the one store that all answers are written into.
     */
    EggManager(EggSession session) {
        this.session = session;
    }

    @Override
    public void loadEggInfo() {
        send("egg.GetEggInfo", new EggProto.EggReq(), new EggProto.EggInfoRes(), res -> {
            update(res);
            // The egg type is set here and not in update, so a crack answer keeps the egg type the
            // panel chose.
            session.getEggInfo().setBusinessType(res.eggType);
            Map<String, Object> theme = session.getEggConfigInfo().getEggThemeBeanMap();
            // Cleared first so keys from an earlier answer do not survive. An empty theme string
            // leaves the map empty.
            theme.clear();
            try {
                // Gson decodes the JSON object into a Map, whose keys are turned into strings. On
                // malformed JSON nothing is put, so the map stays empty and the event is still
                // posted.
                Map<?, ?> entries = res.theme.isEmpty() ? null : new Gson().fromJson(res.theme, Map.class);
                if (entries != null) {
                    for (Map.Entry<?, ?> e : entries.entrySet()) {
                        theme.put(String.valueOf(e.getKey()), e.getValue());
                    }
                }
            } catch (JsonParseException e) {
                Logger.warn(TAG, "bad theme: %s", e.getMessage());
            }
            EventCenter.post(new EggEvent.EggInfoEvent());
        });
    }

    /**
     * The egg's progress, special time and the hammers; the egg type is the panel's to switch.
     */
    private void update(EggProto.EggInfoRes info) {
        // A crack answer may carry no info; the stored values are then left as they were.
        if (info == null) {
            return;
        }
        session.getEggInfo().setEggShift(info.eggShift);
        session.getEggInfo().setSpecialLeft(info.specialLeft);
        ServiceContainer.get(BagService.class).setHummerNum(info.hammerNum);
    }

    @Override
    public void queryCrackLog() {
        send("egg.CrackLog", new EggProto.EggReq(), new EggProto.CrackLogResponse(),
                res -> EventCenter.post(new EggEvent.CrackLogEvent(res)));
    }

    @Override
    public void hit(int times) {
        EggProto.EggReq req = new EggProto.EggReq();
        // The request's type field carries the hit count here, and the rank kind in queryRank.
        req.type = times;
        new Request<>("egg.Crack", req, new EggProto.CrackResult(), res -> {
            update(res.info);
            EventCenter.post(new EggEvent.CrackEvent(res, times));
        }) {
            // Replaces the logging-only onError so that a failed crack reaches listeners with its
            // code and message.
            @Override
            public void onError(ServiceError error, boolean fromCache) {
                EventCenter.post(new EggEvent.CrackFailEvent(error.getCode(), error.getMessage()));
            }
        }.execute();
    }

    @Override
    public void queryRank(int type) {
        EggProto.EggReq req = new EggProto.EggReq();
        req.type = type;
        send("egg.Rank", req, new EggProto.EggRankRes(), res -> EventCenter.post(new EggEvent.EggRankEvent(res)));
    }

    @Override
    public void queryRewardPool() {
        send("egg.RewardPool", new EggProto.EggReq(), new EggProto.RewardPoolRes(),
                res -> EventCenter.post(new EggEvent.RewardPoolResEvent(res)));
    }

    @Override
    public void queryMyCrackLog(int page) {
        EggProto.EggReq req = new EggProto.EggReq();
        req.page = page;
        send("egg.MyCrackLog", req, new EggProto.MyCrackLogRes(),
                res -> EventCenter.post(new EggEvent.NewCrackLogEvent(res)));
    }

    @Override
    public void notifyCrackResult(EggProto.CrackResult result, int times) {
        if (result == null) {
            return;
        }
        List<EggProto.CrackLog> gifts = new ArrayList<>();
        for (EggProto.EggAward award : result.awards) {
            // Free awards, and gifts not found in the gift list, are left out. A crack that won
            // only free prizes gives a record with no gift lines.
            GiftsBean gift = award.isFree ? null : ServiceContainer.get(GiftService.class).getGiftDataManager().findGift(award.giftId);
            if (gift != null) {
                EggProto.CrackLog log = new EggProto.CrackLog();
                log.giftIcon = gift.getGiftIcon();
                log.giftName = gift.getGiftName();
                log.giftNum = award.giftNum;
                gifts.add(log);
            }
        }
        EggProto.WinningRecord record = new EggProto.WinningRecord();
        // The record is stamped with the device clock in milliseconds, not with a server time.
        record.winningTime = System.currentTimeMillis();
        record.msg = BaseApp.gContext.getString(R.string.egg_record_msg, times);
        record.crackLog = gifts.toArray(new EggProto.CrackLog[0]);
        EggProto.MyCrackLogRes res = new EggProto.MyCrackLogRes();
        res.crackLog = new EggProto.WinningRecord[] {record};
        EventCenter.post(new EggEvent.NewCrackLogEvent(res));
        queryCrackLog();
    }

    /**
     * Every request other than a crack goes through here and keeps the default onError, which only
     * logs.
     */
    private <R extends MessageNano> void send(String function, EggProto.EggReq req, R rsp, Consumer<R> onAnswer) {
        new Request<>(function, req, rsp, onAnswer).execute();
    }

    /**
     * One egg request: the function, its request and a new answer message to decode into.
     */
    private static class Request<R extends MessageNano> extends ProtoRequest<EggProto.EggReq, R> {
        private final String function;
        private final R rsp;
        private final Consumer<R> onAnswer;

        Request(String function, EggProto.EggReq req, R rsp, Consumer<R> onAnswer) {
            super(req);
            this.function = function;
            this.rsp = rsp;
            this.onAnswer = onAnswer;
        }

        @Override
        public String getFuncName() {
            return function;
        }

        @Override
        public R getRspProxy() {
            // Returns the message given at construction. Each call site passes a fresh one, so
            // separate requests never share an answer instance.
            return rsp;
        }

        @Override
        public void onResponse(R response, boolean fromCache) {
            super.onResponse(response, fromCache);
            onAnswer.accept(response);
        }

        @Override
        public void onError(ServiceError error, boolean fromCache) {
            // A failure here posts no event, so listeners waiting for that answer hear nothing.
            Logger.warn(TAG, "%s failed: %s", function, error.getMessage());
        }
    }
}
