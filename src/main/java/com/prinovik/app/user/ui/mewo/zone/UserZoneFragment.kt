/*
 * Shows one player's profile zone as a single RecyclerView built from a vlayout DelegateAdapter,
 * in which each section (photo wall, signature, interests, intimate friends, wealth, latest gift,
 * gift wall) is its own sub-adapter, stacked in the order it was added. The player id comes from
 * the fragment arguments, and initBefore asks the presenter for every data set. The presenter then
 * answers through the ZoneView callbacks, which fill the matching adapter or remove its section
 * when the data is empty and the zone is not the viewer's own. Intimate-friend actions share one
 * CommonDialog whose confirm handler branches on pendingAction, so that field must be set before
 * showConfirmDialog is called. Photo uploads go through onActivityResult and a loading dialog, and
 * the fragment then requeries user info.
 */
package com.prinovik.app.user.ui.mewo.zone

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.vallebex.paopao.service.effect.bean.EffectBean
import com.vallebex.paopao.service.gift.data.GiftWallBean
import com.vallebex.paopao.service.user.event.UserEvent.ServiceException
import com.prinovik.app.me.bean.ImageBean
import com.prinovik.app.modules.user.R
import com.prinovik.app.user.ui.mewo.adapter.EffectAdapter
import com.prinovik.app.user.ui.mewo.adapter.GiftAdapter
import com.prinovik.app.user.ui.mewo.adapter.InterestAdapter
import com.prinovik.app.user.ui.mewo.adapter.IntroAdapter
import com.prinovik.app.user.ui.mewo.adapter.PhotoWallAdapter
import com.prinovik.app.user.ui.mewo.adapter.SignAdapter
import com.prinovik.app.user.ui.mewo.adapter.UserDataAdapter
import com.prinovik.app.user.ui.mewo.adapter.UserIntimateAdapter
import com.prinovik.app.user.ui.mewo.adapter.UserLatestGiftRecordAdapter
import com.prinovik.app.user.ui.mewo.adapter.WealthAdapter
import com.prinovik.app.user.ui.mewo.adapter.ZoneCardAdapter
import com.prinovik.app.user.ui.mewo.view.BestFriendDetailView
import com.prinovik.app.user.ui.mewo.view.dialog.BestFriendDialog
import com.prinovik.app.user.ui.mewo.view.popup.DeleteFriendPopup
import com.prinovik.app.user.ui.mewo.view.popup.IntimateEditDialog
import com.prinovik.app.common.CommonDialog
import com.prinovik.app.mall.api.MallService
import com.prinovik.app.widgets.dialog.LoadingDialog
import com.dalvenix.core.app.BaseApp
import com.vallebex.paopao.service.user.UserBean2
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.app.AppService
import com.vallebex.paopao.service.intimate.IIntimateService
import com.vallebex.paopao.service.bag.BagService
import com.vallebex.paopao.service.pay.PayService
import com.dalvenix.core.EventCenter
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.BaseMvpFragment
import com.dalvenix.core.util.DensityUtil
import proto.nano.AlbumProto
import proto.nano.ZoneProto
import proto.nano.IntimateProto
import upload.api.UploadApi
import java.util.ArrayList

/**
 * Implements ZoneView so the presenter from createPresenter can push each loaded data set back
 * here; callbacks reach adapters through safe calls, so a section whose adapter was never created
 * is skipped without error.
 */
class UserZoneFragment : BaseMvpFragment<ZoneView, ZonePresenter2>(), ZoneView {
    /**
     * Title card of the gift wall section, built with type 14; onGiftWall toggles its empty state
     * with the same 14.
     */
    private var zoneCardAdapter: ZoneCardAdapter? = null

    private var giftAdapter: GiftAdapter? = null
    /**
     * Tracks onSupportVisible and onSupportInvisible; onEffectOperated posts its success messages
     * only while this is true.
     */
    private var isVisibleToUser = false
    private var isSkillTab = false


