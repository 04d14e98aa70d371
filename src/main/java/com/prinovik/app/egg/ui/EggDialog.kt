/*
 * Drives the egg-cracking panel: a looping Lottie egg, a hammer count, a crack-log banner and
 * buttons for single, 10x, 50x and automatic hits. Clicks go to EggPresenter, which answers
 * through the EggViewContract callbacks. A single-hit reward arrives in onEggRewardReceived and a
 * batch result in onCrackTimesResult; each plays a crack segment, and when that segment ends the
 * panel returns to the idle loop through playEggAnimation. The batch result is then passed with
 * curTimes to EggService. The presenter's eggType picks the layout and the Lottie file: 0 gives
 * the normal look with a progress bar, and 1 gives the special look with a countdown. The fields
 * bitmap, defaultBitmap and assetId carry the prize image into the egg's image asset.
 */
package com.prinovik.app.egg.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieImageAsset
import com.alibaba.android.arouter.launcher.ARouter
import com.lansabex.utils.lottie.LottieManager
import com.lansabex.utils.lottie.LottieUtils
import com.vallebex.paopao.service.app.ImageUrls
import com.vallebex.paopao.service.bag.BagService
import com.vallebex.paopao.service.gift.GiftService
import com.vallebex.paopao.service.gift.data.GiftsBean
import com.kerry.image.loader.BitmapCallback
import com.kerry.image.loader.ImageLoader
import com.prinovik.app.egg.AnimCallback
import com.prinovik.app.egg.R
import com.prinovik.app.egg.rank.EggRankDialog
import com.prinovik.app.egg.serviceapi.EggService
import com.prinovik.app.egg.serviceapi.bean.EggGiftMsg
import com.prinovik.app.room.event.RoomEvent
import com.prinovik.app.utils.helper.ActivityHelper
import com.dalvenix.core.EventDispatcher
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.mvp.BaseMvpLayout
import com.dalvenix.core.util.NetworkUtil
import com.dalvenix.core.util.RepeatClickFilter
import kotlinx.android.synthetic.main.egg_dialog2.view.*
import proto.nano.EggProto.CrackLog
import proto.nano.EggProto.CrackLogResponse
import proto.nano.EggProto.CrackResult
import proto.nano.EggProto.EggAward
import proto.nano.EggProto.EggShift

class EggDialog : BaseMvpLayout<EggPresenter>, AnimCallback, EggViewContract {
    /**
     * Lottie composition for the idle and crack loop while eggType is 0.
     */
    private val mainLottiePath = "egg_lottie_main/data.json"
    /**
     * Lottie composition used while eggType is 1.
     */
    private val specialLottiePath = "egg_lottie_special/data.json"
    /**
     * Glow animation shown over the progress bar once progress passes 30% of the maximum.
     */
    private val progressLottiePath = "egg_lottie_progress/data.json"
    /**
     * Composition most recently chosen by playEggAnimation or playCrackAnimation. Both set it only
     * for eggType 0 or 1, so any other type keeps the previous file.
     */
    var lottieFileUrl = mainLottiePath
    /**
     * Id of the "img_0.png" image asset, recorded during a crack play without a result.
     * onEggRewardReceived needs it to swap the prize icon into the running animation.
     */
    var assetId: String? = null
    /**
     * Prize image drawn into that asset. It is reset to defaultBitmap when no gift can be found.
     */
    var bitmap: Bitmap? = null
    /**
     * The composition's own image for that asset, fetched again on every crack play that has no
     * result.
     */
    var defaultBitmap: Bitmap? = null
    /**
     * Rank dialog, created on the first tvRank click and reused afterwards. onDestroy unregisters
     * its event bus.
     */
    private var eggHelper: EggRankDialog? = null
    /**
     * Backing list handed to the banner adapter. onCrackLogReceived changes it in place, so the
     * adapter keeps the same reference.
     */
    private val crackLogs = mutableListOf<CrackLog>()
    private lateinit var mContext: Context
    // 缓存这一次的请求次数
    var curTimes = 0
    /**
     * Holds the last batch result until sendCrackResult clears it. If it is still set when the
     * special transformation finishes, the delayed block sends it.
     */
    var crackTimesRes: CrackResult? = null

