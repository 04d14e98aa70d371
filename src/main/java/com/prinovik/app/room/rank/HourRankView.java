/*
 * Display callbacks that HourRankPresenter drives with hour-rank responses and a visibility flag.
 */
package com.prinovik.app.room.rank;

import proto.nano.RoomSettingProto;

public interface HourRankView {
   void showSelfRank(RoomSettingProto.HourRankRes response);

   void showRankList(RoomSettingProto.HourRankRes response);

   void setRankVisible(boolean visible);
}