    override fun findView() {
        recyclerView = findViewById(R.id.rv_data) as RecyclerView
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Owner of the zone shown; every presenter query and adapter gets it, and
     * presenter.isSelf(playerId) decides all owner-only behaviour in this class.
     */
    private var playerId: Long = 0L
    /**
     * Latest profile from onUserInfo; read again by the refresh methods and by onGiftRecords for
     * the sender name.
     */
    private var userBean: UserBean2? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var userDataAdapter: UserDataAdapter? = null
    private var introAdapter: IntroAdapter? = null
    private var signAdapter: SignAdapter? = null
    private var interestAdapter: InterestAdapter? = null

    private var intimateAdapter: UserIntimateAdapter? = null
    private var intimateTitleAdapter: ZoneCardAdapter? = null
    private var photoTitleAdapter: ZoneCardAdapter? = null
    private var photoAdapter: PhotoWallAdapter? = null
    private var wealthAdapter: WealthAdapter? = null
    private var effectTitleAdapter: ZoneCardAdapter? = null
    private var effectAdapter: EffectAdapter? = null
    private var latestGiftAdapter: UserLatestGiftRecordAdapter? = null
    private var uploadDialog: LoadingDialog? = null
    /**
     * Slot level last reported to onIntimates; showIntimateOpenTip turns it into pendingAction as
     * intimateLevel + 1.
     */
    private var intimateLevel: Int = 0
    /**
     * Codes read by the confirm handler: 100 dismisses the stored friend, 1 to 3 add a slot, 200
     * opens the mall, and 2000, 2001, 301 or 2004 buy the goods for that gift id; any other value
     * only closes the dialog.
     */
    private var pendingAction: Int = 0// 确认弹窗点击确定后要执行的操作
    /**
     * friendId and friendName are saved by showDismissFriendConfirm so that dismissIntimate2 and
     * the toast in onIntimateDismissed still know the target after the dialog returns.
     */
    private var friendId: Long = 0L
    private var friendName: String? = null
    /**
     * Created once and then reused; its listener reads pendingAction when confirm is pressed, not
     * when the dialog is built.
     */
    private var commonDialog: CommonDialog? = null
    private var bestFriendDialog: BestFriendDialog? = null
    private var friendPopup: DeleteFriendPopup? = null
    private var intimateEditDialog: IntimateEditDialog? = null
    /**
     * Copy of the last non-empty friend list; cleared before every requery so stale friends never
     * mix with new ones.
     */
    private val intimateList = mutableListOf<IntimateProto.IntimateFriend>()
    /**
     * One list reused across albums; onAlbum clears and rebuilds it before handing it to
     * photoAdapter.
     */
    private val photos = ArrayList<ImageBean>()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires an arguments Bundle; inside it, a missing playerId key reads as 0L and a
        // missing isSkillTab key reads as false.
        playerId = arguments?.getLong("playerId") as Long
        isSkillTab = arguments?.getBoolean("isSkillTab") as Boolean
    }

    override fun initBefore() {
        // Fires all seven queries at once; each result comes back through its own ZoneView
        // callback, which updates only its own section.
        presenter?.queryUserInfo(playerId)
        presenter?.queryIntimates(playerId)
        presenter?.queryAlbum(playerId)
        presenter?.queryEffects(playerId)
        presenter?.queryGiftRecords(playerId)
        presenter?.queryWealth()
        presenter?.queryGiftWall(playerId)
    }

    override fun setView() {

        setupRecyclerView()

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        isVisibleToUser = true
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        isVisibleToUser = false

    }

