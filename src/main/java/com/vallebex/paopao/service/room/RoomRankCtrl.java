package com.vallebex.paopao.service.room;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.vallebex.paopao.service.room.event.RoomEvent;
import com.vallebex.paopao.service.room.session.RoomSession;

import proto.nano.RoomSettingProto;

/**
 * The ranks of the room at the server: the hour rank of rooms and the room's wealth and charm
 * ranks. Answers are posted as events.
 */
public class RoomRankCtrl {
    private final RoomSession session;

    RoomRankCtrl(RoomSession session) {
        this.session = session;
    }

    private void hourRank(final boolean mine) {
        RoomSettingProto.RoomReq req = new RoomSettingProto.RoomReq();
        req.roomId = session.getRoomInfo().getRoomId();
        new RoomRequest<RoomSettingProto.RoomReq, RoomSettingProto.HourRankRes>("room.HourRank", req, RoomSettingProto.HourRankRes::new) {
            @Override
            public void onResponse(RoomSettingProto.HourRankRes res, boolean fromCache) {
                EventCenter.post(mine ? new RoomEvent.GetMyRoomRankingHourEvent(true, res) : new RoomEvent.RoomHourRankRsp(true, res));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(mine ? new RoomEvent.GetMyRoomRankingHourEvent(false, null) : new RoomEvent.RoomHourRankRsp(false, null));
            }
        }.execute();
    }

    public void queryRoomHourRank() {
        hourRank(false);
    }

    public void queryMyRoomHourRank() {
        hourRank(true);
    }

    /**
     * The room's rank of a kind (1 wealth, 2 charm) over a period (1 day, 2 week, 3 total); the
     * answer is posted as RankListRes.
     */
    public void queryRankList(int rankType, int period) {
        RoomSettingProto.RankListReq req = new RoomSettingProto.RankListReq();
        req.roomId = session.getRoomInfo().getRoomId();
        req.rankType = rankType;
        req.period = period;
        RoomSettingCtrl.send("room.RankList", req, RoomSettingProto.RankListRes::new, EventCenter::post);
    }
}
