package com.prinovik.app.hall.hall.yule.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dalvenix.core.EventCenter
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.baseview.BaseFragment
import com.fenlario.module.hallpage.hallapi.api.HallPageService
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean
import com.fenlario.module.hallpage.hallapi.api.event.HallEvent
import com.prinovik.app.hall.hall.HallCardFactory
import com.prinovik.app.modules.hall.R
import com.prinovik.serviceapi.hall.event.HallEvents
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A hall page: the modules of page page_id (arguments page_id, home_type) loaded from the server
 * and shown as cards in one list (pull down to load them again). Scrolling the list posts
 * HallEvent.HallRvMoveEvent for the page; a tapped rank card opens the ranks.
 */
abstract class HallBaseFragment : BaseFragment() {

    companion object {
        /**
         * The modules last loaded per page id, for pages that keep theirs (needCachePage).
         */
        private val pageCache = HashMap<Int, List<TitleModBean>>()
    }

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var delegateAdapter: DelegateAdapter? = null

    fun getPageId(): Int = arguments?.getInt("page_id") ?: 0

    fun getHomeType(): Int = arguments?.getInt("home_type") ?: 0

    /**
     * The page's toolbar, set up for the page.
     */
    abstract fun getToolbarView(): View

    /**
     * Whether the page shows its modules kept from the last load instead of loading them again
     * when its view is made anew.
     */
    open fun needCachePage(): Boolean = true

    override fun findView() {
        EventCenter.register(this)
        recyclerView = findViewById(R.id.hall_page_rv)
        refreshLayout = findViewById(R.id.hall_page_refresh)
    }

    override fun setView() {
        getToolbarView()
        val layoutManager = VirtualLayoutManager(requireContext())
        val adapter = DelegateAdapter(layoutManager, false)
        delegateAdapter = adapter
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        val cached = pageCache[getPageId()]
        if (needCachePage() && cached != null) {
            showModules(cached)
        } else {
            loadPage()
        }
    }

    override fun setListener() {
        refreshLayout?.setOnRefreshListener { loadPage() }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) {
                    EventCenter.post(HallEvent.HallRvMoveEvent(getPageId(), dy > 0))
                }
            }
        })
    }

    private fun loadPage() {
        ServiceContainer.get(HallPageService::class.java).loadHallPage(getPageId(), getHomeType())
    }

    private fun showModules(mods: List<TitleModBean>) {
        delegateAdapter?.setAdapters(HallCardFactory.createAdapters(requireContext(), mods))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHallPage(event: HallEvent.HallPageEvent) {
        if (event.pageId != getPageId() || view == null) return
        refreshLayout?.finishRefresh()
        if (needCachePage()) {
            pageCache[getPageId()] = event.mods
        }
        showModules(event.mods)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHallPageFail(event: HallEvent.HallPageFailEvent) {
        if (event.pageId != getPageId() || view == null) return
        refreshLayout?.finishRefresh()
        ToastUtil.show(event.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRankClick(event: HallEvents.RankClickEvent) {
        if (!isResumed) return
        ARouter.getInstance().build("/hall/RankActivity").navigation(requireContext())
    }

    override fun onDestroyView() {
        EventCenter.unregister(this)
        recyclerView?.adapter = null
        recyclerView = null
        refreshLayout = null
        delegateAdapter = null
        super.onDestroyView()
    }
}
