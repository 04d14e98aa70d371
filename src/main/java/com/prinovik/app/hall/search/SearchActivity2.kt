/*
 * Drives the search screen: a query typed into etSearch or picked from a history or hot-word tag
 * goes to SearchPresenter, and showSearchResult then hides the history and hot-word sections and
 * shows either room and player lists or a no-result panel. Past queries live in searchHistory, a
 * TreeMap keyed by the time they were added, and updateHistoryViews copies them into historyList
 * for the tag view after each change. Hot words arrive from the presenter through showHotWords.
 * setView must run before any handler from setListener fires, since it creates the lateinit
 * adapters those handlers clear and fill.
 */
package com.prinovik.app.hall.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.kerry.data.SharedData
import com.prinovik.app.flutter.statusbar.StatusBarUtils
import com.prinovik.app.modules.hall.R
import com.prinovik.app.widgets.dialog.CommonDialog
import com.prinovik.app.widgets.flowlayout.FlowLayout
import com.prinovik.app.widgets.flowlayout.TagAdapter
import com.prinovik.app.widgets.flowlayout.TagFlowLayout
import com.vallebex.paopao.service.user.UserService
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.RepeatClickFilter
import proto.nano.HallMessages.SearchRsp as SearchResult
import java.util.ArrayList
import java.util.TreeMap

/**
 * 搜索功能Activity
 */
@Route(path = "/hall/SearchActivity2")
class SearchActivity2 : MVPBaseActivity<SearchView, SearchPresenter>(), SearchView {
    // 搜索历史标签适配器和热门搜索标签适配器
    private var historyAdapter: TagAdapter<String>? = null
    private var hotWordAdapter: TagAdapter<String>? = null
    
    // 历史搜索记录列表
    private val historyList: ArrayList<String> = ArrayList()
    
    // 热门搜索词汇列表
    private val hotWordList: ArrayList<String> = ArrayList()
    
    // 搜索结果适配器，用于展示房间和玩家
    private lateinit var roomAdapter: RoomAdapter
    /**
     * Created in setView; the clear button and showSearchResult use these adapters, so touching
     * them before setView runs throws.
     */
    private lateinit var playerAdapter: PlayerAdapter
    
    /**
     * Shared by both tag listeners, which pass themselves and a 1000 window when asking whether a
     * tap is a repeat.
     */
    protected val clickGuard = RepeatClickFilter() // 防重复点击工具
    /**
     * Because keys are millisecond times, firstKey is the entry added earliest, which addToHistory
     * drops when the cap of 5 is reached.
     */
    private val searchHistory = TreeMap<Long, String>() // 使用TreeMap按时间戳排序存储历史搜索记录

    /**
     * The screen's views are all in its layout, so lookups are used as non-null, as the framework
     * returns them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    /**
     * 初始化方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏模式
        StatusBarUtils.setStatusBarMode(this, true)
        // 获取搜索视图布局并调整顶部边距，考虑状态栏高度
        val clSearch = findViewById<ConstraintLayout>(R.id.llSearchView)
        val lp = clSearch.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = StatusBarUtils.getStatusBarHeight(this) + DensityUtil.dp2px(this, 6f)
        // Setting the params back on the view applies the new margin; changing the object alone
        // does not.
        clSearch.layoutParams = lp
    }
    /**
     * 返回布局资源ID
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_search2
    }

    /**
     * 初始化各种数据结构和界面
     */
    override fun setView() {
        // 历史搜索记录
        val hisMap = loadHistory(2)
        // loadHistory returns null when nothing is stored, so searchHistory stays empty and the
        // empty-history text is left as the layout sets it.
        if (!hisMap.isNullOrEmpty()) {
            searchHistory.putAll(hisMap)
            updateHistoryViews(searchHistory)
        }

        // 初始化搜索结果列表
        findViewById<RecyclerView>(R.id.rvRoom).layoutManager = LinearLayoutManager(this)
        roomAdapter = RoomAdapter()
        findViewById<RecyclerView>(R.id.rvRoom).adapter = roomAdapter
        findViewById<RecyclerView>(R.id.rvPlayer).layoutManager = LinearLayoutManager(this)
        playerAdapter = PlayerAdapter()
        findViewById<RecyclerView>(R.id.rvPlayer).adapter = playerAdapter

        // initialize historyAdapter
        historyAdapter = object : TagAdapter<String>(historyList) {
            // Inflates with the flow layout as parent only for layout params (attachToRoot false)
            // and returns the TextView for the tag layout to place.
            override fun getView(parent: FlowLayout, position: Int, bean: String): View {
                val hisSearch = LayoutInflater.from(this@SearchActivity2)
                    .inflate(R.layout.search_word_layout, findViewById<TagFlowLayout>(R.id.flHisSearch), false)
                as TextView
                hisSearch.text = bean
                return hisSearch
            }
        }
        // History tags are refreshed by changing historyList and then calling notifyDataChanged on
        // this adapter.
        findViewById<TagFlowLayout>(R.id.flHisSearch).adapter = historyAdapter

        hotWordAdapter = object : TagAdapter<String>(hotWordList) {
            override fun getView(parent: FlowLayout, position: Int, bean: String): View {
                val hotWord = LayoutInflater.from(this@SearchActivity2)
                    .inflate(R.layout.search_word_layout, findViewById<TagFlowLayout>(R.id.flHotWord), false)
                as TextView
                hotWord.text = bean
                return hotWord
            }
        }
        findViewById<TagFlowLayout>(R.id.flHotWord).adapter = hotWordAdapter
    }