    private fun setupRecyclerView(){
        val layoutManager = VirtualLayoutManager(mActivity)

        // The false flag tells vlayout that view types are not shared across sub-adapters, so the
        // same type number in two adapters never reuses the other's view holders.
        delegateAdapter = DelegateAdapter(layoutManager, false)

        // The section order on screen is the call order here: photo title, photo grid, signature,
        // interests, the intimate title and grid, wealth, gift title, latest gift, then the gift
        // grid. Removing a section later leaves the others in place, and nothing in this class
        // adds a removed section back.
        createPhotoTitleAdapter()
        createPhotoAdapter()
        //个性签名
        createSignAdapter()
        //情趣爱好
        createInterestAdapter()

        //密友
        val appService = ServiceContainer.get(AppService::class.java)
        // The intimate section exists only when the session reports function 40 open; otherwise
        // intimateAdapter stays null and onIntimates leaves everything untouched.
        if (appService.getAppSession().isFunctionOpen(40)) {
            createIntimateTitleAdapter()
            createIntimateAdapter()
        }

        //判断自己的空间算在我的资产
        val flag = presenter.isSelf(playerId)
        // The same own-zone and isShowWealth test guards onWealthChanged, so wealth updates reach
        // only a section that was created.
        if (flag && presenter.isShowWealth()) {
            createWealthAdapter()
        }

        //礼物
        createGiftTitleAdapter()
        createLatestGiftAdapter()
        createGiftAdapter()


        // The list is wired up only after every sub-adapter has been added, so the first layout
        // pass already sees all sections.
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = delegateAdapter
    }
    private fun createLatestGiftAdapter() {
        val singleLayoutHelper = SingleLayoutHelper()
        latestGiftAdapter = UserLatestGiftRecordAdapter(mActivity, singleLayoutHelper, R.layout.user_latest_gift_record, 101, playerId)
        delegateAdapter?.addAdapter(latestGiftAdapter)
    }

    private fun createGiftTitleAdapter() {
        val singleLayoutHelper = SingleLayoutHelper()
        singleLayoutHelper.setMarginBottom(DensityUtil.dp2px(this.context, 15f))
        zoneCardAdapter = ZoneCardAdapter(mActivity, singleLayoutHelper, R.layout.user_zone_title_layout, 14, playerId)

        delegateAdapter?.addAdapter(zoneCardAdapter)
    }

    private fun createGiftAdapter() {
        // Four columns with 10dp gaps and 14dp side margins; with autoExpand off, items in a short
        // last row keep single-column width instead of stretching across it.
        val gridLayoutHelper = GridLayoutHelper(4)
        gridLayoutHelper.setMarginTop(DensityUtil.dp2px(mActivity, 20f))
        gridLayoutHelper.setMarginBottom(DensityUtil.dp2px(mActivity, 10f))
        gridLayoutHelper.setMarginLeft(DensityUtil.dp2px(mActivity, 14f))
        gridLayoutHelper.setMarginRight(DensityUtil.dp2px(mActivity, 14f))
        gridLayoutHelper.setVGap(DensityUtil.dp2px(mActivity, 10f))
        gridLayoutHelper.setHGap(DensityUtil.dp2px(mActivity, 10f))
        gridLayoutHelper.setAutoExpand(false)

        giftAdapter = GiftAdapter(mActivity, gridLayoutHelper, R.layout.meow_gift_item, 80, playerId)
        delegateAdapter?.addAdapter(giftAdapter)
    }

    private fun createWealthAdapter() {
        val silpleLayoutHelper = SingleLayoutHelper()
        silpleLayoutHelper.setMarginBottom(DensityUtil.dp2px(this.context, 40f))
        wealthAdapter = WealthAdapter(mActivity, silpleLayoutHelper, R.layout.view_wealth, 70, playerId)
        delegateAdapter?.addAdapter(wealthAdapter)
    }

    private fun createPhotoTitleAdapter() {
        val singleLayoutHelper = SingleLayoutHelper()
        singleLayoutHelper.setMarginBottom(DensityUtil.dp2px(context, 15f))
        // The title cards are told apart by the number passed in: 10 for intimate, 11 for photos
        // and 14 for gifts. The intimate and gift handlers pass that same number back to
        // setEmptyState.
        photoTitleAdapter = ZoneCardAdapter(mActivity, singleLayoutHelper, R.layout.user_zone_title_layout, 11, playerId)
        delegateAdapter?.addAdapter(photoTitleAdapter)

    }

    private fun createPhotoAdapter() {
        // Four columns with 4.5dp gaps and 15dp side margins, matching the intimate grid spacing
        // below.
        val gridLayoutHelper = GridLayoutHelper(4)
        gridLayoutHelper.setVGap(DensityUtil.dp2px(mActivity, 4.5f))
        gridLayoutHelper.setHGap(DensityUtil.dp2px(mActivity, 4.5f))
        gridLayoutHelper.setMarginLeft(DensityUtil.dp2px(mActivity, 15f))
        gridLayoutHelper.setMarginRight(DensityUtil.dp2px(mActivity, 15f))
        gridLayoutHelper.setMarginBottom(DensityUtil.dp2px(this.context, 10f))
        gridLayoutHelper.setAutoExpand(false)
        photoAdapter = PhotoWallAdapter(mActivity, gridLayoutHelper, R.layout.meow_photo_item, 50, playerId)

        delegateAdapter?.addAdapter(photoAdapter)
    }

