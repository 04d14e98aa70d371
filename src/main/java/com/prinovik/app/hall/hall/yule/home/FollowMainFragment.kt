/*
 * Hosts the follow tab by embedding a routed hall home page as a child fragment, and switches the
 * status bar to dark mode whenever this fragment becomes visible. setView builds that child with
 * page_id 0 and home_type 3, adds it under a fixed tag and sends one tab report.
 */
package com.prinovik.app.hall.hall.yule.home

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.lansabex.utils.StatusBarUtil
import com.vallebex.paopao.service.report.ReportService2
import com.prinovik.app.modules.hall.R
import com.dalvenix.core.ui.baseview.BaseFragment

/**
 * 关注的主页
 */
class FollowMainFragment : BaseFragment() {
    companion object {
    }
    //可见时
    override fun onSupportVisible() {
        super.onSupportVisible()
        StatusBarUtil.setDarkMode(mActivity)
    }

    override fun getContentViewId(): Int {
        return R.layout.follow_main_fragment
    }

    override fun initBefore() {}
    override fun findView() {}
    override fun setView() {
        // The tag lookup keeps a child that the child fragment manager already holds, such as
        // after state restore, from being added a second time and reported twice.
        if (childFragmentManager.findFragmentByTag("follow_hall_page") == null){
            // The path matches HallHomeFragment's @Route, so the cast gets that fragment with both
            // ints as its arguments.
            val fragment = ARouter
                .getInstance()
                .build("/hall/home/HallHomePageFragment")
                .withInt("page_id", 0)
                .withInt("home_type",3)
                .navigation(mActivity) as Fragment
            childFragmentManager.beginTransaction().add(R.id.frameLayout, fragment, "follow_hall_page").commit()
            ReportService2.ReportEvents.reportHallTab("热门")
        }
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun setListener() {}

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
