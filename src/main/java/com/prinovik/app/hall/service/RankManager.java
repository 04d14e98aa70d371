/*
 * Requests the gift leaderboard and the per-type rank boards for the logged-in player and converts
 * the protobuf replies into RankBean and RankItemBean objects for the UI. Each method takes the
 * player id from the UserService session, runs an anonymous request subclass with
 * CachePolicy.NetFirst, and posts its result on EventCenter; errors are only logged. Rank-board
 * replies are also stored in the HallService rank data session under the reply's rank type before
 * their event is posted. Gift-rank replies are posted without being stored.
 */
package com.prinovik.app.hall.service;

import android.util.SparseArray;

import com.vallebex.paopao.service.user.UserService;
import com.prinovik.network.request.HallRequests;
import com.prinovik.serviceapi.hall.HallService;
import com.prinovik.serviceapi.hall.api.RankManagerApi;
import com.prinovik.serviceapi.hall.event.RankEvents;
import com.prinovik.serviceapi.hall.bean.RankBean;
import com.prinovik.serviceapi.hall.bean.RankItemBean;
import com.prinovik.serviceapi.hall.bean.RankListReq;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.net.error.ServiceError;
import com.dalvenix.core.cache.policy.CachePolicy;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.HallMessages;
import proto.nano.RankItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RankManager implements RankManagerApi {
    @Override
    public void requestGiftRank(int giftId) {
        HallMessages.GiftRankReq req = new HallMessages.GiftRankReq();
        req.giftId = giftId;
        // The player id comes from the master profile of the current user session, so a session
        // must exist before this is called.
        req.playerId = ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId();
        new HallRequests.GiftRankRequest(req) {
            @Override
            public void onResponse(HallMessages.GiftRankRsp response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug("rank_log", "RankMgr " + "requestGiftData GetGiftRankReq" +
                        "----onResponse-");
                RankItemBean giftrank = new RankItemBean();
                // The gift converter returns null for a missing user, so me is null when the reply
                // has no entry for the player.
                RankBean me = toRankBean(response.giftRank.my);
                List<RankBean> flist = new ArrayList<>();
                // Rows keep the server's array order and are converted one for one.
                for (RankItem.RankUser mFan : response.giftRank.rank) {
                    flist.add(toRankBean(mFan));
                }
                giftrank.setMe(me);
                giftrank.setRanks(flist);
                EventCenter.post(new RankEvents.RankListEvent(giftrank));
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("rank_log", "RankMgr " + "requestGiftData GetGiftRankReq" +
                        "----onError-" + error.getMessage());
            }

            /**
             * 礼物排行榜bean转换bean
             */
            private RankBean toRankBean(RankItem.RankUser user) {
                // Unlike the converter in requestRankData, this one returns null instead of an
                // empty bean when user is null, and it copies neither roomId nor effect.
                RankBean response = null;
                if (user != null) {
                    response = new RankBean();
                    response.setId(user.id);
                    response.setName(user.name);
                    response.setSex(user.sex);
                    response.setLevel(user.level);
                    response.setValue(user.value);
                    response.setResTime(user.resTime);
                    response.setGapVal(user.gapVal);
                    response.setIcon(user.icon);
                    response.setGiftId(user.giftId);
                    response.setGiftNum(user.giftNum);
                    response.setRanking(user.ranking);
                }
                return response;
            }
        }.execute(CachePolicy.NetFirst);
    }

    /**
     * 排行榜列表请求
     */
    @Override
    public void requestRankData(int type) {
        HallMessages.RankReq req = new HallMessages.RankReq();
        // The reply's own rankType, not this requested type, decides where the result is stored
        // and which event is posted.
        req.type = type;
        req.playerId = ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId();
        new HallRequests.RankRequest(req) {
            @Override
            public void onResponse(HallMessages.RankRsp response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug("rank_log", "RankMgr requestRankData GetRankReq" +
                        "----onResponse- " + response.rankType);
                RankListReq rankListReq = new RankListReq();
                rankListReq.setRankType(response.rankType);
                // Slots are keyed 0 day, 1 week, 2 month, 3 total, and every slot is filled, with
                // an empty RankItemBean when that period is missing. For example, a reply with
                // only day and total yields filled beans at 0 and 3 and empty ones at 1 and 2.
                // SparseArray orders its entries by key, so putting total before month does not
                // change iteration order.
                SparseArray<RankItemBean> array = new SparseArray<>();
                if (response.day != null) {
                    RankItemBean rankItemBean = new RankItemBean();
                    rankItemBean.setMe(toRankBean(response.day.my));
                    rankItemBean.setRanks(toRankBeans(response.day.rank));
                    array.put(0, rankItemBean);
                } else {
                    array.put(0, new RankItemBean());
                }
                if (response.week != null) {
                    RankItemBean rankItemBean = new RankItemBean();
                    rankItemBean.setMe(toRankBean(response.week.my));
                    rankItemBean.setRanks(toRankBeans(response.week.rank));
                    array.put(1, rankItemBean);
                } else {
                    array.put(1, new RankItemBean());
                }
                if (response.total != null) {
                    RankItemBean rankItemBean = new RankItemBean();
                    rankItemBean.setMe(toRankBean(response.total.my));
                    rankItemBean.setRanks(toRankBeans(response.total.rank));
                    array.put(3, rankItemBean);
                } else {
                    array.put(3, new RankItemBean());
                }
                if (response.month != null) {
                    RankItemBean rankItemBean = new RankItemBean();
                    rankItemBean.setMe(toRankBean(response.month.my));
                    rankItemBean.setRanks(toRankBeans(response.month.rank));
                    array.put(2, rankItemBean);
                } else {
                    array.put(2, new RankItemBean());
                }
                rankListReq.setRankItemBeanArray(array);
                // The entry is stored before posting, so the session already holds it when the
                // event is sent. A later reply of the same type replaces it.
                ServiceContainer.get(HallService.class).getRankDataSession().saveRankListReq(
                        response.rankType, rankListReq);

                // Only types 1 to 4 post an event. A reply of any other type is still stored, but
                // no one is notified.
                switch (response.rankType) {
                    case 1:
                        EventCenter.post(new RankEvents.TypeOneRankEvent(rankListReq));
                        break;
                    case 2:
                        EventCenter.post(new RankEvents.TypeTwoRankEvent(rankListReq));
                        break;
                    case 3:
                        EventCenter.post(new RankEvents.TypeThreeRankEvent(rankListReq));
                        break;
                    case 4:
                        EventCenter.post(new RankEvents.TypeFourRankEvent(rankListReq));
                        break;
                }
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("rank_log", "RankMgr requestRankData GetRankReq" +
                        "----onError-" + error.getMessage());
            }

            /**
             * 排行榜bean转换bean
             */
            private RankBean toRankBean(RankItem.RankUser user) {
                // This converter always returns a bean, which is empty when user is null. So each
                // slot's me is never null, and a null row in a rank array becomes an empty bean.
                RankBean response = new RankBean();
                if (user != null) {
                    response.setId(user.id);
                    response.setName(user.name);
                    response.setSex(user.sex);
                    response.setLevel(user.level);
                    response.setValue(user.value);
                    response.setResTime(user.resTime);
                    response.setGapVal(user.gapVal);
                    response.setIcon(user.icon);
                    response.setGiftId(user.giftId);
                    response.setGiftNum(user.giftNum);
                    response.setRanking(user.ranking);
                    response.setRoomId(user.roomId);
                    // Arrays.asList returns a fixed-size list view over the array, so adding to or
                    // removing from the effect list fails.
                    response.setEffect(Arrays.asList(user.effect));

                }
                return response;
            }

            /**
             * 排行榜列表bean转换list
             */
            private List<RankBean> toRankBeans(RankItem.RankUser[] users) {
                // A null array yields an empty list instead of null, so every period present in
                // the reply gets a usable ranks list.
                List<RankBean> result = new ArrayList<RankBean>();
                if (users != null) {
                    for (RankItem.RankUser personalInfo : users)
                        result.add(toRankBean(personalInfo));
                    return result;
                }
                return result;
            }
        }.execute(CachePolicy.NetFirst);
    }

}