    private fun createIntimateAdapter() {
        // Three columns for friend slots.
        val gridLayoutHelper = GridLayoutHelper(3)
        gridLayoutHelper.setMarginLeft(DensityUtil.dp2px(mActivity, 15f))
        gridLayoutHelper.setMarginRight(DensityUtil.dp2px(mActivity, 15f))
        gridLayoutHelper.setVGap(DensityUtil.dp2px(mActivity, 4.5f))
        gridLayoutHelper.setHGap(DensityUtil.dp2px(mActivity, 4.5f))
        gridLayoutHelper.setMarginBottom(DensityUtil.dp2px(this.context, 10f))
        gridLayoutHelper.setAutoExpand(false)
        intimateAdapter = UserIntimateAdapter(mActivity, gridLayoutHelper, R.layout.user_intimate_item, 40, playerId)
        intimateAdapter?.setIntimateClickListener(object : UserIntimateAdapter.OnIntimateClickListener {
            override fun onTitleClicked(position: Int, titleBean: IntimateProto.IntimateFriend?) {
                if (position > 0) {
                    presenter.isSelf(playerId)
                }
            }

            override fun onFriendClicked(position: Int, friendBean: IntimateProto.IntimateFriend?) {
                // A click on a slot with no friend data does nothing.
                if (friendBean == null) return
                // The dialog is built on the first click and reused afterwards; its detail view is
                // refilled with the clicked friend each time.
                if (bestFriendDialog == null) {
                    bestFriendDialog = BestFriendDialog(mActivity)
                }
                bestFriendDialog?.getDetailView()?.setView(friendBean)
                bestFriendDialog?.show()
            }

            override fun onFriendActionClicked(friendBean: IntimateProto.IntimateFriend?, position: Int) {}

            override fun onAddSlotClicked(position: Int) {
                // A tip opens only on the viewer's own zone and only when at least three friends
                // are listed; showIntimateOpenTip then works out from the position how many items
                // unlocking needs.
                val isMyZone = presenter.isSelf(playerId)
                if (isMyZone) {
                    val size = intimateAdapter?.friendList?.size!!
                    if (size >= 3)
                        showIntimateOpenTip(position)
                }
            }
        })
        delegateAdapter?.addAdapter(intimateAdapter)
    }

    private fun createIntimateTitleAdapter() {
        val singleLayoutHelper = SingleLayoutHelper()
        singleLayoutHelper.setMarginBottom(DensityUtil.dp2px(context, 40f))
        intimateTitleAdapter = ZoneCardAdapter(mActivity, singleLayoutHelper,
                R.layout.user_zone_title_layout, 10, playerId)
        delegateAdapter?.addAdapter(intimateTitleAdapter)
    }

    private fun createInterestAdapter() {
        val singleLayoutHelper = SingleLayoutHelper()
        singleLayoutHelper.setMarginBottom(DensityUtil.dp2px(mActivity, 15f))
        interestAdapter = InterestAdapter(mActivity, singleLayoutHelper, R.layout.view_interest, 103, playerId)
        delegateAdapter?.addAdapter(interestAdapter)
    }

    private fun createSignAdapter() {
        val singleLayoutHelper = SingleLayoutHelper()
        singleLayoutHelper.setMarginBottom(DensityUtil.dp2px(mActivity, 15f))
        signAdapter = SignAdapter(mActivity, singleLayoutHelper, R.layout.view_sign, 102, playerId)
        delegateAdapter?.addAdapter(signAdapter)
    }

    /**
     * 资料数据
     */
    override fun onUserInfo(userBean: UserBean2) {
        // Stores the bean first, because the refresh calls below read the field rather than the
        // parameter.
        this.userBean = userBean
        userDataAdapter?.setUserBean(userBean)
        refreshIntroduction()
        refreshSign()
        refreshInterest()
    }

