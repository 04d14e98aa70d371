package com.prinovik.app.room.rank;

import proto.messages.RoomProto;

/**
 * View side of HourRankPresenter. Calls come from main-thread event handlers.
 */
public interface HourRankView {
   void showSelfRank(RoomProto.MyRoomRankingHourRes response);

   void showRankList(RoomProto.MyRoomRankingHourRes response);

   void setRankVisible(boolean visible);
}
