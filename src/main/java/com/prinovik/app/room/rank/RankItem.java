/*
 * Immutable value for one rank row: the room, its owner player, its rank info and a score text
 * that is already formatted. Equality and hashing cover all four fields and accept null in any of
 * them, so two rows built from equal parts compare equal and hash alike.
 */
package com.prinovik.app.room.rank;

import kotlin.jvm.internal.Intrinsics;

import proto.nano.RoomSettingProto;

public final class RankItem {
   private final RoomSettingProto.RoomInfo roomInfo;
   private final RoomSettingProto.RoomPlayer roomOwnerInfo;
   private final RoomSettingProto.RankInfo rankInfo;
   /**
    * Ready for display; HourRankListFragment builds it from the rank value or from the gap.
    */
   private final String scoreText;

   public final RoomSettingProto.RoomInfo getRoomInfo() {
      return this.roomInfo;
   }

   public final RoomSettingProto.RoomPlayer getRoomOwnerInfo() {
      return this.roomOwnerInfo;
   }

   public final RoomSettingProto.RankInfo getRankInfo() {
      return this.rankInfo;
   }

   public final String getScoreText() {
      return this.scoreText;
   }

   public RankItem(RoomSettingProto.RoomInfo roomInfo, RoomSettingProto.RoomPlayer roomOwnerInfo, RoomSettingProto.RankInfo rankInfo, String scoreText) {
      this.roomInfo = roomInfo;
      this.roomOwnerInfo = roomOwnerInfo;
      this.rankInfo = rankInfo;
      this.scoreText = scoreText;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference returns true at once. Otherwise other must be a RankItem whose four
      // fields are pairwise equal, where null equals only null.
      if (this != other) {
         if (other instanceof RankItem) {
            RankItem item = (RankItem)other;
            if (Intrinsics.areEqual(this.roomInfo, item.roomInfo) && Intrinsics.areEqual(this.roomOwnerInfo, item.roomOwnerInfo) && Intrinsics.areEqual(this.rankInfo, item.rankInfo) && Intrinsics.areEqual(this.scoreText, item.scoreText)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      RoomSettingProto.RoomInfo roomInfo = this.roomInfo;
      // Combines the fields in declaration order with a multiplier of 31, counting null as 0. With
      // all four null the result is 0; if only scoreText is set, the result is that string's own
      // hash code. Int overflow wraps without error.
      int result = (roomInfo != null ? roomInfo.hashCode() : 0) * 31;
      RoomSettingProto.RoomPlayer roomOwnerInfo = this.roomOwnerInfo;
      int partial = (result + (roomOwnerInfo != null ? roomOwnerInfo.hashCode() : 0)) * 31;
      RoomSettingProto.RankInfo rankInfo = this.rankInfo;
      result = (partial + (rankInfo != null ? rankInfo.hashCode() : 0)) * 31;
      String scoreText = this.scoreText;
      return result + (scoreText != null ? scoreText.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "RankItem(roomInfo=" + this.roomInfo + ", roomOwnerInfo=" + this.roomOwnerInfo + ", rankInfo=" + this.rankInfo + ", scoreText=" + this.scoreText + ")";
   }
}