    /**
     * 个人介绍
     */
    private fun refreshIntroduction() {
        // On someone else's zone an empty mind text removes the intro section and returns; on the
        // viewer's own zone the section stays so the text can be filled in.
        if (introAdapter != null) {
            if (!presenter.isSelf(playerId)) {
                if (userBean?.mind?.isEmpty()!!) {
                    delegateAdapter?.removeAdapter(introAdapter)
                    return
                }
            }

            introAdapter?.setUserBean(userBean)
        }
    }

    /**
     * 个性签名
     */
    private fun refreshSign() {
        signAdapter?.setUserBean(userBean)
    }

    /**
     * 情趣爱好标签
     */
    private fun refreshInterest() {
        interestAdapter?.setUserBean(userBean)
    }

    /**
     * Redraws wealth only under the condition setupRecyclerView used to create the section.
     */
    override fun onWealthChanged() {
        // 更新财务信息
        val flag = presenter.isSelf(playerId)
        if (flag && presenter.isShowWealth()) {
            wealthAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 更新相册
     *
     * @param infoList
     */
    override fun onAlbum(infoList: AlbumProto.AlbumInfo) {
        // An empty album on another player's zone removes both photo sections. On the viewer's own
        // zone it falls through with an empty list, so only the upload tile is shown.
        val length = infoList.pics.size
        if (length == 0) {
            if (!presenter.isSelf(playerId)) {
                delegateAdapter?.removeAdapter(photoTitleAdapter)
                delegateAdapter?.removeAdapter(photoAdapter)
                return
            }
        }

        // presenter.addPhoto decides what each pic adds to the list, so photos.size below counts
        // what was actually kept.
        photos.clear()
        for (i in 0 until length) {
            presenter.addPhoto(photos, infoList.pics[i])
        }

        // The upload tile is appended only on the viewer's own zone and while fewer than eight
        // photos are kept. For example, five kept photos give six items including the tile, and
        // eight give no tile.
        if (photos.size < 8 && presenter.isSelf(playerId)) {
            presenter.addUploadEntry(photos)
        }
        photoAdapter?.setData(photos)

    }

    /**
     * 更新特效
     *
     * @param effectList
     * @param useEffect
     */
    override fun onEffects(effectList: List<EffectBean>, useEffect: EffectBean) {
        // With no effects, the viewer's own zone keeps the title in empty state 15 and drops the
        // grid, while another player's zone drops both.
        if (effectList.isEmpty()) {
            val isMyZone = presenter.isSelf(playerId)
            if (isMyZone) {
                effectTitleAdapter?.setEmptyState(true, 15)
                delegateAdapter?.removeAdapter(effectAdapter)
            } else {
                delegateAdapter?.removeAdapter(effectTitleAdapter)
                delegateAdapter?.removeAdapter(effectAdapter)
            }

        } else {
            effectTitleAdapter?.setEmptyState(false, 15)
            effectAdapter?.setUsingEffect(presenter.getUsingEffect())
            effectAdapter?.setEffects(effectList)
        }
    }

    override fun onEffectOperated(action: Int, rsp_desc: Int) {
        // The adapter always gets the result; the success message below is posted only while this
        // fragment is visible.
        effectAdapter?.onEffectResult(action, rsp_desc)
        if (isVisibleToUser) {
            // Action 0 posts the cancel-success string and action 1 posts the success string, both
            // wrapped in ServiceException events; any other action posts nothing.
            when (action) {
                0 -> EventCenter.post(ServiceException(mActivity.getString(R.string.user_zone_decroate_cancel_success)))
                1 -> EventCenter.post(ServiceException(mActivity.getString(R.string.user_zone_decroate_success)))
                else -> {
                }
            }
        }

    }

    /**
     * 更新送出礼物信息
     */
    override fun onGiftRecords(ezs: Array<ZoneProto.GiftRecord>?) {

        // Only the first record is shown; the sender name is set only on another player's zone and
        // comes from userBean, so it is null if the profile has not arrived yet.
        if (ezs != null && ezs.isNotEmpty()) {
            if (!presenter.isSelf(playerId)) {
                latestGiftAdapter?.setUserName(userBean?.name)
            }
            latestGiftAdapter?.setRecord(ezs[0])
            giftAdapter?.setHasLatestGift(true)
        } else {
            // A null or empty array removes the latest-gift section and tells the gift grid there
            // is no latest gift above it.
            delegateAdapter?.removeAdapter(latestGiftAdapter)
            giftAdapter?.setHasLatestGift(false)
        }


    }

    /**
     * 获取到收到的所有礼物信息
     */
    override fun onGiftWall(giftList: ArrayList<GiftWallBean>) {
        // An empty wall keeps the gift title in empty state 14 and removes the grid; otherwise the
        // title leaves empty state and the grid gets the list.
        if (giftList.size == 0) {
            zoneCardAdapter?.setEmptyState(true, 14)
            delegateAdapter?.removeAdapter(giftAdapter)
        } else {
            zoneCardAdapter?.setEmptyState(false, 14)
            giftAdapter?.setGifts(giftList)
        }
    }

    override fun onIntroRefresh() {
        introAdapter?.refresh()
    }

    override fun onIntimates(list: List<IntimateProto.IntimateFriend>?, sLevel: Int) {
        // The level is stored even when the intimate section was never created, so
        // showIntimateOpenTip still sees it.
        intimateLevel = sLevel
        if (intimateAdapter != null) {
            intimateList.clear()
            // A non-empty list is copied into intimateList and passed with sLevel to
            // setDataWithOffset, and the method returns early.
            if (list != null && !list.isEmpty()) {
                intimateList.addAll(list)
                intimateTitleAdapter?.setEmptyState(false, 10)
                intimateAdapter?.setDataWithOffset(sLevel, intimateList)
                return
            }
            // An empty list keeps the title in empty state 10 on the viewer's own zone and removes
            // it elsewhere; the grid is removed in both cases.
            val isMyZone = presenter.isSelf(playerId)
            if (isMyZone) {
                intimateTitleAdapter?.setEmptyState(true, 10)

            } else {
                delegateAdapter?.removeAdapter(intimateTitleAdapter)
            }
            delegateAdapter?.removeAdapter(intimateAdapter)
        }
    }

    override fun onIntimateDismissed() {
        // Uses the friendId and friendName saved by showDismissFriendConfirm, not values from the
        // result.
        ToastUtil.show("已与" + friendName + "(" + friendId + ")解除挚友关系")

        // Both lists are cleared before the requery, so onIntimates starts from empty when it
        // rebuilds the grid.
        if (intimateAdapter != null) {
            intimateList.clear()
            intimateAdapter?.friendList?.clear()
        }
        presenter.queryIntimates(playerId)
    }

    override fun onTransferGiftResult(isSuccess: Boolean, msg: String) {
        Logger.info("MyZoneActivity", "onTransferGiftResult isSuccess=%b, msg=%s", isSuccess, msg)
        ToastUtil.show(msg)
    }

    override fun dismissBestFriendDialog() {
        // Dismisses only a dialog that exists and is showing, so callers may call this at any
        // time.
        if (bestFriendDialog != null && bestFriendDialog!!.isShowing) {
            bestFriendDialog?.dismiss()
        }
    }

    override fun showDeleteFriendPopup(friendId: Long, friendName: String, x: Int, y: Int) {
        if (friendPopup == null) {
            // The popup is built once and retargeted on each call; it is anchored to the
            // best-friend dialog's content view at x and y with gravity 0.
            friendPopup = DeleteFriendPopup(mActivity, 0)
        }
        friendPopup?.setTarget(friendId, friendName)
        friendPopup?.showAtLocation(bestFriendDialog?.getContentView(), 0, x, y)
    }

    override fun showDismissFriendConfirm(friendId: Long, friendName: String) {
        // Saved for dismissIntimate2 and onIntimateDismissed, which run after the user confirms.
        this.friendId = friendId
        this.friendName = friendName
        val content = getString(R.string.delete_friend_text)
        val spannableStringBuilder = SpannableStringBuilder(content)
        // Colors characters 4 to 8 of the resource string, then everything after the first newline
        // in grey. If the text has no newline, indexOf returns -1, so the grey span starts at 0
        // and covers the whole text.
        spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE70AE")), 4, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")),
                content.indexOf("\n") + 1, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 100 makes the confirm handler call dismissIntimate2.
        pendingAction = 100
        showConfirmDialog(spannableStringBuilder)
    }

