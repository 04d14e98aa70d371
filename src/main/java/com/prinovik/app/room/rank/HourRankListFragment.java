/*
 * Dialog fragment that shows the hourly room ranking, with a header row for the current room and a
 * scrolling list of ranked rooms. Once its view exists, it binds the header to the current room,
 * wires the more button to a tips dialog, attaches the adapter and asks the room service for the
 * hour rank. The answer comes back on the main thread as a RoomHourRankRsp event, which fills both
 * the header and the list. The fragment stays on the event bus from onCreate to onDestroy and
 * finds child views through a cache that onDestroyView empties.
 */
package com.prinovik.app.room.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.event.RoomEvent;
import com.kerry.DensityUtil;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.utils.view.ViewHelper;
import com.prinovik.app.widgets.dialog.BaseDialogFragment;
import com.prinovik.app.widgets.dialog.CenterDialog;
import com.prinovik.app.widgets.dialog.DialogViewHolder;
import com.dalvenix.core.EventBusHelper;
import com.dalvenix.core.service.ServiceContainer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import proto.nano.RoomSettingProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HourRankListFragment extends BaseDialogFragment<HourRankListFragment> {
   /**
    * Property metadata for the adapter delegate; getAdapter reads entry 0.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HourRankListFragment.class), "adapter", "getAdapter()Lcom/prinovik/app/room/rank/HourRankListAdapter;"))};
   /**
    * Maps a view id to its view; findCachedView fills it and clearViewCache empties it.
    */
   private HashMap _$_findViewCache;
   public static final HourRankListFragment.Companion Companion = new HourRankListFragment.Companion((DefaultConstructorMarker)null);
   private final int height = DensityUtil.dip2px(463);

   // The list adapter is created on first access.
   private final Lazy adapter$delegate = LazyKt.lazy(HourRankAdapterProvider.INSTANCE);

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Builds a new dialog with a height of 463dp and shows it through the activity's support
       * fragment manager under the tag HourRankListFragment.
       */
      public final void show(FragmentActivity activity) {
         HourRankListFragment fragment = new HourRankListFragment();
         fragment.setDialogHeight(DensityUtil.dip2px(463));
         fragment.show(activity.getSupportFragmentManager(), "HourRankListFragment");
      }
   }

   public void clearViewCache() {
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   // Looks up a child view by id and caches it until the view is destroyed.
   public View findCachedView(int id) {
      // The map is created on the first lookup, so a fragment that never looks up a view never
      // allocates it.
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         View root = this.getView();
         // Before the view is created or after it is destroyed there is no root, so null is
         // returned and nothing is cached.
         if (root == null) {
            return null;
         }
         // A null from findViewById is stored as well, but get then returns null again, so the
         // lookup is repeated on the next call.
         view = root.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   /**
    * Every call returns the same adapter instance for this fragment, built on first use.
    */
   private final HourRankListAdapter getAdapter() {
      Lazy lazy = this.adapter$delegate;
      KProperty property = $$delegatedProperties[0];
      return (HourRankListAdapter)lazy.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Paired with the unregister in onDestroy; without it onRoomHourRsp is never delivered.
      EventBusHelper.register(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBusHelper.unregister(this);
   }

   @Override
   public int getLayoutRes() {
      return R.layout.fragment_hour_rank_list_layout;
   }

   @Override
   public void bindView(DialogViewHolder helper) {
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Called here because refreshRankData needs the view: it casts and uses each findCachedView
      // result with no null check.
      this.refreshRankData();
   }

   /**
    * Precondition: the view must exist. The header shows the current room until a response
    * replaces it, and the query result arrives later through onRoomHourRsp.
    */
   public final void refreshRankData() {
      ((HourRankItemView)this.findCachedView(R.id.rankItem)).bindCurrentRoom();
      ((ImageView)this.findCachedView(R.id.more)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CenterDialog tipsDialog = new CenterDialog(HourRankListFragment.this.getContext()) {
               @Override
               public int getLayoutRes() {
                  return R.layout.room_dialog_hour_rank_tips;
               }

               @Override
               public void bindView(DialogViewHolder helper) {
                  this.setDimAmount(0.8F);
               }
            };
            tipsDialog.setDimAmount(0.8F);
            tipsDialog.show();
         }
      });
      // The adapter is attached before the query goes out, so the list is ready when the response
      // arrives.
      this.setupRecyclerView();
      IRoomService roomService = (IRoomService)ServiceContainer.get(IRoomService.class);
      roomService.getRoomBasicMgr().getRankCtrl().queryRoomHourRank();
   }

   private final void setupRecyclerView() {
      RecyclerView list = (RecyclerView)this.findCachedView(R.id.list);
      list.setLayoutManager(new LinearLayoutManager(this.getContext()));
      list = (RecyclerView)this.findCachedView(R.id.list);
      list.setAdapter(this.getAdapter());
   }

   /**
    * Main-thread delivery lets the handler change views directly.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onRoomHourRsp(RoomEvent.RoomHourRankRsp rsp) {
      // Only a successful response changes the list. On failure the header is rebound to the
      // current room and the rows already shown stay as they are.
      if (rsp.isSuccess()) {
         RoomSettingProto.RoomInfo myRoomInfo = rsp.getResponse().myRoomInfo;
         RoomSettingProto.RoomPlayer myPlayer = rsp.getResponse().myPlayer;
         RoomSettingProto.RankInfo myRank = rsp.getResponse().myRank;
         // Unlike the list rows, the header always formats gapVal, even when the room ranks first.
         String scoreText = HourRankListAdapter.Companion.formatScore(rsp.getResponse().myRank.gapVal);
         RankItem selfItem = new RankItem(myRoomInfo, myPlayer, myRank, scoreText);
         ((HourRankItemView)this.findCachedView(R.id.rankItem)).bindItem(rsp.getResponse().myRank.ranking - 1, selfItem, false);
         RoomSettingProto.RoomRankingHour[] list = rsp.getResponse().list;
         // An empty list shows the empty text, but the adapter is still cleared below, so no stale
         // rows remain behind it.
         if (list.length == 0) {
            this.showEmptyView();
         } else {
            this.showListView();
         }

         // Clearing first makes each successful response replace the rows rather than append to
         // them.
         this.getAdapter().clear();
         ArrayList items = new ArrayList();

         for (RoomSettingProto.RoomRankingHour roomRankingHour : list) {
            RoomSettingProto.RoomInfo roomInfo = roomRankingHour.roomInfo;
            RoomSettingProto.RoomPlayer player = roomRankingHour.player;
            RoomSettingProto.RankInfo rank = roomRankingHour.rank;
            HourRankListAdapter.ScoreFormatter formatter = HourRankListAdapter.Companion;
            RoomSettingProto.RankInfo rankInfo;
            int ranking;
            // Worked example: ranking 1 formats rank.value and ranking 3 formats rank.gapVal. A
            // missing rank gives ranking 0 and a score of 0.
            if (roomRankingHour != null && (rankInfo = roomRankingHour.rank) != null) {
               ranking = rankInfo.ranking;
            } else {
               ranking = 0;
            }
            // The top entry shows its own score, the others the gap to the entry above.
            String itemScoreText = rank == null ? formatter.formatScore(0) : formatter.formatScore(ranking <= 1 ? rank.value : rank.gapVal);
            items.add(new RankItem(roomInfo, player, rank, itemScoreText));
         }

         // The rows are added in one call, in the order the response listed them.
         this.getAdapter().addAll((List)items);
      } else {
         ((HourRankItemView)this.findCachedView(R.id.rankItem)).bindCurrentRoom();
      }

   }

   /**
    * After either this method or showListView runs, exactly one of the empty text and the list is
    * visible.
    */
   private final void showEmptyView() {
      TextView empty = (TextView)this.findCachedView(R.id.empty);
      ViewHelper.show(empty);
      RecyclerView list = (RecyclerView)this.findCachedView(R.id.list);
      ViewHelper.hide(list);
   }

   private final void showListView() {
      TextView empty = (TextView)this.findCachedView(R.id.empty);
      ViewHelper.hide(empty);
      RecyclerView list = (RecyclerView)this.findCachedView(R.id.list);
      ViewHelper.show(list);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops references to the destroyed view tree; a new view fills the cache again on demand.
      this.clearViewCache();
   }

   public HourRankListFragment() {
   }
}
