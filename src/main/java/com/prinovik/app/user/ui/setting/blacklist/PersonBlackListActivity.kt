/*
 * Shows the user's black list as a paged list with pull-to-refresh and load-more, and lets each
 * entry be removed. onCreate requests page 1 through the presenter, and each later request comes
 * from the refresh layout's listener. The view callbacks showBlackList and finishLoading take the
 * results: the first merges rows into blackList and rebinds the list, and the second sets the
 * empty label and stops the refresh animations. The refresh flag and pageNum, set before each
 * request, decide whether a result replaces or extends blackList. Each row's cancel button calls
 * BlackListApi and, on success, drops the entry locally.
 */
package com.prinovik.app.user.ui.setting.blacklist

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lansabex.utils.ActivityStatusBar
import com.vallebex.paopao.service.im.bean.FriendItem
import com.prinovik.app.modules.user.R
import com.prinovik.app.widgets.adapter.BaseRecyclerAdapter
import com.prinovik.app.widgets.adapter.ItemViewHolder
import com.prinovik.app.widgets.refresh.RefreshFooterView
import com.prinovik.app.widgets.refresh.RefreshHeaderView
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.prinovik.data.remote.api.BlackListApi
import kotlinx.android.synthetic.main.activity_person_black_list.*

@Route(path = "/user/ui/setting/PersonBlackListActivity")
class PersonBlackListActivity : MVPBaseActivity<BlackListView, BlackListPresenter>(), BlackListView {
    // When true, the next showBlackList replaces blackList; when false, it appends. A
    // pull-to-refresh sets it true, a load-more sets it false, and it starts true so the first
    // page replaces the empty list.
    private var refresh = true
    // The page sent with each request. It resets to 1 on refresh and goes up by one on each
    // load-more, so a refresh followed by two load-mores asks for pages 1, 2 and 3.
    private var pageNum: Int = 1
    private var adapter: BaseRecyclerAdapter<FriendItem>? = null
    // The rows shown so far, across all pages loaded since the last refresh; the adapter and the
    // empty-label checks both read it.
    private val blackList = ArrayList<FriendItem>()

    override fun createPresenter(): BlackListPresenter = providePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBackButton()
        loadBlackList()
    }

    private fun loadBlackList() {
        mPresenter?.requestBlackList(pageNum)
    }

    // Load-more is switched back on only while there are rows. Both finish calls run in every
    // case, because either animation may be the one in progress.
    override fun finishLoading() {
        if (blackList.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
        } else {
            tvEmpty.visibility = View.GONE
            layoutRefresh.resetNoMoreData()
            layoutRefresh.setEnableLoadMore(true)
        }
        layoutRefresh.finishRefresh()
        layoutRefresh.finishLoadMore()
    }

    private fun initBackButton() {
        ibt_black_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    protected fun providePresenter(): BlackListPresenter = BlackListPresenter()

    override fun getContentViewId(): Int = R.layout.activity_person_black_list

    override fun findView() {
        ActivityStatusBar.setDrakStatusBar(this)
    }

    override fun setView() {
        layoutRefresh.setRefreshHeader(RefreshHeaderView(this) as RefreshHeader)
        layoutRefresh.setRefreshFooter(RefreshFooterView(this) as RefreshFooter)
    }

    override fun setListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                refresh = true
                this@PersonBlackListActivity.loadBlackList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                refresh = false
                this@PersonBlackListActivity.loadBlackList()
            }
        })
    }

    override fun showBlackList(friendItems: List<FriendItem>) {
        if (refresh) {
            blackList.clear()
        }
        blackList.addAll(friendItems)
        // A new adapter is built over the whole list on every result, so the list view is bound
        // again from the first row.
        adapter = BlackListAdapter(this, R.layout.person_black_item, blackList)
        lv_black_list!!.adapter = adapter
    }

    inner class BlackListAdapter(mContext: Context, layoutId: Int, mData: List<FriendItem>) : BaseRecyclerAdapter<FriendItem>(mContext, layoutId, mData) {
        override fun convert(viewHolder: ItemViewHolder?, t: FriendItem?, position: Int) {
            viewHolder?.setText(R.id.tvName, t?.name)
            viewHolder?.getView<TextView>(R.id.tvCancel)?.visibility = View.VISIBLE
            // The listener keeps the position and item from the moment of binding.
            viewHolder?.getView<TextView>(R.id.tvCancel)?.setOnClickListener(ItemCancelListener(position, t))
        }

        private inner class ItemCancelListener(private val position: Int, private val item: FriendItem?) : View.OnClickListener {
            override fun onClick(view: View?) {
                // Takes the user off the black list and drops the row once the request succeeds
                launch {
                    // The id is read from the item bound to this row and falls back to 0 when no
                    // item is there.
                    val id = item?.id ?: 0L
                    val result = BlackListApi.removeBlackList(id)
                    if (result.isSuccess()) {
                        // The entry is dropped both from the adapter and from blackList, so later
                        // appends and empty checks no longer see it.
                        adapter?.remove(item)
                        blackList.remove(item)
                        // The empty label is set here as well, because finishLoading runs only
                        // after a load and not after a removal.
                        if (blackList.isEmpty()) {
                            tvEmpty.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

    }

}