    override fun showHotWords(wordList: MutableList<String>) {
        // Clears and refills the same list the adapter was built on, instead of assigning a new
        // one.
        hotWordList.clear()
        hotWordList.addAll(wordList)
        hotWordAdapter?.notifyDataChanged()
    }

    /**
     * Reads the saved history as one comma-separated string and turns it into a time-keyed map;
     * returns null when nothing is saved.
     */
    private fun loadHistory(type: Int): Map<Long, String>? {
        var hisMap: TreeMap<Long, String>? = null
        var hisHotWordStr: String? = null
        // Only type 2 reads anything; any other type gives null.
        if (type == 2) {
            // The key ends with the current user's profile id, so each account keeps its own
            // history.
            hisHotWordStr = SharedData.getInstance()
                .getString("SEARCH_HOT_HISTORY_WORD" + ServiceContainer.get(UserService::class.java).userSession.masterProfile.id)
        }
        if (hisHotWordStr != null && hisHotWordStr != "") {
            hisMap = TreeMap()
            val wordHisArr = hisHotWordStr.split(",".toRegex()).toTypedArray()
            for (i in wordHisArr.indices) {
                // Each word gets the current time plus its index, so keys rise in stored order:
                // "a,b,c" read at 1000 gives {1000=a, 1001=b, 1002=c}, and "a" is the first one
                // dropped at the cap.
                val timeStamp = System.currentTimeMillis() + i
                hisMap[timeStamp] = wordHisArr[i]
            }
        }
        return hisMap
    }

    /**
     * Views are looked up on each use through findViewById instead of being kept in fields, so
     * nothing is bound here.
     */
    override fun findView() {
    }


