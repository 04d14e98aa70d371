package com.prinovik.app.egg.ui

import com.prinovik.app.egg.serviceapi.bean.EggGiftMsg
import proto.nano.EggProto.CrackLogResponse
import proto.nano.EggProto.CrackResult
import proto.nano.EggProto.EggShift

/**
 * What EggPresenter tells the egg panel.
 */
interface EggViewContract {
    fun onCrackLogReceived(res: CrackLogResponse?)

    fun onDataLoaded()

    fun onStatus(status: Int)

    /**
     * The progress is full: the egg turns special.
     */
    fun onSpecialStart()

    fun refreshSpecialCountdown()

    fun refreshButtons()

    fun onHammerChanged(hammerNum: Int)

    fun onEggRefresh(eggShift: EggShift?)

    fun onEggShiftChanged(eggShift: EggShift)

    fun showNoHammer()

    fun showHammerDialog()

    /**
     * The prizes of a single hit.
     */
    fun onEggRewardReceived(eggRewardBean: EggGiftMsg?)

    /**
     * The result of a multi-hit.
     */
    fun onCrackTimesResult(crackResult: CrackResult?)

    fun setHammerNum(hammerNum: Int)

    fun resetEggStatus()
}
