/*
 * Presenter for an hour-rank view that keeps the view's rank visibility in step with the current
 * room and passes hour-rank responses for the caller's own room to it. refreshRoomRank sends the
 * query. The result arrives as a GetMyRoomRankingHourEvent, which updates the self rank whenever a
 * view is attached. Visibility is read when the view is created and again each time a room is
 * entered.
 */
package com.prinovik.app.room.rank;

import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.event.RoomEvent;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.session.RoomInfo;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;

import proto.nano.RoomSettingProto;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HourRankPresenter extends BasePresenter<HourRankView> {
   /**
    * Gates showRankList; it is cleared after one list is shown, so later responses update only the
    * self rank.
    */
   private boolean firstLoad;

   @Override
   public void onCreateView() {
      super.onCreateView();
      this.updateRoomInfo();
   }

   public final void refreshRoomRank() {
      IRoomService roomService = (IRoomService)ServiceContainer.get(IRoomService.class);
      roomService.getRoomBasicMgr().getRankCtrl().queryMyRoomHourRank();
   }

   /**
    * Does nothing while no view is attached. Otherwise it copies isRankVisible from the session's
    * current room info.
    */
   private final void updateRoomInfo() {
      HourRankView view = this.getView();
      if (view != null) {
         IRoomService roomService = (IRoomService)ServiceContainer.get(IRoomService.class);
         RoomSession roomSession = roomService.getRoomSession();
         RoomInfo roomBaseInfo = roomSession.getRoomInfo();
         view.setRankVisible(roomBaseInfo.isRankVisible());
      }

   }

   /**
    * Highest priority, so among subscribers of equal delivery this one is called before those with
    * lower priority.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN,
      priority = Integer.MAX_VALUE
   )
   public final void onGetMyRoomRankingHourEvent(RoomEvent.GetMyRoomRankingHourEvent event) {
      // A failed response leaves the view unchanged.
      if (event.isSuccess()) {
         HourRankView view = this.getView();
         if (view != null) {
            RoomSettingProto.HourRankRes response = event.getResponse();
            view.showSelfRank(response);
         }

         if (this.firstLoad) {
            HourRankView listView = this.getView();
            if (listView != null) {
               RoomSettingProto.HourRankRes response = event.getResponse();
               listView.showRankList(response);
            }

            this.firstLoad = false;
         }
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN,
      priority = 0
   )
   public final void onJoinRoomSuccess(RoomEventProto.RoomEnterEvent event) {
      // Entering a room can change the current room, so visibility is read from the session again.
      this.updateRoomInfo();
   }
}
