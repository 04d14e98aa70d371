/*
 * Shows one player's profile page, with a zooming cover banner, name and level header, fan and
 * visitor counts, a follow button and a tab pager. startRefresh asks the presenter for data, and
 * the presenter answers through the MyZoneView overrides. Those overrides store playerInfo,
 * bannerImages and skillResponse and rebind the views. isSelf compares playerId with the session's
 * own profile id and chooses between owner controls (edit, fans list, publish button, new-visitor
 * badge) and visitor controls (chat, follow, report menu, room entry). buildTabList rebuilds
 * tabList from service flags, and a new pager adapter and title navigator are installed after
 * every rebuild. The app bar offset drives the bar cross-fade, the status bar mode and the banner
 * translation, while the refresh header's pull drives the banner zoom.
 */
package com.prinovik.app.user.ui.mewo.zone

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dianyun.ui.indicateView.IPagerNavigator
import com.dianyun.ui.indicateView.MagicIndicator
import com.dianyun.ui.indicateView.buildins.commonnavigator.CommonNavigator
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.dianyun.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator
import com.dianyun.ui.indicateView.buildins.commonnavigator.titles.ColorTitleView
import com.google.android.material.appbar.AppBarLayout
import com.lansabex.utils.StatusBarUtil
import com.nineoldandroids.animation.ValueAnimator
import com.vallebex.paopao.community.CommunityService
import com.vallebex.paopao.service.app.AppService
import com.vallebex.paopao.service.app.ImageUrls
import com.vallebex.paopao.service.app.config.AppUrlConfig
import com.vallebex.paopao.service.effect.EffectService
import com.vallebex.paopao.service.im.bean.FriendBean
import com.vallebex.paopao.service.room.IRoomService
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.UserBean2
import com.vallebex.paopao.service.user.bean.UserBean
import com.kerry.image.loader.ImageLoaderFactory
import com.prinovik.app.CommonBaseActivity
import com.prinovik.app.activitys.webview.XWebViewActivity
import com.prinovik.app.common.ConfirmDialog
import com.prinovik.app.im.ImManager
import com.prinovik.app.image.ImageLoader
import com.prinovik.app.me.bean.ImageBean
import com.prinovik.app.me.personal.ImagePagerActivity
import com.prinovik.app.modules.user.R
import com.prinovik.app.order.OrderService
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent
import com.vallebex.paopao.service.room.RoomService2
import com.prinovik.app.user.ui.mewo.view.WhaleFloatingView
import com.prinovik.app.user.ui.mewo.view.ZoneBannerIndicator
import com.prinovik.app.user.ui.mewo.view.ZoneHeader
import com.prinovik.app.user.ui.mewo.view.banner.ZoneBanner
import com.prinovik.app.user.ui.mewo.view.popup.LevelInfoPopup
import com.prinovik.app.user.ui.visitingcard.OperateMenuDialog
import com.prinovik.app.utils.SpanUtils
import com.prinovik.app.widgets.adapter.TabPagerAdapter
import com.prinovik.app.widgets.dialog.AuthDialog
import com.prinovik.app.widgets.dialog.CommonDialog
import com.prinovik.app.widgets.view.CircleImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.common.time.TimeUtils
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.baseview.BaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.RepeatClickFilter
import com.dalvenix.core.util.StringUtil
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.user_activity_zone.*
import proto.nano.ZoneProto.SkillResponse
import proto.nano.ZoneProto.VisitorNum

@Route(path = "/user/zone/MyZoneActivity")
class MyZoneActivity : CommonBaseActivity(), MyZoneView {

    companion object

    @BindView(R.id.user_zone_shadow_view)
    lateinit var mBarShadowView: View

    @BindView(R.id.zone_mask_bar_rl)
    lateinit var mMaskBarRl: RelativeLayout

    @BindView(R.id.zone_default_bar_rl)
    lateinit var mDefaultBarRl: RelativeLayout

    @BindView(R.id.user_zone_indicate)
    lateinit var mZoneIndicate: MagicIndicator

    @BindView(R.id.user_zone_viewpager)
    lateinit var mZonePager: ViewPager

    @BindView(R.id.user_app_bar_layout)
    lateinit var mAppBar: AppBarLayout

    @BindView(R.id.zone_refresh_ll)
    lateinit var mRefreshLayout: SmartRefreshLayout

    @BindView(R.id.user_zone_refresh_iv)
    lateinit var mZoneRefreshIv: ImageView

    @BindView(R.id.zone_bar_mask_iv)
    lateinit var mZoneBarMaskIv: ImageView

    @BindView(R.id.user_zone_banner)
    lateinit var mZoneBanner: ZoneBanner

    @BindView(R.id.zone_banner_indicator_view)
    lateinit var mBannerIndicator: ZoneBannerIndicator

    /**
     * setView links this placeholder and mZoneBanner to each other through setDelegate.
     */
    @BindView(R.id.user_zone_banner_placeholder_view)
    lateinit var mBannerPlaceHolder: FlexibleLayout

    @BindView(R.id.zone_visitor_ll)
    lateinit var mVisitorLl: LinearLayout

    @BindView(R.id.zone_visitor_increase_count_rl)
    lateinit var mVisitorIncreaseCountRl: RelativeLayout

    @BindView(R.id.user_zone_follow_tv)
    lateinit var mFollowBtn: TextView

    @BindView(R.id.zone_visitor_count_tv)
    lateinit var mVisitorCountTv: TextView

    @BindView(R.id.zone_visitor_increase_count_tv)
    lateinit var mVisitorIncreaseCountTv: TextView

    @BindView(R.id.zone_in_room_rl)
    lateinit var mRoomInfoRl: RelativeLayout

    @BindView(R.id.zone_room_name_tv)
    lateinit var mRoomNameTv: TextView

    @BindView(R.id.zone_player_name_tv)
    lateinit var mPlayerNameTv: TextView

    @BindView(R.id.zone_player_id_tv)
    lateinit var mPlayerIdTv: TextView

    @BindView(R.id.zone_player_fans_tv)
    lateinit var mPlayerFansTv: TextView

    @BindView(R.id.zone_player_charm_iv)
    lateinit var mPlayerCharmIv: ImageView

    @BindView(R.id.zone_player_wealth_iv)
    lateinit var mPlayerWealthIv: ImageView

    @BindView(R.id.zone_player_sex_iv)
    lateinit var mPlayerSexIv: ImageView

    @BindView(R.id.zone_level_info_ll)
    lateinit var mLevelInfoLl: LinearLayout

    @BindView(R.id.zone_player_order_iv)
    lateinit var mPlayerOrderIv: ImageView

    @BindView(R.id.user_zone_bottom_bar_ll)
    lateinit var mBottomBarLl: LinearLayout

    @BindView(R.id.user_zone_chat_btn)
    lateinit var user_zone_chat_btn: View

    @BindView(R.id.zone_player_fans_iv)
    lateinit var zonePlayerFansIv: View

    @BindView(R.id.zone_back_iv)
    lateinit var zone_back_iv: View

    @BindView(R.id.user_zone_trend_publish_iv)
    lateinit var mTrendPublishIv: ImageView

    @BindView(R.id.zone_mask_head_iv)
    lateinit var mMaskHeadIconIv: CircleImageView

    @BindView(R.id.zone_mask_online_view)
    lateinit var mMaskOnlineView: View

    @BindView(R.id.zone_mask_online_tv)
    lateinit var mMaskOnlineTv: TextView

    @BindView(R.id.zone_mask_name_tv)
    lateinit var mMaskNameTv: TextView

    @BindView(R.id.user_whale_float_view)
    lateinit var mWhaleFloatView: WhaleFloatingView

