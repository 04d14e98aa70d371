/*
 * Drives the egg panel: requests go through the EggMgr of the egg service, fetched on each use,
 * and answers arrive as EggEvents on the main thread, where the view and the presenter's flags are
 * updated. hitting is set before each hit request and cleared by the crack or crack-fail answer;
 * after a crack, auto-hit schedules the next single hit after a delay. The special egg's seconds
 * come from the session and tick down through EggCountDownTimer, and the egg info is reloaded when
 * they end.
 */
package com.prinovik.app.egg.ui

import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.BasePresenter
import com.prinovik.app.egg.rank.EggCountDownTimer
import com.prinovik.app.egg.serviceapi.EggEvent
import com.prinovik.app.egg.serviceapi.EggService
import com.prinovik.app.egg.serviceapi.bean.EggGiftMsg
import com.vallebex.paopao.service.bag.BagService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * The egg panel's presenter: sends the hits through the egg service and hands the answers to the
 * panel; keeps auto-hit going while there are hammers and counts down the special egg.
 */
class EggPresenter : BasePresenter<EggViewContract>(), EggCountDownTimer.TimerCallback {
    private var autoHit = false
    /**
     * True from a hit request until its crack or crack-fail event; autoHitNext sends nothing while
     * it is set.
     */
    private var hitting = false
    /**
     * Seconds left of the special egg, set from the session by startCountdown and lowered on each
     * tick; 125 shows as 02:05, and 0 means no special time.
     */
    private var specialLeft = 0
    private var timer: EggCountDownTimer<EggPresenter>? = null

    private val service: EggService
        get() = ServiceContainer.get(EggService::class.java)

    fun isAutoHit() = autoHit

    fun setAutoHit(auto: Boolean) {
        autoHit = auto
    }

    fun isHitting() = hitting

    fun hammerCount() = ServiceContainer.get(BagService::class.java).hummerNum

    fun hit() = hitMultiple(1)

    fun hitMultiple(times: Int) {
        hitting = true
        service.eggMgr.hit(times)
    }

    fun refreshEggs() = service.eggMgr.loadEggInfo()

    fun loadEggData() {
        service.eggMgr.loadEggInfo()
        service.eggMgr.queryCrackLog()
    }

    fun eggType() = service.eggSession.eggInfo.businessType

    fun setEggType(type: Int) {
        service.eggSession.eggInfo.businessType = type
    }

    /**
     * The special egg's time left as "mm:ss".
     */
    fun specialCountdown(): String = String.format(Locale.ROOT, "%02d:%02d", specialLeft / 60, specialLeft % 60)

    fun maxProgress() = service.eggSession.eggInfo.eggShift.maxNum

    fun currentProgress() = service.eggSession.eggInfo.eggShift.num

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEggInfo(event: EggEvent.EggInfoEvent) {
        val view = getView() ?: return
        startCountdown()
        view.setHammerNum(hammerCount())
        view.onEggRefresh(service.eggSession.eggInfo.eggShift)
        view.onDataLoaded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCrackLog(event: EggEvent.CrackLogEvent) {
        getView()?.onCrackLogReceived(event.res)
    }

    /**
     * A single hit shows its prize, a multi-hit its result. A full progress turns the egg special
     * (the panel switches the type when its animation is done); an egg the server turned back is
     * switched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCrack(event: EggEvent.CrackEvent) {
        hitting = false
        val view = getView() ?: return
        val result = event.result
        view.setHammerNum(hammerCount())
        if (event.times == 1) {
            view.onEggRewardReceived(EggGiftMsg(result.awards.toList()))
        } else {
            view.onCrackTimesResult(result)
        }
        // The type in the answer, or the session's type when the answer has no info. Session 0 and
        // answer 1 start the countdown and the special animation without switching the type;
        // session 1 and answer 0 switch back and refresh the egg; two equal types of 0 only move
        // the progress, and two of 1 change nothing.
        val type = result.info?.eggType ?: eggType()
        if (type == 1 && eggType() == 0) {
            startCountdown()
            view.onSpecialStart()
        } else if (type != eggType()) {
            setEggType(type)
            view.onEggRefresh(service.eggSession.eggInfo.eggShift)
        } else if (type == 0) {
            view.onEggShiftChanged(service.eggSession.eggInfo.eggShift)
        }
        // autoHitNext checks autoHit and hitting again when it runs, since a fail or the panel may
        // change them during the wait.
        if (autoHit) {
            launch(delayMillis = AUTO_HIT_DELAY) { autoHitNext() }
        }
    }

    private fun autoHitNext() {
        val view = getView() ?: return
        if (!autoHit || hitting) {
            return
        }
        // With no hammers left, auto-hit ends and the panel redraws its buttons and shows the
        // no-hammer prompt instead of hitting.
        if (hammerCount() <= 0) {
            autoHit = false
            view.refreshButtons()
            view.showNoHammer()
            return
        }
        hit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCrackFail(event: EggEvent.CrackFailEvent) {
        // Both flags are cleared before the view check, so a refused hit stops auto-hit even when
        // no panel is attached.
        hitting = false
        autoHit = false
        val view = getView() ?: return
        view.resetEggStatus()
        view.refreshButtons()
        if (event.code == NO_HAMMER) {
            view.showNoHammer()
        } else {
            toast(event.msg)
        }
    }

    /**
     * Any running timer is cancelled first, so a reload restarts the countdown from the session's
     * new value; a value of 0 or less leaves no timer.
     */
    private fun startCountdown() {
        timer?.cancel()
        timer = null
        specialLeft = service.eggSession.eggInfo.specialLeft
        if (specialLeft > 0) {
            // The total is specialLeft seconds in ms, for example 90 s gives 90000 ms, with one
            // tick a second; the 1 comes back as type in onTick2 and onFinish2, which ignore it.
            timer = EggCountDownTimer(1, specialLeft * 1000L, 1000L, this).also { it.start() }
        }
    }

    override fun onTick2(type: Int, leftTime: Int) {
        specialLeft = leftTime
        getView()?.refreshSpecialCountdown()
    }

    /**
     * The egg info is reloaded from the server; its EggInfoEvent then restarts the countdown from
     * the session's new value.
     */
    override fun onFinish2(type: Int) {
        specialLeft = 0
        refreshEggs()
    }

    /**
     * With autoHit false, an auto-hit still pending returns without hitting, and the cancelled
     * timer sends no more ticks.
     */
    override fun onDestroy() {
        timer?.cancel()
        autoHit = false
        super.onDestroy()
    }

    companion object {
        /**
         * The server's code for a hit with too few hammers.
         */
        const val NO_HAMMER = 3201
        /**
         * Milliseconds between a crack answer and the next auto hit.
         */
        private const val AUTO_HIT_DELAY = 1500L
    }
}