    constructor(context: Context) : super(context) {
        mContext = context
    }

    override fun createPresenter(): EggPresenter {
        return EggPresenter()
    }

    override fun initViews() {
        val banner = this.bannerView
        if (banner != null) {
            banner.setAutoPlay(false)
            banner.setLoop(true)
            banner.setIndicatorPosition(0)
            // onCrackLogReceived treats a non-null adapter as the sign that this setup has run.
            banner.setAdapter(CrackLogBannerAdapter(crackLogs))
        }
        refreshTips()

        // 活动入口
        initEggEntrance()
    }


    /**
     * The entrance is shown only when the theme map has a non-empty "enterImg". The "enterUrl" key
     * is read at click time, and a null or empty URL makes the click do nothing.
     */
    private fun initEggEntrance() {
        val eggSession = ServiceContainer.get(EggService::class.java).eggSession
        val eggConfigData = eggSession.eggConfigInfo
        val eggThemeMap = eggConfigData.eggThemeBeanMap
        val bannerImage = eggThemeMap["enterImg"] as String?
        if (bannerImage.isNullOrEmpty()) {
            this.eggActivityEntrance.visibility = View.GONE
        } else {
            this.eggActivityEntrance.visibility = View.VISIBLE
            ImageLoader.getInstance().displayImage(this.eggActivityEntrance, ImageUrls.getFullUrl(bannerImage))
            this.eggActivityEntrance.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // 防重复点击
                    if (RepeatClickFilter().isRepeatClick(this@EggDialog.eggActivityEntrance, 500)) {
                        return
                    }
                    val url = eggThemeMap["enterUrl"] as String?
                    if (url.isNullOrEmpty()) {
                        // Nothing todo
                    } else {
                        ARouter.getInstance().build("/common/webview/XWebViewActivity")
                            .withString("url", url).navigation()
                    }
                }
            })
        }
    }

    override fun bindListeners() {
        // If auto hitting is on, this turns it off, reloads the eggs and shows a toast. The
        // EggEmptyAreaClick event is posted in both cases.
        this.eggEmptyLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mPresenter.isAutoHit()) {
                    presenter.setAutoHit(false)
                    mPresenter.refreshEggs()
                    ToastUtil.show(mContext.getString(R.string.egg_mini_toast))
                }
                EventDispatcher.post(RoomEvent.EggEmptyAreaClick())
            }

        })
        // refreshButtons makes the egg unclickable during auto hit, so this single hit only fires
        // in manual mode.
        this.animationView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startHitEgg2()
            }

        })
        this.tvHummerNum.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showHammerDialog()
            }
        })
        this.ivAddHummer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showHammerDialog()
            }

        })
        this.tvRank.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startEggTask()
            }
        })
        // A tap on the auto button stops auto hit if it is running. Otherwise the tap is ignored
        // while a hit is in flight; if no hit is in flight, auto hit is switched on and the first
        // hit starts here.
        this.ivAutoPlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (presenter.isAutoHit()) {
                    stopAutoHit()
                } else {
                    if (presenter.isHitting()) {
                        return
                    }
                    presenter.setAutoHit(true)
                    startHitEgg2()
                }
            }
        })
        this.tvMore.setOnClickListener(MoreClickListener)
        this.tvRewardPool.setOnClickListener(RewardPoolClickListener)

        this.ivHit10.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tryHit(10)
            }
        })
        this.ivHit50.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tryHit(50)
            }
        })
    }

    /**
     * Any running auto hit is stopped before a batch. The batch needs at least as many hammers as
     * hits. For example, 7 hammers with tryHit(10) gives 7 < 10, so the hammer dialog opens, no
     * request is sent and curTimes stays unchanged.
     */
    private fun tryHit(times: Int) {
        // 停止自动播放
        stopAutoHit()

        if (presenter.hammerCount() < times) {
            showNoHammer()
            return
        }

        curTimes = times
        presenter.hitMultiple(times)
    }

    /**
     * Called from initViews. It shows the tips, updates the hammer text, syncs the buttons, asks
     * the presenter for egg data and restarts the idle loop.
     */
    fun refreshTips() {
        val tipsView = this.tipsView
        tipsView.visibility = View.VISIBLE

        updateHammerNum()
        refreshButtons()
        presenter.loadEggData()
        playEggAnimation()
    }

    /**
     * A null response, or a banner that has no adapter yet, is ignored. Otherwise the logs replace
     * the old contents, so an empty crackLog array clears the banner.
     */
    override fun onCrackLogReceived(res: CrackLogResponse?) {
        if (res == null) {
            return
        }
        val banner = this.bannerView
        if (banner == null || banner.adapter == null) {
            return
        }
        crackLogs.clear()
        val list = res.crackLog
        if (list.isNotEmpty()) {
            crackLogs.addAll(list.toList())
        }
        banner.adapter.notifyDataSetChanged()
    }

    /**
     * Reads the count from BagService and formats it with egg_hammer_num. setHammerNum later
     * writes a bare number to the same view.
     */
    private fun updateHammerNum() {
        val tvHammer = tvHummerNum

        val bagService = ServiceContainer.get(BagService::class.java)
        tvHammer.text = getResources().getString(R.string.egg_hammer_num, bagService.hummerNum)
    }

    /**
     * With zero hammers this opens the hammer dialog and turns off auto hit. Without a network
     * connection, only the buttons are refreshed and no request is sent.
     */
    private fun startHitEgg2() {
        Logger.info("EggView", "Egg hit >> startHitEgg()")

        if (presenter.hammerCount() <= 0) {
            showNoHammer()
            if (presenter.isAutoHit()) {
                presenter.setAutoHit(false)
                refreshButtons()
            }
            Logger.warn("EggView", "Egg hit >> hammer num < 0")
            return
        }
        refreshButtons()
        Logger.debug("Egg hit >> 砸蛋--开始砸蛋-------")
        val isHasNetWork = NetworkUtil.isHasNetwork(context)
        Logger.debugFormat("EggView", "Egg hit >> isHasNetwork = %b.", *arrayOf<Any?>(isHasNetWork))
        if (isHasNetWork) {
            presenter.hit()
        }
    }

    /**
     * Does nothing when auto hit is off. Otherwise it makes the egg clickable again and swaps the
     * auto icon back.
     */
    private fun stopAutoHit() {
        Logger.info("EggView", "Egg hit >> 停止自动砸蛋")
        val isAutoHit = presenter.isAutoHit()
        if (!isAutoHit) {
            return
        }
        presenter.setAutoHit(false)
        val animationView = this.animationView
        animationView.isClickable = true
        refreshButtons()
    }

    override fun onDataLoaded() {}

    override fun onStatus(status: Int) {}

    /**
     * The rank dialog is unregistered only if it was ever opened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (eggHelper != null) {
            eggHelper!!.unregisterEventBus()
        }
    }

    protected override fun onHide() {

    }

    /**
     * egg_dialog2 supplies every view that is reached through the synthetic import.
     */
    override fun getContentViewId(): Int {
        return R.layout.egg_dialog2
    }

    private fun startEggTask() {
        if (eggHelper == null) {
            eggHelper = EggRankDialog(context)
        }
        eggHelper?.show()
    }

    /**
     * Starts the transformation. The switch to eggType 1 happens in its delayed block.
     */
    override fun onSpecialStart() {
        changeToSpecialAnimation()
    }

    override fun refreshSpecialCountdown() {
        val tvSpecialCountdown = this.tvSpecialCountdown
        tvSpecialCountdown.text = presenter.specialCountdown()
    }

    /**
     * The egg is tappable only outside auto hit. eggType 1 shows the 50x button with special
     * icons, and 0 hides it with the normal 10x icon. Any other type leaves both hit buttons as
     * they were.
     */
    override fun refreshButtons() {
        val animationView = this.animationView
        //如果不是自动砸蛋 则设置为可点击
        animationView.isClickable = !presenter.isAutoHit()
        if (!presenter.isAutoHit()) {
            this.ivAutoPlay.setBackgroundResource(R.drawable.egg_icon_auto_hit)
        } else {
            this.ivAutoPlay.setBackgroundResource(R.drawable.egg_icon_stop_auto_hit)
        }
        val eggType = presenter.eggType()
        if (eggType != 0) {
            if (eggType == 1) {
                this.ivHit50.visibility = View.VISIBLE
                this.ivHit10.setBackgroundResource(R.drawable.egg_icon_special_hit_10)
                this.ivHit50.setBackgroundResource(R.drawable.egg_icon_special_hit_50)
            }
        } else {
            this.ivHit50.visibility = View.GONE
            this.ivHit10.setBackgroundResource(R.drawable.egg_icon_normal_hit_10)
        }
    }

    override fun onHammerChanged(hammerNum: Int) {
    }

    /**
     * The eggShift argument is not used; the layout and animation are rebuilt from the presenter's
     * state.
     */
    override fun onEggRefresh(eggShift: EggShift?) {
        refreshButtons()
        playEggAnimation()
    }

    /**
     * Resizes the progress bar from the shift's maxNum and num.
     */
    override fun onEggShiftChanged(eggShift: EggShift) {
        editProgressBarRes(eggShift.maxNum.toInt(), eggShift.num.toInt())
    }

    override fun showNoHammer() {
        showHammerDialog()
    }

    /**
     * Needs a hosting activity and builds a new HammerDialog on each call.
     */
    override fun showHammerDialog() {
        val supportActivity = this.activity
        if (supportActivity != null) {
            val hammerDialog = HammerDialog(supportActivity)
            hammerDialog.show()
        }
    }

    /**
     * A gift id of 0 is looked up as 33. If no gift is found, the image falls back to
     * defaultBitmap and no crack animation is started. When a gift is found, the icon load is
     * asynchronous and the crack animation starts right away, so the icon may be swapped in after
     * playback has begun.
     */
    override fun onEggRewardReceived(eggRewardBean: EggGiftMsg?) {
        var giftInfo: GiftsBean? = null
        val awardList = eggRewardBean?.awardList
        val crackEggId = if (awardList == null || awardList.size == 0) -1 else findGiftId(awardList)
        if (crackEggId != -1) {
            val service = ServiceContainer.get(GiftService::class.java)
            giftInfo = service.giftDataManager.findGift(if (crackEggId == 0) 33 else crackEggId)
        } else {
            Logger.info("EggView", " crack_test_eggHelper awardId 为空！ crackEggRecord: $eggRewardBean")
        }
        if (giftInfo == null) {
            this.bitmap = this.defaultBitmap
        } else {
            ImageLoader.getInstance().loadBitmap(giftInfo.giftIcon, object : BitmapCallback {
                override fun onLoaded(bitmap: Bitmap?) {
                    var mutable: Bitmap? = null
                    // The loaded bitmap is copied as mutable with the same config; if the copy is
                    // null, the original bitmap is kept.
                    mutable = if (bitmap != null) bitmap.copy(bitmap.config, true) else null
                    this@EggDialog.bitmap = mutable ?: bitmap

                    // updateBitmap replaces the image of the recorded asset in the animation that
                    // is already running.
                    if (assetId != null && animationView != null) {
                        animationView.updateBitmap(assetId, this@EggDialog.bitmap)
                    }
                }

                override fun onFailed(code: Int) {}

            })
            playCrackAnimation()
        }
    }

    /**
     * The result is kept in crackTimesRes and also passed to the crack listener, which sends it
     * when the segment ends.
     */
    override fun onCrackTimesResult(crackResult: CrackResult?) {
        this.crackTimesRes = crackResult
        playCrackAnimation(crackResult)
    }

    /**
     * eggType 0 loops the main file over frames 1–74 with the progress layout. eggType 1 loops the
     * special file over frames 1–99 with the special layout. Any other type keeps the current file
     * with end frame 74.
     */
    private fun playEggAnimation() {
        val eggType = presenter.eggType()
        var end = 74
        if (eggType != 0) {
            if (eggType == 1) {
                lottieFileUrl = specialLottiePath
                showSpecialLayout()
                end = 99
            }
        } else {
            lottieFileUrl = mainLottiePath
            end = 74
            showProgressLayout()
        }
        // Tips stay hidden during auto hit; in other modes, the crack animation's start hides
        // them.
        if (!mPresenter.isAutoHit()) {
            this.tipsView.visibility = View.VISIBLE
        }
        // Removes the crack listener from playCrackAnimation so that its end handler cannot fire
        // again on the idle loop.
        animationView.removeAllAnimatorListeners()
        animationView.removeAllUpdateListeners()
        LottieUtils.playAnimation(this.animationView, context, lottieFileUrl, -1, 1, end)
    }

    /**
     * 普通状态下的布局
     */
    private fun showProgressLayout() {
        // Sizes the bar from the presenter's progress, then hides the special badge and countdown.
        editProgressBarRes(presenter.maxProgress(), presenter.currentProgress())
        this.ivInSpecial.visibility = View.GONE
        this.tvSpecialCountdown.visibility = View.GONE

        this.clProgress.visibility = View.VISIBLE
        this.ivSmallIcon.setImageResource(R.drawable.egg_small_icon)
        refreshButtons()
        this.clEggRoot.setBackgroundResource(R.drawable.egg_view_bg3)
    }

    /**
     * 特殊状态下的布局
     */
    private fun showSpecialLayout() {
        // Hides the progress bar in favour of the badge and countdown, then fills in the countdown
        // text.
        this.ivInSpecial.visibility = View.VISIBLE
        this.tvSpecialCountdown.visibility = View.VISIBLE
        this.clProgress.visibility = View.GONE
        this.ivSmallIcon.setImageResource(R.drawable.egg_small_special_icon)
        refreshButtons()
        this.clEggRoot.setBackgroundResource(R.drawable.egg_view_bg_special)
        refreshSpecialCountdown()
    }

    /**
     * Frame ranges: for eggType 0, frames 76–86 with a result and 76–114 without. For eggType 1,
     * frames 101–114 with a result and 101–150 without. Other types play 76–114 of the current
     * file. When the segment ends, the listener sends any result and goes back to the idle loop.
     */
    private fun playCrackAnimation(crackResult: CrackResult? = null) {
        val lottie = this.animationView
        var frameBegin: Int
        var frameEnd: Int
        lottie.removeAllAnimatorListeners()
        lottie.duration
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                if (crackResult != null) {
                    sendCrackResult(crackResult)
                }
                playEggAnimation()
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                tipsView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

        })
        val eggType = presenter.eggType()
        if (eggType != 0) {
            when (eggType) {
                1 -> {
                    lottieFileUrl = specialLottiePath
                    frameBegin = 101
                    frameEnd = if (crackResult == null) 150 else 114
                }
                else -> {
                    frameBegin = 76
                    frameEnd = 114
                }
            }
        } else {
            lottieFileUrl = mainLottiePath
            frameBegin = 76
            frameEnd = if (crackResult != null) 86 else 114
        }
        if (crackResult != null) {
            LottieManager.clearMemory(context)
        }
        // onComposition stores the composition's info, so fetchBitmap can fall back to the
        // composition's own image delegate.
        LottieUtils.playAnimation(this.animationView, context, lottieFileUrl, 0, frameBegin, frameEnd, true, object : LottieUtils.ImageDelegate {
            private var dataInfo: LottieManager.LottieDataInfo? = null
            override fun onComposition(dataInfo: LottieManager.LottieDataInfo) {
                this.dataInfo = dataInfo
            }

            override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
                var bitmap: Bitmap? = null
                val loopFileName = asset?.fileName
                // Only "img_0.png" is overridden; every other asset comes from the composition's
                // delegate.
                if (loopFileName != "img_0.png") {
                    return this.dataInfo?.imageAssetDelegate?.fetchBitmap(asset)
                }
                // A play carrying a result gets no bitmap for this asset.
                if (crackResult != null) {//说明是砸蛋状态
                    return null
                } else {
                    // Records the asset id and refreshes defaultBitmap, then draws the prize
                    // bitmap if one is set and the composition image if not.
                    assetId = asset?.id
                    if (context == null) {
                        bitmap = this.dataInfo?.imageAssetDelegate?.fetchBitmap(asset)
                        return bitmap
                    }
                    defaultBitmap = this.dataInfo?.imageAssetDelegate?.fetchBitmap(asset)
                    bitmap = this@EggDialog.bitmap ?: this.dataInfo?.imageAssetDelegate?.fetchBitmap(asset)
                    return bitmap
                }
            }
        })
    }

    /**
     * 把结果传递给服务层
     */
    private fun sendCrackResult(crackResult: CrackResult?) {
        val eggSession = ServiceContainer.get(EggService::class.java)
        eggSession.eggMgr.notifyCrackResult(crackResult, curTimes)
        this.crackTimesRes = null
    }

    override fun setHammerNum(hammerNum: Int) {
        this.tvHummerNum.text = hammerNum.toString()
    }

    /**
     * Makes the egg clickable again whatever the auto-hit state.
     */
    override fun resetEggStatus() {
        Logger.debug("onResetEggStatus")
        this.animationView.isClickable = true
    }

    /**
     * A single award yields its giftId, or -1 if the entry is null. With several awards, the first
     * one that is not free wins; for example [free 5, paid 12, paid 20] gives 12. An empty list or
     * all-free awards give -1.
     */
    private fun findGiftId(list: List<EggAward?>): Int {
        var giftId: Int
        giftId = -1
        if (list.size == 1) {
            giftId = list.get(0)?.giftId ?: -1
        } else if (list.size > 1) {
            for (awardBean in list!!) {
                if (!awardBean!!.isFree) {
                    giftId = awardBean.giftId
                    return giftId
                }
            }
        }
        if (giftId == -1) {
            Logger.info("EggView", "giftid=" + giftId)
        }
        return giftId
    }

    //控制进度条的
    private fun editProgressBarRes(maxProgress: Int, progress: Int) {
        Logger.info(getTAG(), "[EggControl] > initProgressBar(" + progress + ")  maxProgress:" + maxProgress + "progress :" + progress)
        val num = progress
        val maxNum = maxProgress
        val rateLine = this.vProgress
        val params = rateLine.layoutParams as ConstraintLayout.LayoutParams
        val rate = num.toFloat() * 0.8f / maxNum
        params.matchConstraintPercentWidth = if (rate > 0.8f) 0.8f else rate
        rateLine.layoutParams = params

        if (num.toFloat() / maxNum > 0.3f) {
            val nu = this.progressAnimationView
            nu.visibility = View.VISIBLE
            LottieUtils.playAnimation(nu, context, progressLottiePath, -1)
        } else {
            val nu = this.progressAnimationView
            nu.visibility = View.GONE
            nu.cancelAnimation()
        }

    }

    /**
     * 变形动画
     */
    private fun changeToSpecialAnimation() {

        Logger.info(getTAG(), "changeToSpecialAnimation")
        ActivityHelper.postDelayed(this, 1500, {
            presenter.setEggType(1)
            playEggAnimation()

            val ivStar = ivStar
            ivStar.rotation = 0F
            ivStar.scaleX = 1F
            ivStar.scaleY = 1F

            if (crackTimesRes != null) {
                sendCrackResult(crackTimesRes)
            }
        })

        val rotate = ObjectAnimator.ofFloat(this@EggDialog.ivStar, "rotation", 0f, 270f)
        val ivStarHeight = ObjectAnimator.ofFloat(this@EggDialog.ivStar, "ScaleY", 1f, 1f, 1.5f)
        val ivStarWidth = ObjectAnimator.ofFloat(this@EggDialog.ivStar, "ScaleX", 1f, 1f, 1.5f)
        rotate.duration = 1000
        ivStarHeight.duration = 1000
        ivStarWidth.duration = 1000

        val clHeight = ObjectAnimator.ofFloat(this@EggDialog.clEggRoot, "ScaleY", 1f, 1.2f, 1f)
        val clWidth = ObjectAnimator.ofFloat(this@EggDialog.clEggRoot, "ScaleX", 1f, 1.2f, 1f)
        val clAlpha = ObjectAnimator.ofFloat(this@EggDialog.clEggRoot, "alpha", 1f, 0.5f, 1f)
        clHeight.duration = 1000
        clWidth.duration = 1000
        clAlpha.duration = 1000

        val animSet = AnimatorSet()
        animSet.play(rotate).with(ivStarHeight).with(ivStarWidth)
        // after(rotate) starts the root pulse only once the star's rotation group has finished.
        animSet.play(clHeight).with(clWidth).with(clAlpha).after(rotate)
        animSet.start()

    }


}