    @BindView(R.id.zone_edit_iv)
    lateinit var mInfoEditIv: ImageView

    @BindView(R.id.zone_edit_iv2)
    lateinit var mInfoEditIv2: ImageView

    @JvmField
    @Autowired(name = "playerid")
    var playerId: Long = 0L

    @JvmField
    var pendingCount: Int = 0

    @JvmField
    var isVisitorMode: Boolean = false

    /**
     * When true, buildTabList passes it to the first tab's arguments, and refreshTabsAndPager
     * selects page 1 and clears it once ordering is open and a tab named 技能 exists.
     */
    @JvmField
    var isSkillTab: Boolean = false

    /**
     * This is the last profile passed to showUserInfo and stays null until then. Every click
     * handler that needs a user does nothing while it is null, and only this class can assign it.
     */
    var playerInfo: UserBean2? = null
        private set

    /**
     * Points at the 动态 tab's title view once createTabTitleView builds it. buildTabList resets it
     * to null so that a title from a replaced navigator is not kept.
     */
    private var trendCountTv: TextView? = null

    /**
     * Created lazily by initRefreshAnimator on the first startRefresh. onPause cancels it and
     * onResume starts it again while isRefreshing is true.
     */
    private var refreshAnimator: ValueAnimator? = null
    /**
     * 房间主播信息是否正在显示
     */
    private var isRoomInfoShown = false
    /**
     * 等级信息弹窗
     */
    private var levelPopup: LevelInfoPopup? = null

    /**
     * 滚动超过这个距离才变顶部的导航栏
     */
    private val scrollThresholdPx = 250
    /**
     * 2 means followed and 1 means not followed, as written by setFollowState, setFollowBtnStyle
     * and bindPlayerInfo. It stays 0 until one of them runs, and onFollowClick either asks for
     * confirmation when it is 2 or passes it to changeFollow.
     */
    private var followState: Int = 0
    /**
     * Set to 400dp in setView. Once the app bar has scrolled farther than this, the bar shadow is
     * shown.
     */
    private var headerScrollHeightPx: Int = 0

    /**
     * True from startRefresh or startRefreshAnimation until stopRefreshAnimation. It blocks new
     * pull-to-refresh requests and decides whether onPause and onResume cancel or restart the
     * animator.
     */
    private var isRefreshing: Boolean = false

    /**
     * 是否开通陪玩
     */
    private var isOrderEnabled: Boolean = false
    /**
     * 是否开通社区
     */
    private var isCommunityEnabled: Boolean = false

    /**
     * The last response kept by showSkillInfo while ordering is open; showOfflineState sets it
     * back to null when ordering is closed.
     */
    private var skillResponse: SkillResponse? = null
    /**
     * Computed as 305dp in findView and used as the divisor for the banner zoom in the refresh
     * header callback.
     */
    private var bannerHeightPx: Int = 0
    /**
     * Time of the last startRefresh. A pull within 60 seconds of it replays only the animation.
     */
    private var lastRefreshTime: Long = 0

    // 用于控制刷新动画的展示时间
    private var refreshRunnable = Runnable {
        // Posted on mZoneRefreshIv for 2000 ms after each refresh start. onWillDestroy removes it,
        // so it cannot run after teardown.
        stopRefreshAnimation()
    }

    /**
     * Built on the first showUnfollowDialog and reused for every later unfollow confirmation.
     */
    private var followConfirmDialog: ConfirmDialog? = null

    /**
     * Returns the displayed player's id, which is the logged-in user's id only when isSelf is
     * true.
     */
    override fun getUid(): Long = playerId

    /**
     * isEmptyValue queries this filter, and banner clicks return early whenever it reports a
     * repeat for the banner id.
     */
    private val emptyChecker: RepeatClickFilter = RepeatClickFilter()

    /**
     * Describes one pager tab. If fragmentClass is set, the page is built through its public
     * no-arg constructor. If fragmentClass is null, the result of navigating to router is used.
     * argument becomes the fragment's arguments, and tabName is both the title text and the key
     * hasTabNamed searches by.
     */
    private class TabInfo(fragmentClass: Class<*>?, argument: Bundle, tabName: String, router: String = "") {
        val fragmentClass: Class<*>? = fragmentClass
        val argument: Bundle = argument
        val tabName: String = tabName
        val router: String = router
    }

    /**
     * Forwards the report and blacklist choices of the operate menu to the activity for the given
     * user.
     */
    private class ZoneOperateListener(
        private val user: UserBean2,
        dialog: OperateMenuDialog,
        private val activity: MyZoneActivity
    ) : OperateMenuDialog.OnOperateListener {
        override fun onReport() {
            activity.reportPlayer(user)
        }

        override fun onBlacklist() {
            activity.showBlacklistDialog(user)
        }
    }

    /**
     * Forwards the same way as ZoneOperateListener; onEditZoneInfoClick2 hands this class to its
     * menu.
     */
    private class ZoneOperateListener2(
        private val user: UserBean2,
        dialog: OperateMenuDialog,
        private val activity: MyZoneActivity
    ) : OperateMenuDialog.OnOperateListener {
        override fun onReport() {
            activity.reportPlayer(user)
        }

        override fun onBlacklist() {
            activity.showBlacklistDialog(user)
        }
    }

    /**
     * Shared by both pager adapters, the title navigator, hasTabNamed and
     * updateTrendPublishVisibility. buildTabList clears and refills it, and the adapter and
     * navigator are rebuilt right after each refill so that the shown tabs match.
     */
    private val tabList = ArrayList<TabInfo>()

    /**
     * The bind call comes first because every bound field depends on it. The status bar starts
     * transparent in light mode, and the banner height used for zooming is fixed here at 305dp.
     */
    override fun findView() {
        ButterKnife.bind(this)
        StatusBarUtil.setTransparentForImageView(this, null)
        StatusBarUtil.setLightMode(this)
        bannerHeightPx = DensityUtil.dp2px(this, 305f)
    }

    override fun createPresenter(): MvpPresenter {
        return createZonePresenter()
    }

    protected fun createZonePresenter(): ZonePresenter {
        return ZonePresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.user_activity_zone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are read after super.onCreate returns. setOnlineState and setFollowable
        // overwrite them later.
        isOrderEnabled = (getPresenter() as ZonePresenter).isOrderEnabled()
        isCommunityEnabled = (getPresenter() as ZonePresenter).isCommunityEnabled()
    }

    override fun onResume() {
        super.onResume()
        // The room name scrolls only while selected, so selection is restored on resume and
        // dropped on pause, and only while the room row is visible.
        if (mRoomInfoRl.visibility == View.VISIBLE) {
            mRoomNameTv.isSelected = true
        }
        // 恢复动画
        if (isRefreshing) {
            refreshAnimator?.start()
        }
        onHeaderStateChanged()
    }

    override fun onPause() {
        super.onPause()
        if (mRoomInfoRl.visibility == View.VISIBLE) {
            mRoomNameTv.isSelected = false
        }
        // 暂停动画
        if (isRefreshing) {
            refreshAnimator?.cancel()
        }
        mWhaleFloatView.visibility = View.GONE
        mWhaleFloatView.stopFloating()
    }

    override fun onWillDestroy() {
        super.onWillDestroy()
        // Removes a pending 2-second stop callback so that it cannot change the refresh icon after
        // teardown.
        mZoneRefreshIv.removeCallbacks(refreshRunnable)
    }

