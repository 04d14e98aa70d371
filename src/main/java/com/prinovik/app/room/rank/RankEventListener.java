/*
 * Callbacks that show a room rank response or clear the rank shown.
 */
package com.prinovik.app.room.rank;

import proto.messages.RoomProto;

public interface RankEventListener {
   void showRankInfo(RoomProto.RankInfoRes response);

   void clearRankInfo();
}
