/*
 * Builds a player's visiting card shown inside a dialog. The caller first sets the player id,
 * chair id and the room and chat flags. The first onCreateView then starts the presenter and sends
 * the player, auth and relation queries. The presenter's callbacks fill the view: setPlayerView
 * draws the name, effects, ID, level badges and clan, then picks controls by presenter.isSelf().
 * One branch shows the follow and chat row with an optional admin grid, the other shows mic items
 * and the leave-chair button. Grid items, menu entries and confirmation dialogs send their actions
 * to the presenter, and most of them close the card through dismissDialog. Chair and admin state
 * that these steps share is kept in chairBean, micOpen and chairBanSpeak.
 */
package com.prinovik.app.user.ui.visitingcard

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lansabex.bridge.ArgList
import com.lansabex.utils.lottie.LottieManager
import com.fenlario.easyfloat.utils.DisplayUtils
import com.vallebex.paopao.service.app.ImageUrlHelper
import com.vallebex.paopao.service.effect.EffectService
import com.vallebex.paopao.service.im.bean.FriendBean
import com.vallebex.paopao.service.report.ReportService2.ReportEvents
import com.vallebex.paopao.service.room.RoomService2
import com.vallebex.paopao.service.room.bean.ChairBean
import com.vallebex.paopao.service.room.chat.RoomEventProto
import com.vallebex.paopao.service.user.IPlayer
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.bean.UserBean
import com.vallebex.paopao.service.user.event.UserEvent.AuthIconEvent
import com.kerry.ScreenUtils
import com.kerry.bitmap.BitmapUtils
import com.kerry.image.loader.ImageDisplayer
import com.prinovik.app.common.utils.StringLengthUtils
import com.prinovik.app.flutter.FlutterService
import com.prinovik.app.image.ImageLoader
import com.prinovik.app.modules.user.R
import com.prinovik.app.room.api.RoomGiftEvents
import com.prinovik.app.room.api.RoomService as RoomModuleService
import com.prinovik.app.room.api.event.GiftPanelEvents
import com.prinovik.app.utils.NumberFormatUtils
import com.prinovik.app.widgets.LevelBadgeDrawable
import com.prinovik.app.widgets.VerticalImageSpan
import com.prinovik.app.widgets.dialog.CommonDialog
import com.prinovik.app.widgets.dialog.DialogConfirmListener
import com.prinovik.app.widgets.recyclerview.SpaceItemDecoration
import com.prinovik.app.widgets.view.CircleImageView
import com.dalvenix.core.EventCenter
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.baseview.BaseLinearLayout
import com.dalvenix.core.util.DensityUtil
import proto.nano.RankItem.Effect as EffectInfo
import proto.nano.RankItem.EffectEntry as PlayerEffect
import proto.nano.GiftProtoMessages.AdminEntry
import proto.nano.VisitProto.ChairStatusEvent
import proto.nano.VisitProto.AuthIconList
import java.io.Serializable
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VisitingLayout :
    BaseLinearLayout,
    VisitingView,
    OperateMenuDialog.OnOperateListener {
    /**
     * Host dialog of the card; dismissDialog closes it and does nothing while this is still null.
     */
    private var visitDialog: VisitDialog? = null
    private val presenter: VisitingPresenter
    /**
     * Makes onCreateView run its setup once per instance, so the presenter start, the three
     * queries and the click wiring are not repeated when the view is attached again.
     */
    private var created = false
    private val context: Context
    fun setVisitDialog(visitDialog: VisitDialog?) {
        this.visitDialog = visitDialog
    }

    /**
     * Chair of the shown player, -1 until setChairId runs; on chair 9 the hold and mic-toggle
     * items are left out.
     */
    private var chairId = -1
    /**
     * Must be set before the first onCreateView, because initDelegate sends all three queries with
     * the value it holds at that moment; otherwise they go out with 0.
     */
    private var playerId: Long = 0
    /**
     * Viewer's admin type, read once when the card is built; updateOperate compares it with the
     * target's adminType to decide which items appear.
     */
    private val masterRole: Int
    private var isInRoom = false
    private var isInChat = false
    private var player: UserBean? = null
    private var operateAdapter: OperateAdapter
    /**
     * Chair of the shown player, looked up again each time a grid is built; onChairStatusChanged
     * updates its speak status in place.
     */
    private var chairBean: ChairBean? = null
    /**
     * Local copy of the target's chair ban flag from its AdminEntry; toggleChairMute flips it
     * before sending, so repeated taps alternate between the two states.
     */
    private var chairBanSpeak = false
    /**
     * True when the chair's statusSpeak is 0; addMicToggleOperate uses it to pick the close-mic or
     * the open-mic item.
     */
    private var micOpen = false
    private val effectService: EffectService

    /**
     * Reads the room session and the effect service right away, so both must be available when the
     * card is created. The layout is inflated before the presenter attaches, so presenter
     * callbacks find their views.
     */
    constructor(context: Context) : super(context) {
        this.context = context

        val game = ServiceContainer.get(
            RoomService2::class.java
        ).roomSession
        val mine = game.masterInfo
        masterRole = mine.adminType
        operateAdapter = OperateAdapter()
        effectService = ServiceContainer.get(
            EffectService::class.java
        )
        orientation = VERTICAL
        inflate(context, getContentViewId(), this)
        presenter = createPresenter()
        presenter.attachView(this)
    }

    /**
     * First attached to the card's window: the presenter starts and the queries go out.
     */
    override fun onCreateView() {
        super.onCreateView()
        // Without this guard a second attach would send the player, auth and relation queries
        // again.
        if (created) return
        created = true
        presenter.onCreate()
        initDelegate()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    private fun showEffects(lst: List<PlayerEffect>) {
        (findCachedView(R.id.lottieMaterialCard) as LottieAnimationView).cancelAnimation()
        // Effect kind 5 sets the card frame. A non-empty showUrl plays as Lottie, otherwise a
        // non-empty url is drawn as a static image, and no effect hides both views.
        val face = effectService.getEffect(lst, 5)
        val lottieMaterialCard = findCachedView(R.id.lottieMaterialCard) as LottieAnimationView
        val ivMaterialCard = findCachedView(R.id.ivMaterialCard) as ImageView
        if (face != null) {
            if (face.showUrl.isNotEmpty()) { //有lottie
                // Stays hidden until the composition has loaded; showLottieMaterialCard then shows
                // it, or hides it on failure.
                lottieMaterialCard.visibility = GONE
                showLottieMaterialCard(lottieMaterialCard, face)
            } else if (face.url.isNotEmpty()) { //没lottie
                ivMaterialCard.visibility = VISIBLE
                Glide.with(ivMaterialCard.context).load(face.url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivMaterialCard)
            }
        } else {
            lottieMaterialCard.visibility = GONE
            ivMaterialCard.visibility = GONE
        }
        var nick: String? = player!!.name
        // A name longer than 10 display units is cut to 10 before any badge is appended.
        if (StringLengthUtils.getDisplayLength(
                nick
            ) > 10f) {
            nick = StringLengthUtils.cutString(
                nick,
                10
            )
        }

        // This one builder is shared by every badge callback below, and it is shown once now
        // without badges.
        val builder = SpannableStringBuilder(nick)
        setNameBuilder(builder)
        // Effects of kind 7 become small badges after the name; a null or empty list leaves the
        // plain name.
        val effects = effectService.getEffectList(lst, 7)
        if (effects == null) return
        if (effects.isEmpty()) return
        for (effect in effects) {
            // Each badge loads on its own, so badges are added in the order their loads finish,
            // not in list order, and the text view is reset after each one.
            Glide.with(BaseApp.gContext)
                .load(effect.url).asBitmap().listener(object : RequestListener<String, Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: String?,
                        target: Target<Bitmap>,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {
                        val w = resource.width
                        val h = resource.height
                        // Scales the bitmap to a 15dp height and keeps its aspect ratio. For
                        // example, a 60x30 bitmap with 15dp equal to 45px becomes 90x45.
                        val px = DensityUtil.dp2px(
                            context, 15f
                        ).toFloat()
                        val bitmap = BitmapUtils.scaleBitmap(resource, (w * 1.0f / h * px), px)
                        val start = builder.length
                        // The star is a placeholder that the image span covers. The space after it
                        // stays plain text, which is why end is the length minus one.
                        builder.append("★ ")
                        val end = builder.length - 1
                        val verticalImageSpan = VerticalImageSpan(
                            context, bitmap
                        )
                        builder.setSpan(verticalImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setNameBuilder(builder)
                        // Returning true means the listener has handled the bitmap, so Glide does
                        // not pass it on to the preload target.
                        return true
                    }

                    override fun onException(
                        e: Exception,
                        model: String?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed badge is just left out; false leaves the failure to Glide's
                        // normal handling.
                        return false
                    }
                }).preload()
        }
    }

    /**
     * 显示lottie素材
     */
    private fun showLottieMaterialCard(
        lottieMaterialCard: LottieAnimationView?,
        effectInfo: EffectInfo?
    ) {
        // Unconfined starts loading on the calling thread; the view changes below are moved to the
        // main dispatcher.
        launch(Dispatchers.Unconfined) {
            val info = LottieManager.loadLottieComposition(
                getContext(),
                effectInfo?.showUrl ?: ""
            )
            // 回到主线程更新动画
            withContext(Dispatchers.Main) {
                // A null result or a missing composition stops and hides the view; otherwise the
                // animation loops without end.
                if (info == null || info!!.composition == null) {
                    lottieMaterialCard?.cancelAnimation()
                    lottieMaterialCard?.visibility = GONE
                } else {
                    lottieMaterialCard?.visibility = VISIBLE
                    lottieMaterialCard?.setImageAssetDelegate(info!!.imageAssetDelegate)
                    lottieMaterialCard?.setComposition(info.composition!!)
                    lottieMaterialCard?.repeatCount = LottieDrawable.INFINITE
                    lottieMaterialCard?.playAnimation()
                }
            }
        }
    }

    private fun setNameBuilder(builder: SpannableStringBuilder) {
        (findCachedView(
            R.id.tvPlayerName
        ) as TextView).setText(builder)
    }

    fun setIsInChat(isInChat: Boolean) {
        this.isInChat = isInChat
    }

    fun createPresenter(): VisitingPresenter {
        return VisitingPresenter()
    }

    /**
     * Runs once from onCreateView with the current playerId; the presenter answers through this
     * view's callbacks.
     */
    fun initDelegate() {
        presenter.queryPlayerInfo(playerId)
        presenter.queryAuthInfo(playerId)
        presenter.queryRelation(playerId)
    }

    /**
     * Each handler runs its action first and then its matching ReportEvents call; most actions
     * close the card themselves.
     */
    fun initListener() {
        (findCachedView(
            R.id.tvLeaveChair
        ) as TextView).setOnClickListener {
            // Closes the card right after asking to leave, without waiting for the result.
            presenter.leaveChair()
            dismissDialog()
        }
        (findCachedView(R.id.ivMoreOper) as ImageView).setOnClickListener {
            showOperateMenu()
        }
        (findCachedView(
            R.id.tvReport
        ) as TextView).setOnClickListener {
            onReport() //举报
            ReportEvents.reportCardReport()
        }
        (findCachedView(
            R.id.llChat
        ) as LinearLayout).setOnClickListener {
            startChat() //私聊
            ReportEvents.reportCardChat()
        }
        (findCachedView(
            R.id.llUserHome
        ) as LinearLayout).setOnClickListener {
            toUserHomePage()
            ReportEvents.reportCardUserHome()
        }
        (findCachedView(
            R.id.llReward
        ) as LinearLayout).setOnClickListener {
            sendGift() //送礼物
            ReportEvents.reportCardReward()
        }
        (findCachedView(
            R.id.ivPlayerAvatar
        ) as CircleImageView).setOnClickListener {
            toUserHomePage()
            ReportEvents.reportCardAvatar()
        }
        (findCachedView(R.id.llFollow) as LinearLayout).setOnClickListener {
            onFollowClicked()
            ReportEvents.reportCardFollow()
        }
    }

    fun getContentViewId(): Int {
        return R.layout.user_view_visiting_card2
    }

    /**
     * The id, chair and flag setters are read at the first onCreateView and in setPlayerView, so
     * call them before the card attaches.
     */
    fun setPlayerId(playerId: Long) {
        this.playerId = playerId
    }

    fun setChairId(chairId: Int) {
        this.chairId = chairId
    }

    fun setIsInRoom(isInRoom: Boolean) {
        this.isInRoom = isInRoom
    }

    override fun setPlayerView(user: IPlayer?) {
        // Rebuilds every part of the card from the given player, starting from a cleared grid.
        player = (user as UserBean)
        if (player == null) return
        showEffects(player!!.effects.toList())
        // Clears the old grid items; a later branch that builds no items leaves the grid empty.
        operateAdapter.clearData()
        updatePlayerId() //设置id
        ImageLoader.load(
            BaseApp.getContext(),
            player!!.icon,
            findCachedView(
                R.id.ivPlayerAvatar
            ) as CircleImageView,
            true
        ) //设置头像
        val strSex: String?
        // 2 为女，其他为男
        strSex = if (player != null && player!!.sex == 2) {
            context.getString(
                R.string.personal_female
            )
        } else {
            context.getString(
                R.string.personal_male
            )
        }
        (findCachedView(
            R.id.tvPlayerSex
        ) as TextView).setText(strSex + "·" + player?.age) //设置性别年龄

        // 认证按钮
        if (ServiceContainer.get(
                UserService::class.java
            ).userSession
                .flagChecker.isFlagSet(
                player!!.flag, 38
            )
        ) {
            (findCachedView(R.id.ivCertification) as ImageView).visibility = VISIBLE
            (findCachedView(
                R.id.ivCertification
            ) as ImageView).setImageResource(R.drawable.user_icon_card_certification)
        } else {
            (findCachedView(R.id.ivCertification) as ImageView).visibility = GONE
            (findCachedView(R.id.llVerify) as LinearLayout).visibility = GONE
        }

        //公会信息显示
        showClan()

        (findCachedView(
            R.id.tvCharmNum
        ) as TextView).text = context.getString(
            R.string.user_cad_charm_value,
            NumberFormatUtils.INSTANCE.formatCount(
                player!!.charm
            )
        )
        (findCachedView(
            R.id.tvWealthNum
        ) as TextView).text = context.getString(
            R.string.user_cad_wealth_value,
            NumberFormatUtils.INSTANCE.formatCount(
                player!!.wealth
            )
        )
        // If both levels are zero the badge row is hidden. Otherwise each level gets its own
        // badge, and a null drawable leaves that text view unchanged.
        if (player!!.charmLevel == 0 && player!!.wealthLevel == 0) {
            (findCachedView(R.id.llUserLevelIcon) as LinearLayout).visibility = GONE
        } else {
            (findCachedView(R.id.llUserLevelIcon) as LinearLayout).visibility = VISIBLE
            // The third argument is 5 for the charm badge and 2 for the wealth badge; both are
            // 26dp in size.
            var drawable: Drawable? = LevelBadgeDrawable.createWithSize(
                getContext(),
                player!!.charmLevel,
                5,
                0,
                DisplayUtils.dp2px(getContext(), 26f)
            )
            if (drawable != null) {
                val builder = SpannableStringBuilder()
                appendDrawable(builder, drawable)
                (findCachedView(R.id.tvCharmLevel) as TextView).setText(builder)
            }
            drawable = LevelBadgeDrawable.createWithSize(
                getContext(),
                player!!.wealthLevel,
                2,
                0,
                DisplayUtils.dp2px(getContext(), 26f)
            )
            if (drawable != null) {
                val builder = SpannableStringBuilder()
                appendDrawable(builder, drawable)
                (findCachedView(R.id.tvWealthLevel) as TextView).setText(builder)
            }
        }
        (findCachedView(
            R.id.tvSignature
        ) as TextView).text = player!!.signature
        (findCachedView(
            R.id.rvOperate
        ) as RecyclerView).layoutManager = GridLayoutManager(
            context, 3
        )
        (findCachedView(
            R.id.rvOperate
        ) as RecyclerView).adapter = operateAdapter
        // setPlayerView can run again on the same view, so the spacing decoration is added only
        // once; adding it again would stack the gaps.
        if ((findCachedView(
                R.id.rvOperate
            ) as RecyclerView).itemDecorationCount == 0) {
            (findCachedView(
                R.id.rvOperate
            ) as RecyclerView).addItemDecoration(
                SpaceItemDecoration(
                    DensityUtil.dp2px(context, 5f),
                    DensityUtil.dp2px(context, 7f),
                    false
                )
            )
        }
        // With isSelf() false the card shows the follow row and may show the admin grid. With it
        // true, the card shows mic items and the leave-chair button and hides the report button.
        if (!presenter.isSelf()) {
            hideChairOperate()
        } else {
            // Only a room owner or admin inside a room gets the mic toggle here, and only when the
            // player has a chair.
            if (isInRoom && (presenter.isRoomOwner() || presenter.isAdmin())) {
                val items = ArrayList<OperateAdapter.Item>()
                val game = ServiceContainer.get(
                    RoomService2::class.java
                ).roomSession
                val chairMgr = game.chairsInfo
                chairBean = chairMgr.getChairByPlayerId(
                    playerId
                )
                if (chairBean != null) {
                    micOpen = (chairBean?.chair?.statusSpeak == 0)
                    addMicToggleOperate(items)
                }
                if (items.size > 0) {
                    (findCachedView(
                        R.id.rvOperate
                    ) as RecyclerView).visibility = VISIBLE
                    // The grid has three columns, so one item is padded with two empty items to
                    // sit in the middle: [mic] becomes [empty, mic, empty].
                    if (items.size == 1) {
                        // 当只有一个item时，添加两个空占位view到两侧
                        items.add(
                            0,
                            OperateAdapter.Item(
                                0,
                                0,
                                null
                            )
                        )
                        items.add(
                            OperateAdapter.Item(
                                0,
                                0,
                                null
                            )
                        )
                    }
                    operateAdapter.setData(items)
                }
            }
            // With the leave-chair button shown, the separator appears too; otherwise the info
            // block gets 40dp of bottom padding.
            if (presenter.isSelfOnChair()) {
                (findCachedView(R.id.vLine) as View).visibility = VISIBLE
                (findCachedView(R.id.tvLeaveChair) as TextView).visibility = VISIBLE
            } else {
                (findCachedView(
                    R.id.llInfo
                ) as LinearLayout).setPadding(0, 0, 0, ScreenUtils.dip2px(40))
            }
            (findCachedView(R.id.tvReport) as TextView).visibility = INVISIBLE
        }
    }

    /**
     * ImageSpan takes its size from the drawable's bounds, so the bounds are set to the intrinsic
     * size first.
     */
    private fun appendDrawable(builder: SpannableStringBuilder, drawable: Drawable) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span = ImageSpan(drawable)
        var content: SpannableString?
        content = SpannableString(" ")
        // The single space is the character that the image replaces; the plain space appended
        // after it keeps the badges apart.
        content.setSpan(
            span,
            content.length - 1,
            content.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(content).append(" ")
    }

    /**
     * Shows the follow and chat row and the separator. Then it either hides the grid or fills it
     * from the target's AdminEntry when adminGridShown holds.
     */
    private fun hideChairOperate() {
        (findCachedView(
            R.id.llAllOperate
        ) as LinearLayout).visibility = VISIBLE
        (findCachedView(R.id.vLine) as View).visibility = VISIBLE
        if (player != null) {
            setFollowText(player!!.isFollowed)
        }
        if (!adminGridShown()) {
            (findCachedView(
                R.id.rvOperate
            ) as RecyclerView).visibility = GONE
        } else {
            //更新权限
            val roomBasicMgr = ServiceContainer.get(
                RoomService2::class.java
            ).roomBasicMgr
            // The target's AdminEntry comes from the scene player list; if it is null,
            // updateOperate returns and the grid stays empty.
            val mine = roomBasicMgr.playerMgr.getScenePlayer(playerId)
            updateOperate(masterRole, mine)
        }
    }

    /**
     * Events about other players are ignored, and so is the grid where hideChairOperate hides it
     * (own card, outside a room, a viewer who is no admin, opened from chat). masterRole is read
     * once in the constructor and is not refreshed here.
     */
    override fun onAdminChanged(mine: AdminEntry) {
        if (mine.id != playerId || presenter.isSelf() || !adminGridShown()) return
        updateOperate(masterRole, mine)
    }

    /** The admin grid shows only in a room, for an admin viewer, on a card not opened from chat. */
    private fun adminGridShown() = isInRoom && presenter.isAdmin() && !isInChat

    // 管理员房间内操作
    private fun updateOperate(masterRole: Int, mine: AdminEntry?) {
        // With a null entry there is nothing to compare, so no items are built.
        if (mine == null) return
        // If the viewer's role is lower than the target's, no items are built and the grid's
        // visibility is left unchanged.
        if (masterRole < mine.adminType) {
            return
        }
        (findCachedView(
            R.id.rvOperate
        ) as RecyclerView).visibility = VISIBLE
        val operate = ArrayList<OperateAdapter.Item>()
        val ci = mine
        // The ban flag and the chair are read again on every rebuild, so the items match the
        // current entry and chair.
        chairBanSpeak = ci.chairBanSpeak
        val game = ServiceContainer.get(
            RoomService2::class.java
        ).roomSession
        val chairMgr = game.chairsInfo
        chairBean = chairMgr.getChairByPlayerId(ci.id)
        micOpen = (chairBean?.chair?.statusSpeak == 0)
        // When viewer and target have the same role, only the hold or move-mic item and the mic
        // toggle are offered; on chair 9 the list is empty.
        if (masterRole == mine.adminType) {
            addMicHoldOperate(operate) //  抱麦
            addMicToggleOperate(operate) //开闭麦
            if (operate.size == 1) {
                // 当只有一个item时，添加两个空占位view到两侧
                operate.add(
                    0,
                    OperateAdapter.Item(
                        0,
                        0,
                        null
                    )
                )
                operate.add(
                    OperateAdapter.Item(
                        0,
                        0,
                        null
                    )
                )
            }
            operateAdapter.setData(operate)
            return
        }
        addMicHoldOperate(operate) //  抱麦
        // With chairBanSpeak false the mic-off icon is shown, otherwise the mic-on icon; both
        // items call toggleChairMute.
        if (!chairBanSpeak) {
            operate.add(
                createOperate(
                    R.drawable.room_cad_admin_mc_off,
                    R.string.user_cad_admin_nomic
                ) { toggleChairMute() }
            )
        } else {
            operate.add(
                createOperate(
                    R.drawable.room_cad_admin_mc_on,
                    R.string.user_cad_admin_mic
                ) { toggleChairMute() }
            )
        }
        addMicToggleOperate(operate)
        // 禁言
        operate.add(
            createOperate(
                R.drawable.room_cad_admin_ban_chat,
                R.string.user_cad_admin_ban_chat
            ) { banChat() }
        )
        // Example: masterRole 50 against a target of type 15 gets changeRole 40 here and
        // changeRole 10 from the next block. That makes eight items on any chair but 9, and six on
        // chair 9.
        if (masterRole > 40) {
            // 超管
            if (mine.adminType == 40) {
                operate.add(
                    createOperate(
                        R.drawable.room_cad_admin_cancel_super_admin,
                        R.string.user_cad_admin_cancel_super_admin
                    ) { presenter.changeRole(playerId, 10) }
                )
            } else {
                operate.add(
                    createOperate(
                        R.drawable.room_cad_admin_set_super_admin,
                        R.string.user_cad_admin_set_super_admin
                    ) { presenter.changeRole(playerId, 40) }
                )
            }
        }
        // When the viewer is above 15, a target of type 15 is offered changeRole 10, and any other
        // target, 40 included, is offered changeRole 15.
        if (masterRole > 15) {
            if (mine.adminType == 15) {
                operate.add(
                    createOperate(
                        R.drawable.room_cad_admin_cancel_admin,
                        R.string.user_cad_admin_cancel_admin
                    ) { presenter.changeRole(playerId, 10) }
                )
            } else {
                operate.add(
                    createOperate(
                        R.drawable.room_cad_admin_set_admin,
                        R.string.user_cad_admin_set_admin
                    ) { presenter.changeRole(playerId, 15) }
                )
            }
        }
        // Kick goes through presenter.requestKickOut, while the blacklist item first asks for
        // confirmation in onBlockAction.
        operate.add(
            createOperate(
                R.drawable.room_cad_kick_user,
                R.string.user_cad_admin_kick_out
            ) { kickOut() }
        )
        operate.add(
            createOperate(
                R.drawable.room_cad_add_black_list,
                R.string.user_cad_admin_set_black_list
            ) { onBlockAction() }
        )
        if (operate.size == 1) {
            // 当只有一个item时，添加两个空占位view到两侧
            operate.add(
                0,
                OperateAdapter.Item(
                    0,
                    0,
                    null
                )
            )
            operate.add(
                OperateAdapter.Item(
                    0,
                    0,
                    null
                )
            )
        }
        operateAdapter.setData(operate)
    }

    /**
     * Chair 9 gets no mic toggle. micOpen picks the close item when true and the open item when
     * false; both call toggleChairSpeak.
     */
    private fun addMicToggleOperate(operate: ArrayList<OperateAdapter.Item>) {
        if (chairId == 9) return
        if (micOpen) {
            operate.add(
                createOperate(
                    R.drawable.room_cad_admin_mc_off,
                    R.string.close_mic
                ) { toggleChairSpeak() }
            )
        } else {
            operate.add(
                createOperate(
                    R.drawable.room_cad_admin_mc_on,
                    R.string.open_mic
                ) { toggleChairSpeak() }
            )
        }
    }

    /**
     * A player on a chair can be moved down. A player off a chair can be held onto a free chair
     * through sendHoldMicEvent, and chair 9 gets neither item.
     */
    private fun addMicHoldOperate(operate: ArrayList<OperateAdapter.Item>) {
        if (chairId == 9) return
        if (presenter.isPlayerOnChair(playerId)) {
            operate.add(
                createOperate(
                    R.drawable.room_cad_admin_move_mic,
                    R.string.user_cad_admin_move_mic
                ) { presenter.moveDownChair(playerId) }
            )
        } else {
            operate.add(
                createOperate(
                    R.drawable.room_cad_admin_bs,
                    R.string.user_cad_admin_hold_mic
                ) { sendHoldMicEvent(playerId, player!!.name) }
            )
        }
    }

    /**
     * Sends the chair id together with whether statusSpeak is now non-zero. Without a cached chair
     * nothing is sent, and a player off a chair only gets the card closed.
     */
    private fun toggleChairSpeak() {
        if (chairBean == null) return
        if (presenter.isPlayerOnChair(playerId)) {
            presenter.setChairSpeak(chairBean!!.chair!!.id, chairBean!!.chair!!.statusSpeak != 0)
        } else {
            dismissDialog()
        }
    }

    private fun sendHoldMicEvent(
        uid: Long,
        nickName: String
    ) {
        // Room mode 20 and a full set of chairs each stop the request with a toast before any
        // event is posted.
        val game = ServiceContainer.get(
            RoomService2::class.java
        ).roomSession
        val mine = game.roomBaseInfo
        if (mine.roomMode == 20) {
            ToastUtil.show(
                "个人模式不能抱麦哦"
            )
            return
        }
        val roomLinkId = ServiceContainer.get(
            RoomService2::class.java
        ).roomSession
        // Any result of -1 or less is treated as having no free chair.
        val emptyId = roomLinkId.chairsInfo.findEmptyChair()
        if (emptyId <= -1) {
            ToastUtil.show(
                "没有席位了哦"
            )
            return
        }
        val event =
            RoomEventProto.HoldMicEvent(uid, player?.name)
        // Posted on EventCenter; the card does not wait for any result.
        EventCenter.post(event)
    }

    /**
     * Wraps every grid action so the card is dismissed right after the action runs.
     */
    private fun createOperate(
        iconId: Int,
        descId: Int,
        operate: () -> Unit
    ): OperateAdapter.Item {
        return OperateAdapter.Item(
            iconId,
            descId
        ) {
            operate()
            dismissDialog()
        }
    }

    /**
     * Opens on the current activity and reports back to this layout as its OnOperateListener.
     */
    private fun showOperateMenu() {
        val topContext = BaseApp.gStack.currentActivity
        val dialog = OperateMenuDialog(topContext, player)
        dialog.setUserId(playerId)
        dialog.setUserName(player?.name)
        dialog.setOperateListener(this)
        dialog.show()
    }

    private fun onFollowClicked() {
        val bean = player ?: return
        // A player already followed gives followType 2, which asks for confirmation first;
        // otherwise type 1 is sent at once. In both cases follow closes the card.
        val followType = if (bean.isFollowed) 2 else 1
        if (followType == 2) {
            val dialog = CommonDialog(getContext())
            dialog.setMessage(getContext().getString(R.string.user_unfollow_tip))
            dialog.setConfirmListener(object : DialogConfirmListener {
                public override fun onConfirm() {
                    follow(playerId, followType)
                }
            })
            dialog.show()
            return
        }
        follow(playerId, followType)
    }

    private fun follow(uid: Long, followType: Int) {
        // The request always uses the card's playerId, and the card closes without waiting for the
        // result.
        presenter.followPlayer(playerId, followType)
        dismissDialog()
    }

    private fun toUserHomePage() {
        val masterId = ServiceContainer.get(
            UserService::class.java
        ).userSession.masterProfile.id
        // A playerId of 0 or less opens the viewer's own home page instead.
        if (playerId > 0) {
            ServiceContainer.get(FlutterService::class.java).toUserHomePage(masterId, playerId)
        } else {
            ServiceContainer.get(FlutterService::class.java).toUserHomePage(masterId, masterId)
        }
        dismissDialog()
    }

    private fun sendGift() {
        // The receiver is posted before the request to open the panel. When canSendGift is false
        // only a toast appears and the card stays open.
        if (presenter.canSendGift()) {
            EventCenter.post(RoomGiftEvents.SelectGiftReceiverEvent(player))
            EventCenter.post(GiftPanelEvents.ShowGiftPanelEvent())
            dismissDialog()
            return
        }
        ToastUtil.show(context.getString(R.string.user_cad_send_gift_in_room_error))
    }

    private fun startChat() {
        // When opened from chat the card just closes instead of opening the chat again.
        if (isInChat) {
            dismissDialog()
            return
        }
        openChat()
        dismissDialog()
    }

    private fun toggleChairMute() {
        // Works only when the player is on a chair. The local flag flips first so the request
        // carries the new state, but the grid label is not rebuilt.
        if (presenter.isPlayerOnChair(playerId)) {
            chairBanSpeak = !chairBanSpeak
            presenter.setChairBanSpeak(playerId, chairBanSpeak)
        } else {
            ToastUtil.show("只能在坑位上操作")
        }
    }

    private fun banChat() {
        presenter.banChat(playerId)
        dismissDialog()
    }

    private fun kickOut() {
        presenter.requestKickOut(playerId)
    }

    /**
     * Builds the prompt on the current activity; confirming sends changeRole -5, and cancelling
     * only closes the prompt.
     */
    private fun onBlockAction() {
        val topContext = BaseApp.gStack.currentActivity
        val dialog = CommonDialog(topContext)
        dialog.setTitle(context.getString(R.string.common_tip))
        dialog.setMessage(context.getString(R.string.user_cad_set_black_list_warn))
        dialog.setConfirmListener(object : DialogConfirmListener {
            public override fun onConfirm() {
                presenter.changeRole(playerId, -5)
            }
        })
        dialog.setCancelListener(BlacklistWarnDismissListener(dialog))
        dialog.show()
    }

    private fun showClan() {
        val clanInfo = player!!.clanInfo
        // A missing clan or a clan id of 0 or less leaves the clan frame as the layout defines it.
        if (clanInfo != null && clanInfo.id > 0) {
            (findCachedView(R.id.flClan) as FrameLayout).visibility = VISIBLE
            val level = clanInfo.level.toInt()
            // Level 0 or 1 uses the first background, 2 the second, and anything higher the third.
            if (level <= 1) {
                (findCachedView(R.id.flClan) as FrameLayout)
                    .setBackgroundResource(R.drawable.room_card_clan_1)
            } else if (level == 2) {
                (findCachedView(R.id.flClan) as FrameLayout)
                    .setBackgroundResource(R.drawable.room_card_clan_2)
            } else {
                (findCachedView(R.id.flClan) as FrameLayout)
                    .setBackgroundResource(R.drawable.room_card_clan_3)
            }
            (findCachedView(R.id.flClan) as FrameLayout).setOnClickListener {
                // The clan id is read again from the current player when the frame is clicked.
                ServiceContainer.get(RoomModuleService::class.java)
                    .enterRoom(player!!.clanInfo.id)
            }
            // An empty iconWord hides the whole frame, even though it was just made visible.
            if (TextUtils.isEmpty(clanInfo.iconWord)) {
                (findCachedView(R.id.flClan) as FrameLayout).visibility = GONE
            } else {
                (findCachedView(R.id.tvClanName) as TextView).text = clanInfo.iconWord
            }
        }
    }

    override fun setFollowState(b: Boolean) {
        setFollowText(b)
    }

    override fun onUnfollowSuccess(b: Boolean) {
        // After an unfollow succeeds the label always shows the not-followed state, whatever b
        // holds.
        setFollowText(false)
    }

    /**
     * Redraws only the ID line from the current player.
     */
    override fun onPlayerUpdated(b: Boolean) {
        // 关注回调后刷新ID显示
        updatePlayerId()
    }

    /**
     * The label text and its colour both change with the follow state.
     */
    private fun setFollowText(isFollow: Boolean) {
        if (isFollow) {
            (findCachedView(
                R.id.tvFollow
            ) as TextView).text = context.getString(R.string.player_follow)
            (findCachedView(
                R.id.tvFollow
            ) as TextView).setTextColor(Color.parseColor("#FFA2A1AD"))
        } else {
            (findCachedView(
                R.id.tvFollow
            ) as TextView).text = context.getString(R.string.player_cad_nofollow)
            (findCachedView(
                R.id.tvFollow
            ) as TextView).setTextColor(Color.parseColor("#FFFF6451"))
        }
    }

    /**
     * A positive id2 takes priority over the plain id and is shown on the nice-id background.
     */
    private fun updatePlayerId() {
        // 设置ID的数字
        if (player!!.id2 > 0) {
            setNiceId(player!!.id2)
        } else {
            setNormalId(player!!.id)
        }
    }

    // 设置普通ID
    private fun setNormalId(id: Long) {
        (findCachedView(
            R.id.tvPlayerId
        ) as TextView).background = null
        (findCachedView(
            R.id.tvPlayerId
        ) as TextView).text = "ID: $id"
        (findCachedView(
            R.id.tvPlayerId
        ) as TextView).setTextColor(resources.getColor(R.color.color_878282))
        (findCachedView(R.id.tvPlayerId) as TextView).gravity = Gravity.CENTER
    }

    // 设置靓号ID
    private fun setNiceId(id: Long) {
        (findCachedView(R.id.tvPlayerId) as TextView).text = id.toString()
        (findCachedView(
            R.id.tvPlayerId
        ) as TextView).setBackgroundResource(R.drawable.nice_id_card)
        (findCachedView(
            R.id.tvPlayerId
        ) as TextView).setTextColor(resources.getColor(R.color.color_fff897))
    }

    /**
     * Does nothing until setVisitDialog has provided a dialog.
     */
    override fun dismissDialog() {
        if (visitDialog != null) {
            visitDialog!!.dismiss()
        }
    }

    override fun getPlayerId(): Long {
        return playerId
    }

    /**
     * Confirming calls presenter.kickOut with the given id, and cancelling only closes this
     * prompt.
     */
    override fun showKickDialog(id: Long) {
        val topContext = BaseApp.gStack.currentActivity
        val dialog = CommonDialog(topContext)
        dialog.setTitle(context.getString(R.string.common_tip))
        dialog.setMessage(context.getString(R.string.user_cad_Kick_warn))
        dialog.setConfirmListener(object : DialogConfirmListener {
            public override fun onConfirm() {
                presenter.kickOut(id)
            }
        })
        dialog.setCancelListener(KickDismissListener(dialog))
        dialog.show()
    }

    /**
     * Only the cached chair's statusSpeak changes and the grid is not rebuilt; the next
     * toggleChairSpeak sends the updated value.
     */
    override fun onChairStatusChanged(event: ChairStatusEvent) {
        val chairId = event.chairId
        if (chairBean != null) {
            if (chairBean!!.chair != null && chairId == chairBean!!.chair!!.id) {
                if (chairBean!!.chair != null) {
                    chairBean!!.chair!!.statusSpeak = event.status
                }
            }
        }
    }

    override fun onAuthIconEvent(event: AuthIconEvent) {
        // Events for other users are ignored. The URL is looked up in the response map by the same
        // user id, and a missing or empty URL hides the icon.
        if (event.userId == playerId) {
            val response: AuthIconList? = event.response
            val url: String? = response?.list?.get(
                event.userId
            )
            if (url.isNullOrEmpty()) {
                (findCachedView(R.id.iv_auth) as ImageView).visibility = GONE
            } else {
                (findCachedView(R.id.iv_auth) as ImageView).visibility = VISIBLE
                // The stored URL is expanded to a full one before it is loaded.
                ImageDisplayer.getInstance().display(
                    findCachedView(
                        R.id.iv_auth
                    ) as ImageView, ImageUrlHelper.getFullUrl(url)
                )
            }
        }
    }

    private fun openChat() {
        val temp = FriendBean.createSimpleBean(
            playerId.toString(),
            player!!.icon,
            player!!.name
        )
        val bean = temp
        // Falls back to the top activity of the app stack when this view has no activity; with
        // neither, nothing opens.
        var activity: Activity? = getActivity() as Activity?
        if (activity == null) {
            activity = BaseApp.gStack.topActivity
        }
        if (activity != null) {
            // On the room screen chat opens as a dialog over it; anywhere else it opens as its own
            // activity.
            if (activity.javaClass.simpleName == "RoomActivity") {
                // The chat dialog is not in this program: its route ends as a lost one (null).
                val dialog: DialogFragment?
                dialog = ARouter.getInstance().build("/im/ui/ChatDialog")
                    .withBoolean("isShowInRoomDialog", true)
                    .withSerializable("FriendBean", bean as Serializable)
                    .navigation() as DialogFragment?
                dialog?.show(
                    (activity as FragmentActivity?)!!.supportFragmentManager,
                    "ImDialogFragment"
                )
            } else {
                ARouter.getInstance().build("/im/ui/ChatActivity")
                    .withSerializable("FriendBean", bean as Serializable)
                    .navigation(activity)
            }
        }
    }

    override fun onRoleChanged(id: Long, roleType: Long) {

    }

    override fun onReport() {
        var activity = getActivity() as Activity?
        if (activity == null) {
            activity = BaseApp.gStack.topActivity
        }
        // With no player the method returns before navigating. The card closes only after
        // navigation has started.
        if (player == null) return
        if (activity != null) {
            //举报
            ARouter.getInstance().build("/user/ui/visitingcard/ReportActivity")
                .withLong("playerid", player!!.id)
                .withString("playerName", player!!.name)
                .navigation(activity)
            dismissDialog()
        }
    }

    override fun setView() {}
    override fun onBlacklist() {
        val dialog = CommonDialog(getContext())
        // friendType -1 offers removal with changeRole 0; any other state, or no player, offers
        // blocking with changeRole -5.
        if (player != null && player!!.friendType == -1) {
            /* 这里是被拉黑 */
            dialog.setMessage("确定从黑名单中删除" + player!!.name + "吗？")
            dialog.setConfirmListener(object : DialogConfirmListener {
                public override fun onConfirm() {
                    presenter.changeRole(
                        playerId, 0
                    )
                }
            })
        } else {
            /* 这里没有被拉黑 */
            dialog.setMessage(
                """
                拉黑后对方不能与你私聊、进你房间
                可在房间-黑名单功能中取消拉黑
                """.trimIndent()
            )
            dialog.setConfirmListener(object : DialogConfirmListener {
                public override fun onConfirm() {
                    presenter.changeRole(
                        playerId, -5
                    )
                }
            })
        }
        // Cancelling only closes this prompt and sends nothing.
        dialog.setCancelListener(BlacklistDismissListener(dialog))
        dialog.show()
    }

    fun onDeleteFriend() {
        presenter.deleteFriend()
    }

    override fun setCardHeight(newHeightArray: ArgList) {}

    override fun setPlayerEffect(effectInfo: EffectInfo) {}

    companion object
}
