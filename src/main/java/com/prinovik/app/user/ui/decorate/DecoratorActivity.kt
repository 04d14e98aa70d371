/*
 * A decoration screen with three pages in a ViewPager, each matched to a tab, and a top container
 * that previews the decoration for the current page. onCreate asks the user session to re-query
 * the current user, and setView builds the tabs, then the pager, then shows page 0. Tab selection
 * moves the pager, and a pager page change calls showPage and selects the matching tab. The
 * presenter callbacks cache the loaded effects and the user's decoration info, so showPage can
 * push them again whenever a page is shown.
 */
package com.prinovik.app.user.ui.decorate

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.event.UserEvent
import com.kerry.DensityUtil
import com.prinovik.app.flutter.statusbar.StatusBarUtils
import com.prinovik.app.modules.user.R
import com.prinovik.app.widgets.adapter.FragmentAdapter
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.MVPBaseActivity

import kotlinx.android.synthetic.main.activity_decorator.*

import proto.nano.DecorateExt
import proto.nano.RankItem

@Route(path = "/user/ui/setting/DecoratorActivity")
class DecoratorActivity : MVPBaseActivity<DecoratorListener, DecoratorPresenter>(), ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, DecoratorListener{
    /**
     * The preview and list fragments are created once with the activity and reused on each page
     * switch, so state cached in them carries across switches.
     */
    private var topMicFragment = com.prinovik.app.user.ui.decorate.mic.MicTopFragment()
    private var avatarFragment = com.prinovik.app.user.ui.decorate.effect.AvatarDecorFragment()
    private var micFragment = com.prinovik.app.user.ui.decorate.mic.MicListFragment()
    private var topEntranceFragment = com.prinovik.app.user.ui.decorate.entrance.EntranceTopFragment()
    private var entranceFragment = com.prinovik.app.user.ui.decorate.entrance.EntranceListFragment()
    private var materialFragment = com.prinovik.app.user.ui.decorate.effect.MaterialCardFragment()
    private var micTab: TabLayout.Tab? = null
    private var entranceTab: TabLayout.Tab? = null
    private var materialTab: TabLayout.Tab? = null
    /**
     * Holds which page updateCurrentFragment writes to; showPage sets it before calling that
     * method.
     */
    private var currentPage = 0
    private lateinit var pagerAdapter: FragmentAdapter
    /**
     * The latest decoration info for the current user from onDecorateChanged, passed to whichever
     * list fragment is current.
     */
    private var selectedItem: DecorateExt.UserDecorateInfo? = null
    /**
     * The last loaded effects for each preview, kept so showPage can show them again when a page
     * is revisited.
     */
    private var micItem: RankItem.Effect? = null
    private var entranceItem: RankItem.Effect? = null
    private var avatarItem: RankItem.Effect? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshMasterInfo()
    }

    override fun refreshMasterInfo() {
        val id = ServiceContainer.get(UserService::class.java).userSession.masterProfile.id
        ServiceContainer.get(UserService::class.java).userSession.queryUserInfo(id)

    }

    override fun createPresenter(): DecoratorPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): DecoratorPresenter {
        return DecoratorPresenter()
    }

    override fun getContentViewId(): Int {
       return R.layout.activity_decorator
    }

    override fun setView() {
        StatusBarUtils.setStatusBarMode(this, false)
        bindToolbarActions()
        setupTabs()
        setupPager()
        showPage(0)
    }

    override fun findView() {

    }

    override fun setListener() {

    }

    private fun showPage(index: Int) {
        // currentPage must be set first, because updateCurrentFragment picks its target from it.
        currentPage = index
        when (index) {
            0 -> {
                supportFragmentManager.beginTransaction().replace(R.id.topDecorateContainer, topMicFragment)
                    .commit()
                updateCurrentFragment()
                topMicFragment.showDecorate(micItem)
            }
            1 -> {
                supportFragmentManager.beginTransaction().replace(R.id.topDecorateContainer, topEntranceFragment)
                    .commit()
                updateCurrentFragment()
                topEntranceFragment.showDecorate(entranceItem)
            }
            2 -> {
                // Page 2 previews with avatarFragment, while its list page is materialFragment.
                supportFragmentManager.beginTransaction().replace(R.id.topDecorateContainer, avatarFragment).commit()
                updateCurrentFragment()
                avatarFragment.showDecoration(avatarItem)
            }
        }

    }


    private fun updateCurrentFragment() {
        when (currentPage) {
            // Only the current page's list fragment gets selectedItem now; the others get it when
            // showPage runs for them.
            0 -> micFragment.setUserDecorations(selectedItem)
            1 -> entranceFragment.setUserDecorations(selectedItem)
            2 -> materialFragment.setUserDecorations(selectedItem)
        }
    }

    private fun bindToolbarActions() {
        backIcon.setOnClickListener { finish() }
        moreIcon.setOnClickListener {
            MoreMenuDialog(this).show()
        }
    }

    private fun setupPager() {
        pagerAdapter = FragmentAdapter(supportFragmentManager)
        pagerAdapter.addFragment(micFragment)
        pagerAdapter.addFragment(entranceFragment)
        pagerAdapter.addFragment(materialFragment)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(this)
    }

    private fun setupTabs() {
        // Only the mic tab starts with the visible indicator, which matches showPage(0) in
        // setView.
        micTab = createTab(R.string.mic_frame, true)
        entranceTab = createTab(R.string.entrance_show)
        materialTab = createTab(R.string.material_card)
        tabLayout.addTab(micTab!!)
        tabLayout.addTab(entranceTab!!)
        tabLayout.addTab(materialTab!!)
        tabLayout.addOnTabSelectedListener(this)
    }

    private fun createTab(title: Int, selected: Boolean = false): TabLayout.Tab {
        val textView = TextView(this)
        textView.setTextColor(resources.getColorStateList(R.color.decorator_tab_color))
        // The 18 dp size is converted to pixels and applied as COMPLEX_UNIT_PX, so it scales with
        // density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(18).toFloat())
        textView.compoundDrawablePadding = DensityUtil.dip2px(3)
        textView.setText(title)
        if (selected) {
            // The indicator is drawn as the bottom compound drawable; unselected tabs get a
            // transparent one in the same slot.
            androidx.core.widget.TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                textView, 0, 0, 0, R.drawable.decorator_tab_indicator
            )
        } else {
            androidx.core.widget.TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                textView, 0, 0, 0, R.drawable.msg_tab_transparent_indicator
            )
        }
        textView.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER
        return tabLayout.newTab().setCustomView(textView)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let {
            androidx.core.widget.TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                (it.customView as TextView),
                0,
                0,
                0,
                R.drawable.msg_tab_transparent_indicator
            )
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            androidx.core.widget.TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                (it.customView as TextView),
                0,
                0,
                0,
                R.drawable.decorator_tab_indicator
            )
            // Setting the pager item here leads to onPageSelected, which shows the page and
            // selects the matching tab, so both listeners drive each other.
            viewPager.currentItem = it.position
            notifyFragmentsSelected(it.position)
        }
    }

    private fun notifyFragmentsSelected(selectedIndex: Int) {
        val count = pagerAdapter.count
        // Each adapter fragment that implements DecorateTabPage is told whether it is selected.
        // For example, with selectedIndex 1, pages 0 and 2 get false and page 1 gets true.
        for (index in 0 until count) {
            val fragment = pagerAdapter.getItem(index)
            if (fragment is DecorateTabPage) {
                fragment.setPageSelected(selectedIndex == index)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        showPage(position)
        when (position) {
            0 -> tabLayout.selectTab(micTab)
            1 -> tabLayout.selectTab(entranceTab)
            2 -> tabLayout.selectTab(materialTab)
        }
    }

    override fun onMicDecorateLoaded(item: RankItem.Effect?) {
        // The item is cached for later page switches and also shown at once, even if another
        // preview is currently in the container.
        micItem = item
        topMicFragment.showDecorate(item)
    }

    override fun onEntranceDecorateLoaded(item: RankItem.Effect?) {
        entranceItem = item
        topEntranceFragment.showDecorate(item)
    }

    override fun onDecorateChanged(event: UserEvent.UserDecorateEvent) {
        // Events for other users are ignored; only the current user's decoration info is stored
        // and pushed.
        if (ServiceContainer.get(UserService::class.java).userSession.masterProfile.id == event.userId) {
            selectedItem = event.decorateInfo
            updateCurrentFragment()
        }
    }

    override fun onAvatarDecorateLoaded(item: RankItem.Effect?) {
        avatarItem = item
        avatarFragment.showDecoration(avatarItem)
    }
}
