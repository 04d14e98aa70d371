/*
 * A hall home page fragment, reached through its ARouter path or newInstance, both of which set
 * page_id and home_type. From findView to onDestroyView it is registered on the core event bus. A
 * list scroll event for this page's id collapses the toolbar when scrolling down and expands it
 * otherwise. Each change is a 400 ms animation of the toolbar height between 0 and 31 dp, and only
 * the latest animator is kept. When the page id is 3, getToolbarView also sets a rank icon whose
 * click opens the rank screen and reports the click.
 */
package com.prinovik.app.hall.hall.yule.home

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlario.easyfloat.utils.DisplayUtils
import com.fenlario.module.hallpage.hallapi.api.event.HallEvent
import com.vallebex.paopao.service.report.ReportService2
import com.kerry.DensityUtil
import com.nineoldandroids.animation.ValueAnimator
import com.prinovik.app.hall.hall.yule.customview.pagetoolbarview.HallHomePageToolbarView
import com.prinovik.app.modules.hall.R
import com.dalvenix.core.CoreEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/hall/home/HallHomePageFragment")
class HallHomeFragment : HallBaseFragment() {

    companion object {
        @JvmStatic
        public fun newInstance(pageId: Int, homeType: Int): HallHomeFragment {

            val bundle = Bundle()
            bundle.putInt("page_id", pageId)
            bundle.putInt("home_type", homeType)
            val hallHomeFragment = HallHomeFragment()
            hallHomeFragment.arguments = bundle
            return hallHomeFragment
        }
    }

    /**
     * Holds the running height animation so the next scroll event, or onDestroyView, can cancel
     * it.
     */
    private var toolbarAnimator: ValueAnimator? = null

    override fun findView() {
        // Pairs with the unregister in onDestroyView.
        CoreEventBus.register(this)
        super.findView()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_hall_home
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRvScroll(hallRvMoveEvent: HallEvent.HallRvMoveEvent) {
        // Scroll events from lists with other page ids are ignored.
        if (hallRvMoveEvent.getPageId() != getPageId()) return
        if (hallRvMoveEvent.isScrollDown()) {
            animateToolbarHeight(false)
        } else {
            animateToolbarHeight(true)
        }
    }


    override fun getToolbarView(): View {
        if (getPageId() == 3) {
            requireView().findViewById<HallHomePageToolbarView>(R.id.ll_home_toolbar)!!
                .updateToolbarMenu(R.drawable.hall_icon_rank2, DensityUtil.dp2px(22.5f))
            requireView().findViewById<HallHomePageToolbarView>(R.id.ll_home_toolbar)!!
                .setHomeClickListener {
                    ARouter.getInstance().build("/hall/RankActivity")
                        .navigation()
                    ReportService2.ReportEvents.reportRankEntryClick()
                }
        }
        return requireView().findViewById<View>(R.id.ll_home_toolbar)!!
    }

    override fun onDestroyView() {
        // Cancelled first because the update listener calls requireView, which throws once the
        // view is gone.
        toolbarAnimator?.cancel()
        super.onDestroyView()
        CoreEventBus.unregister(this)
    }

    /**
     * 动画修改height
     */
    private fun animateToolbarHeight(open: Boolean) {
        // The animated value is a fraction of the full height: 0 to 1 opens and 1 to 0 closes.
        val animator: ValueAnimator = if(open){
            ValueAnimator.ofFloat(0f, 1f)
        }else{
            ValueAnimator.ofFloat(1f, 0f)
        }
        val maxHeight = DisplayUtils.dp2px(context!!,31f)
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {

                val anim_value = it.animatedValue as Float
                val llHomeToolbar = requireView().findViewById<HallHomePageToolbarView>(R.id.ll_home_toolbar)!!!!
                val params = llHomeToolbar.layoutParams
                // Example: 31 dp at density 3 is 93 px, and a fraction of 0.5 gives 46.5, which
                // toInt truncates to 46 px.
                params.height = (anim_value * maxHeight).toInt()
                requireView().findViewById<HallHomePageToolbarView>(R.id.ll_home_toolbar)!!
                    .setLayoutParams(params)

        })
        // The old animator stops before the new one starts, so the two never write the height
        // together. The new one begins at its range end, 0 or the full height, and not at the
        // height the cancelled one left.
        toolbarAnimator?.cancel()
        toolbarAnimator = animator
        animator.setDuration(400).start()
    }

    override fun needCachePage(): Boolean {
        return false
    }
}
