/*
 * Builds a dialog over the reward pool and the own-records lists, with two tab buttons that each
 * show one list and hide the other. It then requests the pool and the current page of records
 * through EggMgr; loading more on the records list asks for the next page.
 */
package com.prinovik.app.egg.ui.rewardpool

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceContainer
import com.prinovik.app.egg.R
import com.prinovik.app.egg.serviceapi.EggService
import com.prinovik.app.egg.ui.myrewards.MyRewardListView
import com.prinovik.app.egg.ui.probability.RewardProbabiiltyView

/**
 * The reward pool and the player's own winning records, one tab each.
 */
class RewardPoolDialog {
    /**
     * The last page requested, starting at 0 and raised by each load-more; show does not reset it,
     * so it is kept across calls on the same instance.
     */
    private var page = 0

    /**
     * Shows over the activity, or the one on top when it is null.
     */
    fun show(activity: Activity?) {
        val host = activity ?: BaseApp.gStack.topActivity() ?: return
        val dialog = Dialog(host)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.egg_reward_pool)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pool = dialog.findViewById<RewardProbabiiltyView>(R.id.rvRewardPool)
        val mine = dialog.findViewById<MyRewardListView>(R.id.rvMyRewards)
        val eggMgr = ServiceContainer.get(EggService::class.java).eggMgr
        // Each load-more raises page before requesting, so after page 0 the next request is page
        // 1.
        mine.setLoadData {
            page++
            eggMgr.queryMyCrackLog(page)
        }
        dialog.findViewById<View>(R.id.tvPoolTab).setOnClickListener {
            pool.visibility = View.VISIBLE
            mine.visibility = View.GONE
        }
        dialog.findViewById<View>(R.id.tvMineTab).setOnClickListener {
            pool.visibility = View.GONE
            mine.visibility = View.VISIBLE
        }
        // Both requests go out after the dialog is shown; their answers come back as EggEvents,
        // not through this method.
        dialog.show()
        eggMgr.queryRewardPool()
        eggMgr.queryMyCrackLog(page)
    }
}