    /**
     * 设置各种视图的监听器，处理用户交互事件
     */
    override fun setListener() {
        // 清空输入框和搜索结果
        findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            // Emptying the text also fires afterTextChanged, which hides ivClear.
            findViewById<EditText>(R.id.etSearch).setText("")
            roomAdapter.clear()
            playerAdapter.clear()

            findViewById<LinearLayout>(R.id.llHis).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llHotWord).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llNoResult).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.clResult).visibility = View.GONE
        }
        // 取消搜索，返回上一页
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onBackPressed()
        }
        // 回车键触发搜索
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // For IME actions the key event can be null, hence the safe call; returning true
                // marks the action as handled.
                triggerSearch()
                return@setOnEditorActionListener true
            }
            false
        }
        // 选中历史标签
        findViewById<TagFlowLayout>(R.id.flHisSearch).setOnSelectListener(object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: MutableSet<Int>) {
                // Selection is cleared first, so the tag does not stay marked even when the tap is
                // dropped as a repeat.
                historyAdapter?.clearSelected()
                if (clickGuard.isRepeatClick(this, 1000)) {
                    return
                }
                // Each selected word is written into etSearch with the cursor at its end, then
                // searched through the same path as typed input.
                selectPosSet.forEach { pos ->
                    val searchWord = historyList[pos]
                    findViewById<EditText>(R.id.etSearch).setText(searchWord)
                    findViewById<EditText>(R.id.etSearch).setSelection(searchWord.length)
                    triggerSearch()
                }
            }
        })
        // 选中热门标签
        findViewById<TagFlowLayout>(R.id.flHotWord).setOnSelectListener(object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: MutableSet<Int>) {
                // Same flow as the history tags, but words come from hotWordList.
                hotWordAdapter?.clearSelected()
                if (clickGuard.isRepeatClick(this, 1000)) {
                    return
                }
                selectPosSet.forEach { pos ->
                    val searchWord = hotWordList[pos]
                    findViewById<EditText>(R.id.etSearch).setText(searchWord)
                    findViewById<EditText>(R.id.etSearch).setSelection(searchWord.length)
                    triggerSearch()
                }
            }
        })
        // 删除搜索历史
        findViewById<ImageView>(R.id.ivDeleteHis).setOnClickListener {
            showDeleteDialog()
        }
        // 监听输入框文字变化，控制清除按钮显示
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear button shows only while the box has text; null or empty text hides it.
                if (editable?.isNotEmpty() == true) {
                    findViewById<ImageView>(R.id.ivClear).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.ivClear).visibility = View.GONE
                }
            }

        })
    }

    /**
     * 显示删除搜索历史确认对话框
     */
    private fun showDeleteDialog() {
        val deleteDialog = CommonDialog(this)
        deleteDialog.setTitle(resources.getString(R.string.search_delete))
        deleteDialog.setMessage(resources.getString(R.string.search_delete_sure))
        // On confirm the presenter clears the stored history, then the in-memory map, the shown
        // list and the tags, and the empty-history text appears.
        deleteDialog.setConfirmListener {
            presenter.clearSearchHistory()
            searchHistory.clear()
            historyList.clear()
            historyAdapter?.notifyDataChanged()
            
            // 显示空状态文本
            findViewById<TextView>(R.id.tvNoSearchHis).visibility = View.VISIBLE
            deleteDialog.dismiss()
        }
        // Cancel only dismisses the dialog and leaves the history as it is.
        deleteDialog.setCancelListener(DialogCloseListener(deleteDialog))
        deleteDialog.show()
    }

    /**
     * 从输入框获取文本并触发搜索
     */
    private fun triggerSearch() {
        // Returns only for an empty box; text made of spaces still goes to performSearch.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etSearch).text.toString())) {
            return
        }
        performSearch(findViewById<EditText>(R.id.etSearch).text.toString())
    }

    /**
     * 显示搜索结果
     * @param res 搜索结果，包含房间和玩家信息
     */
    override fun showSearchResult(res: SearchResult) {
        // Any result, even an empty one, hides the history and hot-word sections; the clear button
        // is what brings them back.
        findViewById<LinearLayout>(R.id.llHis).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llHotWord).visibility = View.GONE

        // With no players and no rooms, the no-result panel shows and the adapters keep their
        // earlier rows, only hidden.
        if (res.listPlayer.isEmpty() && res.listRoom.isEmpty()) {
            findViewById<LinearLayout>(R.id.llNoResult).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.clResult).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llNoResult).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.clResult).visibility = View.VISIBLE

            // The repeated fields are turned into Lists before being handed to the adapters.
            playerAdapter.setData(res.listPlayer.toList())
            roomAdapter.setData(res.listRoom.toList())
        }
    }

    /**
     * 执行搜索并更新历史记录
     * @param searchCondition 搜索关键词
     */
    private fun performSearch(searchCondition: String?) {
        // Order is search request, then history update, then redraw of the tags, then save, so the
        // saved map already holds this query.
        if (!TextUtils.isEmpty(searchCondition)) {
            // 通过Presenter执行搜索
            presenter.search(searchCondition!!)
            // 添加到搜索历史
            addToHistory(searchCondition, searchHistory)
            // 更新历史视图
            updateHistoryViews(searchHistory)
            // 保存历史记录
            if (searchHistory.size > 0) {
                // The whole map is handed to the presenter, not just the new word.
                presenter.saveHistory(searchHistory)
            }
        }
    }

    /**
     * 添加搜索词到历史记录，保持最新的5条记录
     * @param searchCondition 搜索词
     * @param history 历史记录映射表
     */
    private fun addToHistory(searchCondition: String?, history: TreeMap<Long, String>) {
        if (searchCondition != null && searchCondition != "") {
            // 判断历史记录长度，如果已经有了，则更新状态
            val showSum = 5 //限定历史记录显示条数
            // Whether the cap is reached is decided before the branch, but it is only used when
            // the word is new.
            val isDel = history.size >= showSum
            // A word already in history is moved to a new current-time key, so it becomes the
            // newest and the size stays the same.
            if (history.containsValue(searchCondition)) {
                for ((key, value) in history) {
                    if (searchCondition == value) {
                        history.remove(key)
                        history[System.currentTimeMillis()] = searchCondition
                        // Stops right after the first match, so the loop does not carry on over
                        // the map it just changed.
                        break
                    }
                }
                return
            } else {
                if (isDel) {
                    // With 5 entries keyed 10..14 and a new word at 20, key 10 is removed and the
                    // map becomes 11..14 plus 20, still 5 entries.
                    val lastKey = history.firstKey()
                    history.remove(lastKey)
                }
                history[System.currentTimeMillis()] = searchCondition
            }
        }
    }

    /**
     * 更新历史搜索View
     * @param history 历史记录映射表
     */
    private fun updateHistoryViews(history: Map<Long, String>) {
        // The list is rebuilt from the map on every call, so it always matches searchHistory in
        // content.
        val hisList = ArrayList(history.values)
        historyList.clear()
        if (hisList.isNotEmpty()) {
            historyList.addAll(hisList)
            // Sorting is by natural String order, so the tags show alphabetically, not by time:
            // {1=banana, 2=apple} shows apple before banana.
            historyList.sort()
        }
        historyAdapter?.notifyDataChanged()

        // 没有历史记录，显示空状态文本
        if (historyList.size == 0) {
            findViewById<TextView>(R.id.tvNoSearchHis).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvNoSearchHis).visibility = View.GONE
        }
    }

    override fun initData() {
    }
}