    override fun refreshIntimateTitle() {
        intimateTitleAdapter?.notifyDataSetChanged()
    }

    override fun refreshIntimates() {
        intimateAdapter?.notifyDataSetChanged()
    }

    override fun onIntimateTitleChanged(pid: Long, relationName: String) {
        // Every friend whose id matches gets the new title in place, and the grid is notified for
        // each match.
        val size = intimateAdapter?.friendList?.size!!
        for (i in 0 until size) {
            val friendBean = intimateAdapter?.getFriend(i)
            if (friendBean != null && pid == friendBean.friendId) {
                friendBean.intimateTitle = relationName
                intimateAdapter?.notifyDataSetChanged()
            }
        }

        // The open best-friend dialog is patched directly through its type label, so it shows the
        // new title without being rebuilt.
        val bestFriendDetailView = bestFriendDialog?.findViewById<BestFriendDetailView>(R.id.view_best_friend_detail)
        if (bestFriendDetailView != null) {
            val typeLabelView = bestFriendDetailView.findViewById<TextView>(R.id.tv_best_friend_type)
            if (typeLabelView != null) {
                typeLabelView.text = relationName
            }
        }
        // Closes the edit dialog and posts the success message once the titles are updated.
        intimateEditDialog?.dismiss()
        EventCenter.post(ServiceException(getString(R.string.personal_modify_success)))
    }