    override fun setView() {
        // Runs at first setup and again from onNewIntent, so each branch sets state both ways for
        // the current playerId. The visitor row follows the service flag here, and setEditable can
        // override that later.
        val visitorEnabled = ServiceContainer.get(UserService::class.java).userBasicMgr.isVisitorEnabled()
        mVisitorLl.visibility = if (visitorEnabled) View.VISIBLE else View.GONE

        // The chat and follow bar is hidden on one's own profile.
        mBottomBarLl.visibility = if (isSelf()) View.GONE else View.VISIBLE
        setupBannerListeners()
        setupViewPager()
        setOnlineStatus(false) // 默认离线
        headerScrollHeightPx = DensityUtil.dp2px(this, 400f)
        // Each edit button has a light and a dark variant. The owner gets edit icons, and any
        // other user gets a more icon that opens the report and blacklist menu.
        if (isSelf()) {
            mInfoEditIv.setImageResource(R.drawable.user_zone_edit_icon)
        } else {
            mInfoEditIv.setImageResource(R.drawable.homepage_more)
        }
        if (isSelf()) {
            mInfoEditIv2.setImageResource(R.drawable.user_zone_edit_icon_black)
        } else {
            mInfoEditIv2.setImageResource(R.drawable.homepage_more_black)
        }
        // The margin changes only when the params are margin params; otherwise the layout values
        // stay as they are.
        val layoutParams = mInfoEditIv.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.rightMargin = DensityUtil.dp2px(this, 4f)
            mInfoEditIv.setLayoutParams(layoutParams)
        }
        // For other users, the visitor row is pinned to the parent's right edge with a 10dp
        // margin.
        if (!isSelf()) {
            val layoutParams = mVisitorLl.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.rightMargin = DensityUtil.dp2px(this, 10f)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                mVisitorLl.layoutParams = layoutParams
            }
        }
        mBannerPlaceHolder.setDelegate(mZoneBanner)
        mZoneBanner.setDelegate(mBannerPlaceHolder)
    }

    private fun onHeaderStateChanged() {
    }

    override fun setListener() {

        mAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The bar starts fading only after 250px of scroll. An offset of -375 gives
                // realOffset 125 and a ratio of 0.5. Past -500 the ratio exceeds 1, and
                // updateBarAlphaByOffset then shows the mask bar fully.
                val realOffset = Math.abs(verticalOffset) - scrollThresholdPx
                if (realOffset > 0) {
                    updateBarAlphaByOffset(realOffset.toFloat() / scrollThresholdPx)
                    // The status bar switches together with the bar: dark mode while any of the
                    // mask bar shows, light mode while only the default bar shows.
                    StatusBarUtil.setDarkMode(this@MyZoneActivity)
                } else {
                    updateBarAlphaByOffset(0f)
                    StatusBarUtil.setLightMode(this@MyZoneActivity)
                }
                if (Math.abs(verticalOffset) > headerScrollHeightPx) {
                    mBarShadowView.visibility = View.VISIBLE
                } else {
                    mBarShadowView.visibility = View.GONE
                }
                // The banner moves by the same offset as the app bar, so it follows the collapsing
                // header.
                mZoneBanner.translationY = verticalOffset.toFloat()
            }
        })
        val header = ZoneHeader(this)
        header.setOffsetChangeListener(object : ZoneHeader.OffsetChangeListener {
            override fun onRefresh() {
                // Pulls are ignored while an animation runs. Otherwise a pull more than 60 seconds
                // after the last startRefresh reloads data, and an earlier pull only replays the
                // spinner.
                if (!isRefreshing) {
                    // 时间内不可重复刷新
                    val currentTime = TimeUtils.currentTime()
                    if (currentTime - lastRefreshTime > 60 * 1000) {
                        startRefresh()
                    } else {
                        startRefreshAnimation()
                    }
                }
            }

            override fun onOffsetChanged(offset: Int) {
                // Pull-to-zoom scales the banner by 1 plus twice the pull as a fraction of the
                // banner height; 61px of pull with bannerHeightPx 610 gives 1.2. Negative offsets
                // are clamped to 0, so the scale never drops below 1.
                var scale = (1.0f * offset / bannerHeightPx) * 2
                if (scale < 0) {
                    scale = 0f
                }
                scale += 1f
                mZoneBanner.scaleX = scale
                mZoneBanner.scaleY = scale
            }

        })
        mRefreshLayout.setRefreshHeader(header)
        // These SmartRefreshLayout settings bound the pull distance that reaches onOffsetChanged
        // above, and so bound the banner zoom.
        mRefreshLayout.setHeaderHeight(120f)
        mRefreshLayout.setHeaderMaxDragRate(1.0f)
        mRefreshLayout.setReboundDuration(500)
        zonePlayerFansIv.setOnClickListener {
            // The fans list opens only on one's own profile and only after playerInfo has loaded.
            if (isSelf() && playerInfo != null) {
                ARouter.getInstance().build("/im/ui/FansActivity").navigation()
            }
        }
        zone_player_wealth_iv.setOnClickListener {
            // Both level icons open the same web page title with the player id appended to the
            // wealth or charm level URL. Taps before playerInfo loads do nothing.
            playerInfo?.let {
                val id = it.id
                startActivity(Intent(this, XWebViewActivity::class.java)
                    .putExtra("title", getString(R.string.player_about_select_1))
                    .putExtra("url", AppUrlConfig.getWealthLevelUrl() + "$id"))
            }
        }
        zone_player_charm_iv.setOnClickListener {
            playerInfo?.let {
                val id = it.id
                startActivity(Intent(this, XWebViewActivity::class.java)
                    .putExtra("title", getString(R.string.player_about_select_1))
                    .putExtra("url", AppUrlConfig.getCharmLevelUrl() + "$id"))
            }
        }
    }

    @OnClick
    fun onLevelClick() {
        showLevelPopup()
    }


    @OnClick
    fun onEditZoneInfoClick() {
        // For the owner, the auth dialog appears only when functions 49 and 54 are both open and
        // privilege 38 is missing; otherwise the personal info editor opens. For anyone else, the
        // report and blacklist menu opens once playerInfo has loaded.
        if (isSelf()) {
            // 是否真人认证
            val authEnabled = ServiceContainer.get(AppService::class.java).appSession.isFunctionOpen(49)
            if (authEnabled && !ServiceContainer.get(UserService::class.java).userSession.privilege.hasPrivilege(38)
                && ServiceContainer.get(AppService::class.java).appSession.isFunctionOpen(54)
            ) {
                showAuthDialog()
            } else {
                ARouter.getInstance().build("/user/ui/personal/PersonalInfoActivity").navigation()
            }
        } else {
            playerInfo?.apply {
                // Inside apply, this is the UserBean2, so id and name are the player's. The
                // activity itself is passed explicitly as this@MyZoneActivity.
                val dialog = OperateMenuDialog(BaseApp.gStack.topActivity, playerInfo)
                dialog.setUserId(id)
                dialog.setUserName(name)
                dialog.setOperateListener(ZoneOperateListener(this, dialog, this@MyZoneActivity))
                dialog.setFromZone(true)
                dialog.show()
            }
        }
    }

    @OnClick
    fun onEditZoneInfoClick2() {
        // Same flow as onEditZoneInfoClick for the second, dark edit icon; the only difference is
        // the listener class given to the menu.
        if (isSelf()) {
            // 是否真人认证
            val authEnabled = ServiceContainer.get(AppService::class.java).appSession.isFunctionOpen(49)
            if (authEnabled && !ServiceContainer.get(UserService::class.java).userSession.privilege.hasPrivilege(38)
                && ServiceContainer.get(AppService::class.java).appSession.isFunctionOpen(54)
            ) {
                showAuthDialog()
            } else {
                ARouter.getInstance().build("/user/ui/personal/PersonalInfoActivity").navigation()
            }
        } else {
            playerInfo?.apply {
                val dialog = OperateMenuDialog(BaseApp.gStack.topActivity, playerInfo)
                dialog.setUserId(id)
                dialog.setUserName(name)
                dialog.setOperateListener(ZoneOperateListener2(this, dialog, this@MyZoneActivity))
                dialog.setFromZone(true)
                dialog.show()
            }
        }
    }


    private fun reportPlayer(user: UserBean2) {
        // Ignored once the activity is finishing. Otherwise the report page opens with the
        // player's id and name.
        if (isFinishing) {
            return
        }
        ARouter.getInstance().build("/user/ui/visitingcard/ReportActivity")
            .withLong("playerid", user.id)
            .withString("playerName", user.name)
            .navigation(this)
    }

    /**
     * 黑名单弹窗
     */
    private fun showBlacklistDialog(user: UserBean2) {
        if (isFinishing) {
            return
        }
        val dialog = CommonDialog(this)
        // A friendType of -1 is treated as already blacklisted, so the dialog offers removal; any
        // other value offers adding to the blacklist.
        if (user.friendType == -1) {
            dialog.setMessage("确定从黑名单中删除" + user.name + "吗？")
            dialog.setConfirmListener(BlacklistRemoveListener(user))
        } else {
            dialog.setMessage("拉黑后对方不能与你私聊、进你房间\n可在房间-黑名单功能中取消拉黑")
            dialog.setConfirmListener(BlacklistAddListener(user))
        }
        dialog.setCancelListener(BlacklistCancelListener(dialog))
        dialog.show()
    }

    @OnClick
    fun onPublishTrend() {
        // 跳转发布动态的页面
        ARouter.getInstance().build("/ui/trend/publish/TrendPublishActivity").navigation()
    }

    @OnClick
    fun onChat() {
        playerInfo?.let {
            // The chat target is built from the id as a string, the icon and the name, and the IM
            // manager is prepared before navigating.
            val bean = FriendBean.createSimpleBean(
                it.id.toString(),
                it.icon,
                it.name
            )
            ImManager.getInstance().prepareChat()
            ARouter.getInstance().build("/im/ui/ChatActivity")
                .withSerializable("FriendBean", bean).navigation()
        }
    }

    @OnClick
    fun onGotoVititorPage() {
        playerInfo?.let {
            // The new-visitor badge is hidden as soon as the visitor page is opened.
            mVisitorIncreaseCountRl.visibility = View.GONE
            ARouter.getInstance().build("/user/ui/MeowControl/RecentVisitorActivity")
                .withLong("userId", it.id).navigation()
        }
    }

    @OnClick
    fun onFollowClick() {
        playerInfo?.let {
            // Unfollowing goes through a confirmation dialog, while any other state goes straight
            // to changeFollow with the current followState.
            if (followState == 2) {
                showUnfollowDialog()
            } else {
                (getPresenter() as ZonePresenter).changeFollow(it.id, followState)
            }
        }
    }

    @OnClick
    fun onJumpRoom() {
        playerInfo?.let {
            // Enters the player's room through RoomService2 with the room id, player id and player
            // name.
            ServiceContainer.get(RoomService2::class.java)
                .enterRoom(it.roomId, it.id, it.name)
        }
    }

    @OnClick
    fun onShowVisitingCard() {
        playerInfo?.let {
            CoreUtils.postEvent(EnterRoomEvent(it.id, false))
        }
    }

    override fun showUserInfo(userBean: UserBean2) {
        // The default banner is set first, so a profile with no covers still shows the
        // avatar-based cover; all header views are then rebound.
        playerInfo = userBean
        setupDefaultBanner()
        bindPlayerInfo()
    }

    override fun showTrends(visitorNum: VisitorNum, userId: Long) {
        val id = playerInfo?.id
        // Drops results that belong to a different player, for example after onNewIntent changes
        // playerId, and results that arrive before playerInfo has loaded.
        if (id == null || id != userId) {
            return
        }
        mVisitorCountTv.text = visitorNum.totalVisitNum.toString()
        mVisitorIncreaseCountRl.visibility = View.GONE
        // 自己才需要显示访客数量
        if (isSelf() && visitorNum.addNum > 0) {
            val userService = ServiceContainer.get(UserService::class.java)
            val basicMgr = userService.userBasicMgr
            val visitorEnable = basicMgr.isVisitorEnabled()
            if (visitorEnable) {
                mVisitorIncreaseCountRl.visibility = View.VISIBLE
            }
            // New-visitor counts above 99 are shown through user_zone_visit_more_num with 99, so
            // 150 new visits display the same text as 100.
            if (visitorNum.addNum > 99) {
                // 大于99 默认显示99+
                mVisitorIncreaseCountTv.text =
                    getString(R.string.user_zone_visit_more_num, 99)
            } else {
                mVisitorIncreaseCountTv.text = visitorNum.addNum.toString()
            }

            // 按测量宽度的一半向右偏移
            if (mVisitorIncreaseCountRl.visibility == View.VISIBLE) {
                // A measure spec of 0 is UNSPECIFIED, so the badge reports its natural width
                // before layout. A 40px-wide badge then gets a right margin of -20px.
                mVisitorIncreaseCountRl.measure(0, 0)
                val moreViewParams =
                    mVisitorIncreaseCountRl.layoutParams as ViewGroup.MarginLayoutParams
                moreViewParams.rightMargin = -mVisitorIncreaseCountRl.measuredWidth / 2
                mVisitorIncreaseCountRl.layoutParams = moreViewParams
            }
        }
    }

    override fun setFollowState(followed: Boolean) {
        // Stores 2 for followed and 1 otherwise, then restyles the button, which writes the same
        // value again.
        followState = if (followed) 2 else 1
        updateFollowButtonState()
    }

    override fun setFansNum(fansNum: Int) {
        // Also updates the cached profile, so later reads of playerInfo agree with the label.
        playerInfo?.fansNum = fansNum
        mPlayerFansTv.text = fansNum.toString()
    }

    override fun setTabIndex(index: Int) {
        // Removes the cover at index from both the banner's list and bannerImages; an index at or
        // past the end removes nothing. When nothing remains, the avatar cover is restored.
        // Otherwise a copy is reshown, because showBannerImages clears bannerImages before adding
        // and would empty the list it was reading.
        val covers = mZoneBanner.images
        if (index < covers.size) {
            covers.removeAt(index)
            bannerImages.removeAt(index)
        }
        if (covers.isEmpty()) {
            setupDefaultBanner()
        } else {
            val imageBeans = ArrayList<ImageBean>()
            imageBeans.addAll(bannerImages)
            showBannerImages(imageBeans)
        }
    }

    /**
     * The source list for the banner, kept in step with mZoneBanner.images. When it is empty,
     * setupDefaultBanner adds the avatar cover.
     */
    private val bannerImages = ArrayList<ImageBean>()

    override fun showBannerImages(covers: ArrayList<ImageBean>) {
        // An empty list leaves the current covers, including the default one, in place.
        if (covers.isNotEmpty()) {
            bannerImages.clear()
            bannerImages.addAll(covers)
            mBannerIndicator.setCount(covers.size)
            mZoneBanner.updateImages(covers)
        }
    }

    override fun setEditable(all: Boolean) {
        // Overrides the visitor-row visibility that setView chose from the service flag.
        if (all) {
            mVisitorLl.visibility = View.VISIBLE
        } else {
            mVisitorLl.visibility = View.GONE
        }
    }

    override fun setOnlineState(super1: Boolean) {
        isOrderEnabled = super1
        onHeaderStateChanged()
    }

    override fun setFollowable(enable: Boolean) {
        isCommunityEnabled = enable
        onHeaderStateChanged()
    }

    fun setOnlineStatus(online: Boolean) {
        // A selected dot view marks the player as online. setView starts the dot offline, and
        // bindPlayerInfo applies the player's real state.
        mMaskOnlineView.isSelected = online
        if (online) {
            mMaskOnlineTv.text = getString(R.string.common_player_online)
        } else {
            mMaskOnlineTv.text = getString(R.string.common_player_offline)
        }
    }

    override fun onRefreshFinish() {
        if (isSelf()) {
            // 如果是自己 则把此用户的房间设置为当前房间
            val service = ServiceContainer.get(IRoomService::class.java)
            val session = service.roomSession
            val bean = session.roomBaseInfo
            val userBean = playerInfo
            // The room fields are written only when playerInfo is a UserBean. The room session's
            // id, name and icon are copied in, and then the room row is refreshed.
            if (userBean is UserBean) {
                userBean.roomId = bean.roomId
                userBean.roomName = bean.roomName
                userBean.roomIcon = bean.roomIcon
                playerInfo?.apply {
                    updatePlayerRoomInfo(this)
                }
            }

        }
    }


    override fun showSkillInfo(res: SkillResponse) {
        // A null list is ignored, and only entries with status 1 count. The response is kept only
        // while ordering is open, and the tabs are rebuilt only when having skills and having a 技能
        // tab disagree, so a repeat response does not reset the pager.
        if (res.skillInfos == null) {
            return
        }
        val skills = res.skillInfos.filter {
            it.status == 1
        }
        val openOrder = ServiceContainer.get(OrderService::class.java).isOrderOpen
        if (openOrder) {
            skillResponse = res
            // 只有接口返回显示时 才刷新
            if ((!skills.isNullOrEmpty() && !hasTabNamed("技能")) || (skills.isNullOrEmpty() && hasTabNamed(
                    "技能"
                ))
            ) {
                refreshTabsAndPager()
            }
        }
    }

    override fun showOfflineState() {
        // With ordering open and no 技能 tab, skills are requested again. With ordering closed and a
        // 技能 tab present, skillResponse is cleared and the tabs are rebuilt.
        val enabled = ServiceContainer.get(OrderService::class.java).isOrderOpen
        if (enabled) {
            if (!hasTabNamed("技能")) {
                (getPresenter() as ZonePresenter?)?.querySkills()
            }
        } else {
            if (hasTabNamed("技能")) {
                skillResponse = null
                refreshTabsAndPager()
            }
        }
    }

    override fun hideLoading() {
        // Rebuilds the tabs when the community flag and the tab list disagree: the 动态 tab is
        // missing while the community is open, or a 技能 tab is present while it is closed.
        val enabled = ServiceContainer.get(CommunityService::class.java).isCommunityOpen
        if(enabled) {
            if (!hasTabNamed("动态")) {
                refreshTabsAndPager()
            }
        }else{
            if (hasTabNamed("技能")) {
                refreshTabsAndPager()
            }
        }
    }

    override fun setVisitorCount(count: Int) {
        trendCountTv?.text = getString(R.string.user_zone_trend_count)
    }

    /**
     * 设置默认的背景图片
     */
    private fun setupDefaultBanner() {
        // Adds a cover only when none exist, so a repeated call never duplicates it. The avatar is
        // the cover source unless it equals a fixed constant, in which case an empty string goes
        // to getCoverUrl.
        if (bannerImages.isEmpty()) {
            val bean = ImageBean()
            val coverUrl = if ("66666666".equals(playerInfo?.icon)) {
                ""
            } else {
                playerInfo?.icon
            }
            bean.imageUrl = ImageUrls.getCoverUrl(coverUrl, 1)
            bannerImages.add(bean)
            mBannerIndicator.setCount(0)
            mZoneBanner.updateImages(bannerImages)
        }
    }

    private fun setupBannerListeners() {
        // 添加页面切换监听器
        mZoneBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mBannerIndicator.selectPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // 添加点击事件监听器
        mZoneBanner.setOnBannerListener(object : OnBannerListener<Any?> {
            override fun OnBannerClick(data: Any?, position: Int) {

                // Indexes the banner's own image list, which setTabIndex and showBannerImages keep
                // aligned with the pages shown.
                val image = mZoneBanner.images[position]
                if (!TextUtils.isEmpty(image.imageUrl)) {

                    // A repeated tap, keyed by the banner view id, is dropped, so one burst of
                    // taps opens a single gallery.
                    if (isEmptyValue(R.id.user_zone_banner)) {
                        return
                    }

                    // Opens the full-screen pager at the tapped cover, with 0 passed as the last
                    // argument.
                    ImagePagerActivity.start(
                        this@MyZoneActivity,
                        mZoneBanner.images,
                        position,
                        0L
                    )

                }
            }

        })

    }

    /**
     * Builds the first tabs, adapter and title indicator, and attaches the one page listener that
     * feeds the indicator. Because setView calls this, onNewIntent clears the old listeners first
     * so they do not stack.
     */
    private fun setupViewPager() {
        // 初始化Tab列表
        buildTabList()

        // 设置ViewPager
        mZonePager.setOffscreenPageLimit(3)

        // 使用TabPagerAdapter
        val adapter = object : TabPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): BaseFragment? {
                // Each call creates a new fragment. Reflection needs a public no-arg constructor,
                // and a router path must resolve to a BaseFragment. Any failure, including a bad
                // cast, is logged and yields null for that page.
                try {
                    val tabInfo = tabList[position]
                    // 通过反射创建Fragment
                    val fragment = if (tabInfo.fragmentClass != null) {
                        tabInfo.fragmentClass.getConstructor()
                            .newInstance() as BaseFragment
                    } else {
                        // 如果没有提供Fragment类，使用ARouter创建
                        ARouter.getInstance().build(tabInfo.router).navigation() as BaseFragment
                    }
                    // 设置参数
                    fragment.setArguments(tabInfo.argument)
                    return fragment
                } catch (e: Exception) {
                    CoreUtils.logError(e, "getItem %d fail", position)
                    return null
                }
            }

            override fun getCount(): Int {
                return tabList.size
            }
        }
        mZonePager.setAdapter(adapter)

        // 设置MagicIndicator
        val navigator = createTitleNavigator()
        mZoneIndicate.setNavigator(navigator)

        // 绑定ViewPager与MagicIndicator
        mZonePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mZoneIndicate.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mZoneIndicate.onPageSelected(position)
                updateTrendPublishVisibility(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mZoneIndicate.onPageScrollStateChanged(state)
            }
        })

        // 默认展示 资料页
        mZonePager.setCurrentItem(0)
    }

    /**
     * Repeats the adapter and navigator setup of setupViewPager without adding another page
     * listener, because the one attached there keeps forwarding to the indicator. New instances
     * replace the old ones so that the count and titles follow the refilled tabList.
     */
    private fun refreshTabsAndPager() {
        // 初始化Tab列表
        buildTabList()

        // 设置ViewPager
        mZonePager.setOffscreenPageLimit(3)

        // 使用TabPagerAdapter
        val adapter = object : TabPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): BaseFragment? {
                try {
                    val tabInfo = tabList[position]
                    // 通过反射创建Fragment
                    val fragment = if (tabInfo.fragmentClass != null) {
                        tabInfo.fragmentClass.getConstructor()
                            .newInstance() as BaseFragment
                    } else {
                        // 如果没有提供Fragment类，使用ARouter创建
                        ARouter.getInstance().build(tabInfo.router).navigation() as BaseFragment
                    }
                    // 设置参数
                    fragment.setArguments(tabInfo.argument)
                    return fragment
                } catch (e: Exception) {
                    CoreUtils.logError(e, "getItem %d fail", position)
                    return null
                }
            }

            override fun getCount(): Int {
                return tabList.size
            }
        }
        mZonePager.setAdapter(adapter)

        // 设置MagicIndicator
        val navigator = createTitleNavigator()
        mZoneIndicate.setNavigator(navigator)

        // A pending request to open page 1 is honoured once: page 1 is selected only when ordering
        // is open and a 技能 tab exists, and then the flag is cleared. Otherwise the flag stays set
        // for a later rebuild.
        if (isSkillTab) {
            val enabled = ServiceContainer.get(OrderService::class.java).isOrderOpen
            if (enabled && hasTabNamed("技能")) {
                mZonePager.setCurrentItem(1)
                isSkillTab = false
            }
        }
    }

    private fun createTitleNavigator(): IPagerNavigator {
        val navigator = CommonNavigator(this)

        // The count is read from tabList whenever the navigator asks, and each title and the line
        // indicator come from the helpers below.
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return createTabTitleView(index)
            }


            override fun getIndicator(context: Context): IPagerIndicator {
                return createLinePagerIndicator()

            }
        })
        return navigator
    }

    /**
     * Tapping a title selects its page. The 动态 title is kept in trendCountTv for setVisitorCount.
     * This runs when the navigator builds its titles, after buildTabList has already reset that
     * reference.
     */
    private fun createTabTitleView(index: Int): IPagerTitleView {
        val context: Context = this
        var tabTitle = ColorTitleView(context)
        tabTitle.setSelectedColor(Color.parseColor("#FF6451"))
        tabTitle.setNormalColor(ContextCompat.getColor(context, R.color.COLOR_T4))
        tabTitle.setText(tabList[index].tabName)
        tabTitle.setGravity(Gravity.TOP)
        tabTitle.setTypeface(Typeface.DEFAULT_BOLD)
        tabTitle.setTextSize(18f)
        tabTitle.setPadding(DensityUtil.dp2px(context, 10f), 0, DensityUtil.dp2px(context, 10f), 0)
        tabTitle.setOnClickListener {
            mZonePager.setCurrentItem(index)
        }
        if (StringUtil.isEqual("动态", tabList[index].tabName)) {
            trendCountTv = tabTitle
        }
        return tabTitle
    }

    /**
     * Draws a rounded 10dp by 4dp line in the selected title colour; the accelerate start and
     * decelerate end interpolators shape its movement between tabs.
     */
    private fun createLinePagerIndicator(): IPagerIndicator {
        val context: Context = this
        val indicator = LinePagerIndicator(context)
        indicator.setRoundRadius(DensityUtil.dp2px(context, 2.5f).toFloat())
        indicator.setLineHeight(DensityUtil.dp2px(context, 4f).toFloat())
        indicator.setLineWidth(DensityUtil.dp2px(context, 10f).toFloat())
        indicator.setMode(2)
        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
        indicator.setColors(Color.parseColor("#FF6451"))
        return indicator
    }

    /**
     * Always puts the 资料 tab first, carrying playerId and isSkillTab under the key "playerId". The
     * 动态 tab is routed through ARouter with its own bundle under the key "playerid" and is added
     * only while the community service is open. trendCountTv is cleared at the end because the
     * title views are about to be rebuilt.
     */
    private fun buildTabList() {
        val argument = Bundle()
        tabList.clear()
        argument.putLong("playerId", playerId)
        argument.putBoolean("isSkillTab", isSkillTab)
        tabList.add(TabInfo(UserZoneFragment::class.java, argument, "资料"))

        val curSkillResponse = skillResponse
        curSkillResponse?.let {
            val skills = it.skillInfos.filter { info ->
                info.status == 1
            }
        }

        // 动态
        val isCommunityOpen = ServiceContainer.get(CommunityService::class.java).isCommunityOpen
        if (isCommunityOpen) {
            val argument = Bundle()
            argument.putLong("playerid", playerId)
            tabList.add(
                TabInfo(
                    null,
                    argument,
                    "动态",
                    "/community/trend/ZoneTrendFragment"
                )
            )
        }
        trendCountTv = null
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra yields 0. `setView` is re-run so the layout follows the new `playerId`,
        // without the pager keeping the old listener, and the new player's data is asked for.
        playerId = intent.getLongExtra("playerid", 0)
        mZonePager.clearOnPageChangeListeners()
        setView()
        startRefresh()
    }


    private fun bindPlayerInfo() {
        // Fills every header view from playerInfo and does nothing while it is null. Sex 2 selects
        // the girl background and icon, and any other value selects the boy ones.
        playerInfo?.let {
            bindPlayerNameEffects()

            zone_player_age_ly.setBackgroundResource(
                if (it.sex == 2) R.drawable.zone_sex_bg_girl else R.drawable.zone_sex_bg_boy
            )
            zone_player_sex_iv.setImageResource(
                if (it.sex == 2) R.drawable.icon_zon_gender_girl else R.drawable.icon_zon_gender_boy
            )

            zone_player_age_tv.text = it.age.toString()

            // A non-zero id2 is shown in preference to id; when id2 is 0, id is shown.
            if (it.id2 != 0L) {
                mPlayerIdTv.text = getString(R.string.personal_id, it.id2)
            } else {
                mPlayerIdTv.text = getString(R.string.personal_id, it.id)
            }

            mPlayerFansTv.text = it.fansNum.toString()

            // Level drawables come from SpanUtils, and a null result falls back to the zero-star
            // images.
            var sDrawable = SpanUtils.helper.getWealthLevelDrawable(this, it.wealthLevel)
            if (sDrawable == null) {
                mPlayerWealthIv.setImageResource(R.drawable.user_grade0_stars)
            } else {
                mPlayerWealthIv.setImageDrawable(sDrawable)
            }

            sDrawable = SpanUtils.helper.getCharmLevelDrawable(this, it.charmLevel)
            if (sDrawable == null) {
                mPlayerCharmIv.setImageResource(R.drawable.anchor_grade0_stars)
            } else {
                mPlayerCharmIv.setImageDrawable(sDrawable)
            }
            updateOrderIcon()

            mMaskNameTv.text = it.name
            // The same avatar URL is loaded into both the collapsed bar head and the main
            // thumbnail.
            ImageLoader.load(
                this, ImageUrls.getAvatarUrl(it.icon, 0),
                mMaskHeadIconIv, true
            )
            ImageLoader.load(
                this,
                ImageUrls.getAvatarUrl(it.icon, 0),
                zone_player_thumb_iv,
                true
            )
            updatePlayerRoomInfo(it)
            val info = playerInfo
            // Follow state and the avatar frame are read only when playerInfo is a UserBean.
            // Otherwise followState keeps its earlier value. An effect of type 3 with a non-empty
            // url is shown as the frame without disk caching, and a missing effect or an empty url
            // hides the frame.
            if (info is UserBean) {
                followState = if (info.isFollowed) 2 else 1
                // 获取并显示头像框效果
                val effectService = ServiceContainer.get(EffectService::class.java)
                val effect = effectService.getEffect(info.effects?.toList(), 3)
                if (effect != null) {
                    val url = effect.url
                    if (url.length > 0) {
                        head_frame.visibility = View.VISIBLE
                        Glide
                            .with(this)
                            .load(effect.url)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(head_frame)
                    } else {
                        head_frame.visibility = View.GONE
                    }
                } else {
                    head_frame.visibility = View.GONE
                }
            }
            updateFollowButtonState()
            setOnlineStatus(it.isOnline)
        }
    }

    private fun bindPlayerNameEffects() {
        // Shows the plain name first. Then each type-7 effect image is loaded asynchronously, and
        // as each one arrives a space carrying an ImageSpan is inserted at the front and the text
        // is set again. All loads share one builder, so the badges end up in reverse order of
        // completion. The method returns after the plain name when there are no such effects.
        val info = playerInfo
        info?.let {
            val spannableStringBuilder = SpannableStringBuilder(it.name)
            setPlayerNameText(spannableStringBuilder)


            val effectService = ServiceContainer.get(EffectService::class.java)
            val effectList = effectService.getEffectList((it as UserBean).effects.toList(), 7)
            if (effectList == null || effectList.isEmpty()) {
                return
            }

            for (effect in effectList) {

                Glide.with(BaseApp.gContext).load(effect.url).asBitmap().into(
                    object : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: com.bumptech.glide.request.animation.GlideAnimation<in Bitmap>?
                        ) {
                            // A recycled bitmap cannot be drawn, so that badge is skipped.
                            if (resource.isRecycled) {
                                return
                            }
                            val bd = BitmapDrawable(
                                BaseApp.gContext.resources,
                                resource)
                            // ImageSpan takes its size from the drawable bounds, so the bounds are
                            // set to the bitmap's intrinsic size.
                            bd.setBounds(0, 0, bd.intrinsicWidth, bd.intrinsicHeight)

                            // 需在字符串中加一个空格
                            spannableStringBuilder.insert(0, " ")
                            val span = ImageSpan(bd, DynamicDrawableSpan.ALIGN_BOTTOM)
                            // The span covers only the inserted space at 0..1. Exclusive on both
                            // ends, it does not grow over text inserted beside it, and earlier
                            // badges shift right with each insert.
                            spannableStringBuilder.setSpan(
                                span,
                                0,
                                1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setPlayerNameText(spannableStringBuilder)
                        }
                    }
                )
            }
        }
    }

    private fun setPlayerNameText(spannableStringBuilder: SpannableStringBuilder) {
        mPlayerNameTv.setText(spannableStringBuilder)
    }

    override fun updateOrderIcon() {
        // The order icon shows only while the order service is open and playerInfo is loaded. Its
        // image comes from the level setting that matches the player card's level and is left
        // unchanged when the card or setting is missing.
        playerInfo?.apply {
            var enabled = ServiceContainer.get(OrderService::class.java).isOrderOpen
            if (enabled) {
                mPlayerOrderIv.visibility = View.VISIBLE
                val playerCard = billPlayerCard
                playerCard?.let {
                    val orderlevel = it.level
                    val playerSetting =
                        ServiceContainer.get(OrderService::class.java).settingMgr.getLevelSetting(orderlevel)
                    playerSetting?.let {
                        val loader = ImageLoaderFactory.getLoader()
                        loader.displayImage(mPlayerOrderIv, ImageUrls.getFullUrl(it.zoneIconUrl))
                    }
                }
            } else {
                mPlayerOrderIv.visibility = View.GONE
            }
        }
    }


    private fun updatePlayerRoomInfo(player: UserBean2) {
        // A positive roomId shows the room row with its online animation, but only to visitors; on
        // one's own profile the row is left as it was. A roomId of zero or less hides the row as
        // INVISIBLE, which keeps its space, and stops the name scrolling.
        if (player.roomId > 0) {
            //我自己看自己 不展示房间按钮的
            if (!isSelf()) {
                mRoomInfoRl.visibility = View.VISIBLE
                //播放动画
                iv_second_online.setImageDrawable(
                    ResourcesCompat.getDrawable(resources,
                        R.drawable.home_play_animation_list, null)
                )
                // The cast holds because the drawable was just set from the animation list, and
                // the animation does not run until start is called.
                val mOnlineAnim = iv_second_online.drawable as AnimationDrawable
                mOnlineAnim.start()
            }
        } else {
            mRoomInfoRl.visibility = View.INVISIBLE
            mRoomNameTv.isSelected = false//停止滚动
            isRoomInfoShown = false
        }
    }

    /**
     * Cross-fades the two top bars by the ratio from the app bar listener. At 0 only the default
     * bar shows, and 0.4 gives the default bar 0.6 and the mask bar 0.4. Above 1 the bars jump to
     * the mask fully shown, written only when the default bar is not already hidden and the mask
     * is not yet opaque.
     */
    private fun updateBarAlphaByOffset(offset: Float) {
        if (offset > 1) {
            if (mDefaultBarRl.alpha != 0f) {
                if (mMaskBarRl.alpha != 1f) {
                    mDefaultBarRl.alpha = 0f
                    mMaskBarRl.alpha = 1f
                }
            }
        } else if (offset == 0f) {
            mDefaultBarRl.alpha = 1f
            mMaskBarRl.alpha = 0f
        } else {
            mDefaultBarRl.alpha = 1f - offset
            mMaskBarRl.alpha = offset
        }
    }


    // 初始化刷新动画
    private fun initRefreshAnimator() {
        // One 2-second linear run from 0 through 1 to 2. Each update hands its value to
        // updateRefreshIcon, whose two phases split at 1.
        refreshAnimator = ValueAnimator()
        refreshAnimator!!.setFloatValues(*floatArrayOf(0f, 1f, 2f))
        refreshAnimator!!.setDuration(2000L)
        refreshAnimator!!.setInterpolator(LinearInterpolator())
        refreshAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (animation.animatedValue is Float) {
                    val value = animation.animatedValue as Float
                    updateRefreshIcon(value)
                }
            }

        })
    }

    // 更新刷新图标的动画效果
    private fun updateRefreshIcon(value: Float) {
        // The scale source rises to 1 and then falls back toward 0. Scaling applies only above 1
        // and is capped at 0.3 before being divided by 0.3, so the icon stays full size until 1.7
        // and shrinks to 0 at 2; a value of 1.85 gives 0.15 and an icon scale of 0.5. Rotation
        // stops at 1.7, after two full turns.
        val scale = if (value <= 1f) {
            value
        } else {
            2f - value
        }

        // 限制最大缩放比例
        val maxScale = 0.3f
        val effectiveScale = if (scale > maxScale) maxScale else scale

        // 应用缩放效果
        if (value > 1f) {
            // 只在第二阶段应用缩放
            val adjustedScale = effectiveScale / maxScale
            mZoneRefreshIv.scaleX = adjustedScale
            mZoneRefreshIv.scaleY = adjustedScale
        }

        // 应用旋转效果（持续旋转）
        if (value < 1.7f) { // 在消失动画结束前旋转
            val rotation = 360 * value * (1 / 0.85f) // 在0-0.85区间内完成一圈
            mZoneRefreshIv.rotation = rotation
        }
    }

    @OnClick
    fun onBackClick() {
        onBackPressed()
    }

    /**
     * Dims the window to half alpha, and the popup's dismiss listener restores it. If the level
     * row sits within 120dp of the window top, the app bar is expanded first and the popup is
     * shown 300 ms later, so it anchors to the row after the row has moved.
     */
    private fun showLevelPopup() {
        if (levelPopup == null) {
            createLevelPopup()
        }
        setWindowAlpha(0.5f)
        val loc = IntArray(2)
        mLevelInfoLl.getLocationInWindow(loc)
        if (loc[1] <= DensityUtil.dp2px(this@MyZoneActivity, 120f)) {
            // 先展开顶部再弹出
            mAppBar.setExpanded(true)
            mAppBar.postDelayed({
                levelPopup!!.showAt(
                    mLevelInfoLl, 1, 3,
                    -DensityUtil.dp2px(this@MyZoneActivity, 14f),
                    -DensityUtil.dp2px(this@MyZoneActivity, 2.5f),
                    true
                )
            }, 300)
        } else {
            levelPopup!!.showAt(
                mLevelInfoLl, 1, 3,
                -DensityUtil.dp2px(this@MyZoneActivity, 14f),
                -DensityUtil.dp2px(this@MyZoneActivity, 2.5f),
                true
            )
        }
    }

    private fun createLevelPopup() {
        // Built only on first use, with the value playerInfo has at that moment, and not rebuilt
        // afterwards.
        levelPopup = LevelInfoPopup(this, playerInfo)
        levelPopup!!.setOnDismissListener({
            // 恢复window背景
            setWindowAlpha(1f)
        })
    }

    private fun setWindowAlpha(alpha: Float) {
        val window = window
        val lp = window.attributes
        lp.alpha = alpha
        // The changed alpha takes effect only after setAttributes applies the attributes.
        getWindow().setAttributes(lp)
    }

    private fun updateTrendPublishVisibility(tabIndex: Int) {
        // The publish button shows only on the 动态 tab of one's own profile.
        if (StringUtil.isEqual(tabList[tabIndex].tabName, "动态") && isSelf()) {
            mTrendPublishIv.visibility = View.VISIBLE
        } else {
            mTrendPublishIv.visibility = View.GONE
        }
    }

    private fun updateFollowButtonState() {
        if (followState == 2) {
            setFollowBtnStyle(true)
        } else {
            setFollowBtnStyle(false)
        }
    }

    private fun startRefresh() {
        // Starts the spinner, creating the animator on first use, then asks the presenter for base
        // info, covers, user info for playerId, visitors, skills when ordering is open, and
        // trends. The results come back through the view callbacks. The 2-second stop is posted,
        // and the time is stored for the 60-second gate in the refresh header.
        isRefreshing = true
        // 确保动画已初始化
        if (refreshAnimator == null) {
            initRefreshAnimator()
        }

        // 设置动画参数
        mZoneRefreshIv.scaleX = 1f
        mZoneRefreshIv.scaleY = 1f
        mZoneRefreshIv.visibility = View.VISIBLE
        // 启动动画
        refreshAnimator!!.start()

        // 执行刷新操作
        val presenter = getPresenter() as ZonePresenter
        presenter.refreshBaseInfo()
        presenter.refreshCovers()
        presenter.refreshUserInfo(playerId)
        presenter.refreshVisitorInfo()
        val openOrder = ServiceContainer.get(OrderService::class.java).isOrderOpen
        if (openOrder) {
            presenter.querySkills()
        }
        presenter.refreshTrendInfo()

        // 设置2秒后停止动画
        mZoneRefreshIv.postDelayed(refreshRunnable, 2000)
        lastRefreshTime = TimeUtils.currentTime()
    }

    private fun startRefreshAnimation() {
        // Reached only after startRefresh has set lastRefreshTime, so the animator already exists.
        // It replays the spinner without requesting data.
        isRefreshing = true
        // 设置动画参数
        mZoneRefreshIv.scaleX = 1f
        mZoneRefreshIv.scaleY = 1f
        mZoneRefreshIv.visibility = View.VISIBLE
        // 启动动画
        refreshAnimator!!.start()

        // 设置2秒后停止动画
        mZoneRefreshIv.postDelayed(refreshRunnable, 2000)
    }

    private fun stopRefreshAnimation() {
        // A second call does nothing because isRefreshing is already false, and clearing the flag
        // lets the next pull through.
        if (isRefreshing) {
            isRefreshing = false
            refreshAnimator?.cancel()
            mZoneRefreshIv.visibility = View.GONE
        }
    }

    private fun isSelf(): Boolean {
        // Compares against the session's own profile id on every call, so it follows playerId
        // changes from onNewIntent.
        val currentId = playerId
        val userService = ServiceContainer.get(UserService::class.java)
        return currentId == userService.userSession.masterProfile.id
    }

    /**
     * Matches by title string, so every presence check depends on the exact names used in
     * buildTabList.
     */
    private fun hasTabNamed(tabName: String): Boolean {
        val iterator = tabList.iterator()
        while (iterator.hasNext()) {
            val tab = iterator.next()
            if (StringUtil.isEqual(tabName, tab.tabName)) {
                return true
            }
        }
        return false
    }

    private fun showAuthDialog() {
        val dialog = AuthDialog(this, 54)
        dialog.setMessage(getString(R.string.user_info_should_auth))
        dialog.setCancelOnTouchOutside(false)
        dialog.show()
    }

    private fun showUnfollowDialog() {
        // Created once and reused. Confirm closes it and calls changeFollow with the followState
        // at confirm time, and cancel only closes it.
        if (followConfirmDialog == null) {
            followConfirmDialog = ConfirmDialog(this, object : ConfirmDialog.BalanceDialogListener {
                override fun onCancel() {
                    if (followConfirmDialog != null && followConfirmDialog!!.isShowing) {
                        followConfirmDialog!!.dismiss()
                    }
                }

                override fun onConfirm() {
                    if (followConfirmDialog != null && followConfirmDialog!!.isShowing) {
                        followConfirmDialog!!.dismiss()
                    }
                    playerInfo?.apply {
                        (getPresenter() as ZonePresenter).changeFollow(id, followState)
                    }
                }
            })
            followConfirmDialog!!.setConfirmText(getString(R.string.confirm))
            followConfirmDialog!!.setCancelText(getString(R.string.cancel))
            followConfirmDialog!!.setContent(getString(R.string.common_cancel_follow_tip))
            followConfirmDialog!!.setCanceledOnTouchOutside(false)
        }
        followConfirmDialog!!.show()
    }

    /**
     * Returns whether emptyChecker treats this key as a repeated click.
     */
    private fun isEmptyValue(res: Any): Boolean {
        return emptyChecker.isRepeatClick(res)
    }

    override fun setFollowBtnStyle(followed: Boolean) {
        // Returns early while the activity is finishing. Otherwise it also writes followState, so
        // calls from the presenter change what onFollowClick sends next. Followed shows the
        // unselected grey look with player_follow, and not followed shows the selected coloured
        // look with player_nofollow.
        if (isFinishing) {
            return
        }
        followState = if (followed) 2 else 1
        if (followed) {
            mFollowBtn.isSelected = false
            mFollowBtn.text = getString(R.string.player_follow)
            mFollowBtn.setTextColor(Color.parseColor("#CBCAD2"))
            val drawable =
                ResourcesCompat.getDrawable(resources, R.drawable.my_zone_icon_follow_unsel, null)
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mFollowBtn.setCompoundDrawables(drawable, null, null, null)
        } else {
            mFollowBtn.isSelected = true
            mFollowBtn.text = getString(R.string.player_nofollow)
            mFollowBtn.setTextColor(Color.parseColor("#FF6451"))
            val drawable =
                ResourcesCompat.getDrawable(resources, R.drawable.my_zone_icon_follow_sel, null)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mFollowBtn.setCompoundDrawables(drawable, null, null, null)
        }
    }

    override fun hideRoomInfo() {
        // GONE removes the row's space, unlike the INVISIBLE used by updatePlayerRoomInfo.
        mRoomNameTv.isSelected = false
        mRoomInfoRl.visibility = View.GONE
    }

    override fun setRoomName(roomName: String?) {
        // A null or empty name hides the tag. Otherwise the tag image URL is built from the name
        // and loaded into iv_auth.
        if (roomName.isNullOrEmpty()) {
            zone_player_tag.visibility = View.GONE
        } else {
            zone_player_tag.visibility = View.VISIBLE
            val url = ImageUrls.getTagUrl(roomName)
            ImageLoaderFactory.getLoader().displayImage(
                iv_auth,
                url
            )

        }

    }


}
