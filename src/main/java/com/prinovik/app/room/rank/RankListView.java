/*
 * Callbacks that show an hour rank response or ask for the rank to be refreshed.
 */
package com.prinovik.app.room.rank;

import proto.nano.RoomSettingProto;

public interface RankListView {
   void showHourRank(RoomSettingProto.HourRankRes response);

   void refreshRank();
}