    override fun showRechargeDialog() {
        // Does nothing unless MyZoneActivity is the top activity of the app stack.
        val stack = BaseApp.gStack
        if (stack.topActivity !is MyZoneActivity) {
            return
        }

        // Resets the edit dialog before the recharge prompt is shown.
        intimateEditDialog?.reset()
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(getString(R.string.certification_dialog_title))
                .setMessage(resources.getString(R.string.room_gift_send_recharge))
                .setPositiveButton("充值") { dialog, which ->
                    val payService = ServiceContainer.get(PayService::class.java)
                    payService.getPayManager().openRecharge(mActivity)
                }
                .setNegativeButton(mActivity.getString(R.string.dialog_cancel), EmptyClickListener)
        builder.show()
    }

    override fun refreshEditDialog() {
        // Pushes fresh relation and custom titles from the presenter only while the edit dialog is
        // showing; a closed dialog is left as it is.
        if (intimateEditDialog != null && intimateEditDialog!!.isShowing) {
            intimateEditDialog!!.setRelationTitles(presenter.getRelationTitles())
            intimateEditDialog!!.setCustomTitles(presenter.getCustomTitles())
        }
    }

    override fun onIntimateChanged() {
        // Uses the same clear-then-requery pattern as onIntimateDismissed, so the grid is rebuilt
        // by onIntimates.
        intimateList.clear()
        intimateAdapter?.friendList?.clear()
        presenter?.queryIntimates(playerId)
    }

    override fun createPresenter(): ZonePresenter2 {
        return ZonePresenter2()
    }

    override fun getContentViewId(): Int {
        return R.layout.user_zone_fragment
    }

    override fun setListener() {

    }

    override fun getContainerViewId(): Int { return 0 }
    override fun needCacheInMemory(): Boolean { return false }

