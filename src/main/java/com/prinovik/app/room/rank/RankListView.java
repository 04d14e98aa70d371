package com.prinovik.app.room.rank;

import proto.messages.RoomProto;

/**
 * View that shows the hourly rank response and can request a refresh.
 */
public interface RankListView {
   void showHourRank(RoomProto.HourRankRes response);

   void refreshRank();
}
