/*
 * Connects MyZoneActivity to its layout. Each annotated field is looked up in the source view by
 * id and assigned to the activity, and ten of those views get debounced click listeners that call
 * activity handler methods. The clickable views are kept in this object so that unbind can detach
 * their listeners. The constructor must run first. unbind may then be called exactly once: it
 * clears every assigned field and listener, and a second call throws.
 */
package com.prinovik.app.user.ui.mewo.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dianyun.ui.indicateView.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.user.ui.mewo.view.WhaleFloatingView;
import com.prinovik.app.user.ui.mewo.view.ZoneBannerIndicator;
import com.prinovik.app.user.ui.mewo.view.banner.ZoneBanner;
import com.prinovik.app.widgets.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MyZoneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also serves as the marker that the bindings were cleared.
   */
  private MyZoneActivity target;

  /**
   * These fields hold the views that were given click listeners, so unbind can remove those
   * listeners even after the activity's fields are nulled.
   */
  private View viewRoomInfo;

  private View viewLevelInfo;

  private View viewVisitor;

  private View viewMaskHeadIcon;

  private View viewInfoEdit;

  private View viewInfoEdit2;

  private View viewTrendPublish;

  private View viewFollow;

  private View viewBack;

  private View viewChat;

  /**
   * Uses the ButterKnife Utils lookups, which throw IllegalStateException naming the field when a
   * required id is missing from source. A layout change that drops an id therefore fails here
   * instead of leaving a null field.
   */
  public MyZoneActivity_ViewBinding(MyZoneActivity target, View source) {
    this.target = target;

    View view;
    target.mWhaleFloatView = Utils.findRequiredViewAsType(source, R.id.user_whale_float_view, "field 'mWhaleFloatView'", WhaleFloatingView.class);
    target.mZoneBanner = Utils.findRequiredViewAsType(source, R.id.user_zone_banner, "field 'mZoneBanner'", ZoneBanner.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.user_app_bar_layout, "field 'mAppBar'", AppBarLayout.class);
    target.mDefaultBarRl = Utils.findRequiredViewAsType(source, R.id.zone_default_bar_rl, "field 'mDefaultBarRl'", RelativeLayout.class);
    target.mZoneBarMaskIv = Utils.findRequiredViewAsType(source, R.id.zone_bar_mask_iv, "field 'mZoneBarMaskIv'", ImageView.class);
    target.mPlayerNameTv = Utils.findRequiredViewAsType(source, R.id.zone_player_name_tv, "field 'mPlayerNameTv'", TextView.class);
    target.mPlayerSexIv = Utils.findRequiredViewAsType(source, R.id.zone_player_sex_iv, "field 'mPlayerSexIv'", ImageView.class);
    target.mPlayerIdTv = Utils.findRequiredViewAsType(source, R.id.zone_player_id_tv, "field 'mPlayerIdTv'", TextView.class);
    target.mPlayerFansTv = Utils.findRequiredViewAsType(source, R.id.zone_player_fans_tv, "field 'mPlayerFansTv'", TextView.class);
    target.mPlayerWealthIv = Utils.findRequiredViewAsType(source, R.id.zone_player_wealth_iv, "field 'mPlayerWealthIv'", ImageView.class);
    target.mPlayerCharmIv = Utils.findRequiredViewAsType(source, R.id.zone_player_charm_iv, "field 'mPlayerCharmIv'", ImageView.class);
    target.mPlayerOrderIv = Utils.findRequiredViewAsType(source, R.id.zone_player_order_iv, "field 'mPlayerOrderIv'", ImageView.class);
    // Clickable views are found first as a plain View and cast afterwards, because the same
    // reference is also stored and given a listener. The description string names both the field
    // and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.zone_in_room_rl, "field 'mRoomInfoRl' and method 'onJumpRoom'");
    target.mRoomInfoRl = Utils.castView(view, R.id.zone_in_room_rl, "field 'mRoomInfoRl'", RelativeLayout.class);
    viewRoomInfo = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the tap to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJumpRoom();
      }
    });
    target.mRoomNameTv = Utils.findRequiredViewAsType(source, R.id.zone_room_name_tv, "field 'mRoomNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zone_level_info_ll, "field 'mLevelInfoLl' and method 'onLevelClick'");
    target.mLevelInfoLl = Utils.castView(view, R.id.zone_level_info_ll, "field 'mLevelInfoLl'", LinearLayout.class);
    viewLevelInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevelClick();
      }
    });
    // The handler name onGotoVititorPage must match the activity method exactly.
    view = Utils.findRequiredView(source, R.id.zone_visitor_ll, "field 'mVisitorLl' and method 'onGotoVititorPage'");
    target.mVisitorLl = Utils.castView(view, R.id.zone_visitor_ll, "field 'mVisitorLl'", LinearLayout.class);
    viewVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotoVititorPage();
      }
    });
    target.mVisitorCountTv = Utils.findRequiredViewAsType(source, R.id.zone_visitor_count_tv, "field 'mVisitorCountTv'", TextView.class);
    target.mVisitorIncreaseCountTv = Utils.findRequiredViewAsType(source, R.id.zone_visitor_increase_count_tv, "field 'mVisitorIncreaseCountTv'", TextView.class);
    target.mVisitorIncreaseCountRl = Utils.findRequiredViewAsType(source, R.id.zone_visitor_increase_count_rl, "field 'mVisitorIncreaseCountRl'", RelativeLayout.class);
    target.mMaskBarRl = Utils.findRequiredViewAsType(source, R.id.zone_mask_bar_rl, "field 'mMaskBarRl'", RelativeLayout.class);
    target.mMaskNameTv = Utils.findRequiredViewAsType(source, R.id.zone_mask_name_tv, "field 'mMaskNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zone_mask_head_iv, "field 'mMaskHeadIconIv' and method 'onShowVisitingCard'");
    target.mMaskHeadIconIv = Utils.castView(view, R.id.zone_mask_head_iv, "field 'mMaskHeadIconIv'", CircleImageView.class);
    viewMaskHeadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowVisitingCard();
      }
    });
    target.mZoneIndicate = Utils.findRequiredViewAsType(source, R.id.user_zone_indicate, "field 'mZoneIndicate'", MagicIndicator.class);
    target.mZonePager = Utils.findRequiredViewAsType(source, R.id.user_zone_viewpager, "field 'mZonePager'", ViewPager.class);
    // Both edit icons open the activity's editor through separate handlers, onEditZoneInfoClick
    // and onEditZoneInfoClick2.
    view = Utils.findRequiredView(source, R.id.zone_edit_iv, "field 'mInfoEditIv' and method 'onEditZoneInfoClick'");
    target.mInfoEditIv = Utils.castView(view, R.id.zone_edit_iv, "field 'mInfoEditIv'", ImageView.class);
    viewInfoEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditZoneInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zone_edit_iv2, "field 'mInfoEditIv2' and method 'onEditZoneInfoClick2'");
    target.mInfoEditIv2 = Utils.castView(view, R.id.zone_edit_iv2, "field 'mInfoEditIv2'", ImageView.class);
    viewInfoEdit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditZoneInfoClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_zone_trend_publish_iv, "field 'mTrendPublishIv' and method 'onPublishTrend'");
    target.mTrendPublishIv = Utils.castView(view, R.id.user_zone_trend_publish_iv, "field 'mTrendPublishIv'", ImageView.class);
    viewTrendPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishTrend();
      }
    });
    target.mBottomBarLl = Utils.findRequiredViewAsType(source, R.id.user_zone_bottom_bar_ll, "field 'mBottomBarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_zone_follow_tv, "field 'mFollowBtn' and method 'onFollowClick'");
    target.mFollowBtn = Utils.castView(view, R.id.user_zone_follow_tv, "field 'mFollowBtn'", TextView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClick();
      }
    });
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.zone_banner_indicator_view, "field 'mBannerIndicator'", ZoneBannerIndicator.class);
    target.mZoneRefreshIv = Utils.findRequiredViewAsType(source, R.id.user_zone_refresh_iv, "field 'mZoneRefreshIv'", ImageView.class);
    // These fields are bound as plain View without a cast, so any view type at these ids is
    // accepted.
    target.mMaskOnlineView = Utils.findRequiredView(source, R.id.zone_mask_online_view, "field 'mMaskOnlineView'");
    target.mMaskOnlineTv = Utils.findRequiredViewAsType(source, R.id.zone_mask_online_tv, "field 'mMaskOnlineTv'", TextView.class);
    target.mBarShadowView = Utils.findRequiredView(source, R.id.user_zone_shadow_view, "field 'mBarShadowView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.zone_refresh_ll, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This placeholder is a FlexibleLayout, so the activity must call setDelegate on it before the
    // first touch, or its touch methods throw.
    target.mBannerPlaceHolder = Utils.findRequiredViewAsType(source, R.id.user_zone_banner_placeholder_view, "field 'mBannerPlaceHolder'", FlexibleLayout.class);
    // The back button is stored as a plain View both in the activity and in viewBack.
    view = Utils.findRequiredView(source, R.id.zone_back_iv, "field 'zone_back_iv' and method 'onBackClick'");
    target.zone_back_iv = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_zone_chat_btn, "field 'user_zone_chat_btn' and method 'onChat'");
    target.user_zone_chat_btn = view;
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChat();
      }
    });
    // This field is set after every listener has been attached.
    target.zonePlayerFansIv = Utils.findRequiredView(source, R.id.zone_player_fans_iv, "field 'zonePlayerFansIv'");
  }

  /**
   * Clears the bindings so the activity no longer holds its views and no stored view calls back
   * into it.
   */
  @Override
  public void unbind() {
    MyZoneActivity target = this.target;
    // The check makes unbind work only once. After the first call, target is null and any further
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so the cleanup below works on the local copy.
    this.target = null;

    // Every field assigned in the constructor is reset here. A new binding added to the
    // constructor needs a matching line in this list.
    target.mWhaleFloatView = null;
    target.mZoneBanner = null;
    target.mAppBar = null;
    target.mDefaultBarRl = null;
    target.mZoneBarMaskIv = null;
    target.mPlayerNameTv = null;
    target.mPlayerSexIv = null;
    target.mPlayerIdTv = null;
    target.mPlayerFansTv = null;
    target.mPlayerWealthIv = null;
    target.mPlayerCharmIv = null;
    target.mPlayerOrderIv = null;
    target.mRoomInfoRl = null;
    target.mRoomNameTv = null;
    target.mLevelInfoLl = null;
    target.mVisitorLl = null;
    target.mVisitorCountTv = null;
    target.mVisitorIncreaseCountTv = null;
    target.mVisitorIncreaseCountRl = null;
    target.mMaskBarRl = null;
    target.mMaskNameTv = null;
    target.mMaskHeadIconIv = null;
    target.mZoneIndicate = null;
    target.mZonePager = null;
    target.mInfoEditIv = null;
    target.mInfoEditIv2 = null;
    target.mTrendPublishIv = null;
    target.mBottomBarLl = null;
    target.mFollowBtn = null;
    target.mBannerIndicator = null;
    target.mZoneRefreshIv = null;
    target.mMaskOnlineView = null;
    target.mMaskOnlineTv = null;
    target.mBarShadowView = null;
    target.mRefreshLayout = null;
    target.mBannerPlaceHolder = null;
    target.zone_back_iv = null;
    target.user_zone_chat_btn = null;
    target.zonePlayerFansIv = null;

    // Listeners are removed from the stored views, not from the activity's fields, since those
    // fields are already null at this point.
    viewRoomInfo.setOnClickListener(null);
    viewRoomInfo = null;
    viewLevelInfo.setOnClickListener(null);
    viewLevelInfo = null;
    viewVisitor.setOnClickListener(null);
    viewVisitor = null;
    viewMaskHeadIcon.setOnClickListener(null);
    viewMaskHeadIcon = null;
    viewInfoEdit.setOnClickListener(null);
    viewInfoEdit = null;
    viewInfoEdit2.setOnClickListener(null);
    viewInfoEdit2 = null;
    viewTrendPublish.setOnClickListener(null);
    viewTrendPublish = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
  }
}
