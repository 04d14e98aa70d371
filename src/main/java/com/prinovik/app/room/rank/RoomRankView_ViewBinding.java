/*
 * ButterKnife binding for RoomRankView. The constructor finds each required child view in the
 * given root and stores it in the matching target field. It also wires the wealth, charm, day,
 * week and total labels to the target's click handlers. unbind reverses this: it clears every
 * field and detaches the listeners, and it may run only once.
 */
package com.prinovik.app.room.rank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.app.modules.room.R;
import com.prinovik.app.widgets.button.GradientButton;

public class RoomRankView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private RoomRankView target;

  /**
   * These keep their own references to the clickable labels, so unbind can still remove the
   * listeners after the target's fields are nulled.
   */
  private View wealthView;
  private View charmView;
  private View dayView;
  private View weekView;
  private View totalView;

  /**
   * A missing id makes findRequiredView throw, and the quoted text names the field and method in
   * the message; a view of the wrong type fails the same way in castView. The first failure ends
   * binding, and any fields assigned before it stay set.
   */
  public RoomRankView_ViewBinding(RoomRankView target, View view) {
    this.target = target;

    View wealthText = Utils.findRequiredView(view, R.id.wealth_text, "field 'mWealthText' and method 'onWealthShow'");
    target.mWealthText = Utils.castView(wealthText, R.id.wealth_text, "field 'mWealthText'", TextView.class);
    wealthView = wealthText;
    // The debouncing listener passes the click on to onWealthShow; the charm, day, week and total
    // labels below follow the same pattern.
    wealthText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWealthShow();
      }
    });
    // The underline views for wealth and charm are bound as plain View, with no listener.
    target.mWealthLine = Utils.findRequiredView(view, R.id.wealth_line, "field 'mWealthLine'");
    View charmText = Utils.findRequiredView(view, R.id.charm_text, "field 'mCharmText' and method 'onCharmShow'");
    target.mCharmText = Utils.castView(charmText, R.id.charm_text, "field 'mCharmText'", TextView.class);
    charmView = charmText;
    charmText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCharmShow();
      }
    });
    target.mCharmLine = Utils.findRequiredView(view, R.id.charm_line, "field 'mCharmLine'");
    View dayText = Utils.findRequiredView(view, R.id.day_text, "field 'mDayText' and method 'onDayShow'");
    target.mDayText = Utils.castView(dayText, R.id.day_text, "field 'mDayText'", TextView.class);
    dayView = dayText;
    dayText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayShow();
      }
    });
    View weekText = Utils.findRequiredView(view, R.id.week_text, "field 'mWeekText' and method 'onWeekShow'");
    target.mWeekText = Utils.castView(weekText, R.id.week_text, "field 'mWeekText'", TextView.class);
    weekView = weekText;
    weekText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekShow();
      }
    });
    View totalText = Utils.findRequiredView(view, R.id.total_text, "field 'mTotalText' and method 'onTotalShow'");
    target.mTotalText = Utils.castView(totalText, R.id.total_text, "field 'mTotalText'", TextView.class);
    totalView = totalText;
    totalText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTotalShow();
      }
    });
    // Views that have no click handler are found and cast in one step.
    target.mRankListView = Utils.findRequiredViewAsType(view, R.id.listview, "field 'mRankListView'", ListView.class);
    target.mRankSelfPhoto = Utils.findRequiredViewAsType(view, R.id.rank_self_photo, "field 'mRankSelfPhoto'", ImageView.class);
    target.mTvSelfName = Utils.findRequiredViewAsType(view, R.id.tv_self_name, "field 'mTvSelfName'", TextView.class);
    target.mRankSelfGoldNumber = Utils.findRequiredViewAsType(view, R.id.rank_self_gold_number, "field 'mRankSelfGoldNumber'", TextView.class);
    target.mRankSelfWealth = Utils.findRequiredViewAsType(view, R.id.rank_self_wealth, "field 'mRankSelfWealth'", ImageView.class);
    target.mRankSelfCharm = Utils.findRequiredViewAsType(view, R.id.rank_self_charm, "field 'mRankSelfCharm'", ImageView.class);
    target.mTvSelfRank = Utils.findRequiredViewAsType(view, R.id.tv_self_rank, "field 'mTvSelfRank'", TextView.class);
    target.mLayoutRoomRankView = Utils.findRequiredViewAsType(view, R.id.layout_room_rank_view, "field 'mLayoutRoomRankView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(view, R.id.empty_layout, "field 'emptyView'", FrameLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(view, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.layoutSelfRank = Utils.findRequiredViewAsType(view, R.id.gb_rank_self, "field 'layoutSelfRank'", GradientButton.class);
    target.tv_self_des = Utils.findRequiredViewAsType(view, R.id.tv_self_des, "field 'tv_self_des'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomRankView target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call sees the released state.
    this.target = null;

    target.mWealthText = null;
    target.mWealthLine = null;
    target.mCharmText = null;
    target.mCharmLine = null;
    target.mDayText = null;
    target.mWeekText = null;
    target.mTotalText = null;
    target.mRankListView = null;
    target.mRankSelfPhoto = null;
    target.mTvSelfName = null;
    target.mRankSelfGoldNumber = null;
    target.mRankSelfWealth = null;
    target.mRankSelfCharm = null;
    target.mTvSelfRank = null;
    target.mLayoutRoomRankView = null;
    target.emptyView = null;
    target.layoutTitle = null;
    target.layoutSelfRank = null;
    target.tv_self_des = null;

    // The anonymous listeners capture the target, so they are removed from the labels to stop the
    // labels holding the target.
    wealthView.setOnClickListener(null);
    wealthView = null;
    charmView.setOnClickListener(null);
    charmView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    totalView.setOnClickListener(null);
    totalView = null;
  }
}