    override fun onBackPressed(): Boolean { return false }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 请求结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to request code 2 with RESULT_OK and non-null data; the loading dialog
        // opened here is closed through dismissUploadDialog.
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {
            presenter.uploadPhoto(data)
            //显示上传对话框
            showUploadDialog()
        }
    }

    private fun showIntimateOpenTip(position: Int) {
        // The position of the tapped slot fixes how many items unlocking needs. For example,
        // position 5 needs 5 - 2 = 3, which is compared with the bag count of item 301.
        val needBougutNum = position - 2
        val bagService = ServiceContainer.get(BagService::class.java)
        val ownIntimateNum = bagService.getBagItemNum(301)

        // With too few items, pendingAction 200 makes confirm open the mall.
        if (needBougutNum > ownIntimateNum) {
            pendingAction = 200
            val string = mActivity.getString(R.string.intimate_open_expend_no_enough_tip)
            val content = String.format(string, needBougutNum)
            showConfirmDialog(content)
        } else {
            // With enough items, pendingAction becomes intimateLevel + 1. For example, level 1
            // gives 2, which confirm treats as adding a slot; a result above 3 matches no branch,
            // so confirm only closes the dialog.
            pendingAction = intimateLevel + 1
            val string = mActivity.getString(R.string.intimate_open_expend_tip)
            val format = String.format(string, needBougutNum)
            showConfirmDialog(format)
        }
    }

    /**
     * A stateless singleton used as the recharge dialog's negative button; the AlertDialog closes
     * itself when that button is pressed.
     */
    private object EmptyClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {

        }
    }

    private fun showConfirmDialog(content: CharSequence) {
        if (commonDialog == null) {
            // The listener is bound once and reused, and it reads pendingAction when confirm is
            // pressed.
            commonDialog = CommonDialog(mActivity, object : CommonDialog.DialogListener {
                override fun onConfirm() {
                    if (pendingAction == 100) {
                        dismissIntimate2()
                    } else if (pendingAction == 1
                            || pendingAction == 2
                            || pendingAction == 3) {
                        addIntimateSlot2()
                    } else if (pendingAction == 2000
                            || pendingAction == 2001
                            || pendingAction == 301
                            || pendingAction == 2004) {
                        buyGiftGoods(pendingAction)
                    } else if (pendingAction == 200) {
                        ARouter.getInstance().build("/user/ui/mall/UserMallActivity").navigation()
                    }
                    // Reset after every confirm, so a later dialog never reruns an old action.
                    pendingAction = -1

                    if (commonDialog != null && commonDialog?.isShowing!!) {
                        commonDialog?.dismiss()
                    }
                }

                override fun onCancel() {
                    if (commonDialog != null && commonDialog!!.isShowing) {
                        commonDialog?.dismiss()
                    }
                }
            })
        }
        // The texts and the content are set on every show, because the one dialog instance serves
        // every confirm case.
        commonDialog?.setConfirmText("确定")
        commonDialog?.setCancelText("取消")
        commonDialog?.setContent(content)
        // With outside touches disabled, only the two buttons can close the dialog.
        commonDialog?.setCanceledOnTouchOutside(false)
        commonDialog?.show()
    }

    private fun buyGiftGoods(key: Int) {
        Logger.debug("MyZoneActivity", "sendSCS bug goods key=%d", key)
        // The key is the gift id taken from pendingAction; if the mall has no matching goods, the
        // purchase stops with a toast.
        val goods = ServiceContainer.get(MallService::class.java).getGoodsByGiftId(key)
        if (goods == null) {
            ToastUtil.show("购买失败，请稍后再试")
            return
        }
        val userService = ServiceContainer.get(UserService::class.java)
        val userSession = userService.userSession
        val profile = userSession.masterProfile
        val ownGold = profile.gold
        val costGold = goods.price
        // Compares the goods price with the gold in the master profile and buys a single unit only
        // when the gold covers it.
        if (costGold > ownGold) {
            ToastUtil.show("金币不足, 请充值")
            return
        }
        ServiceContainer.get(MallService::class.java).buyGoods(goods.id, 1)
    }

    private fun addIntimateSlot2() {
        val intimateService = ServiceContainer.get(IIntimateService::class.java)
        intimateService.addIntimateSlot()
    }

    private fun dismissIntimate2() {
        // Closes the best-friend dialog before asking the service to end the relation with the
        // friendId saved earlier.
        dismissBestFriendDialog()

        val intimateService = ServiceContainer.get(IIntimateService::class.java)
        intimateService.dismissIntimate(friendId, 0)
    }

    private fun showUploadDialog() {
        // The loading dialog is built once and reused for every later upload.
        if (uploadDialog == null) {
            uploadDialog = LoadingDialog(mActivity, mActivity.getString(R.string.common_upload_tips))
        }
        uploadDialog?.show()
    }

    override fun dismissUploadDialog() {
        uploadDialog?.dismiss()
    }

    /**
     * Success and failure both requery user info, so the zone shows the server's current profile
     * either way.
     */
    override fun onUploadSuccess(res: UploadApi.Result) {
        presenter?.queryUserInfo(playerId)
    }

    override fun onUploadFail(message: String?) {
        presenter?.queryUserInfo(playerId)
    }

    companion object
}
