package com.dalvenix.core.ui.mvp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalvenix.core.ui.baseview.SupportActivity

/**
 * Base of the MVP screens: sets the content view, creates the presenter and attaches this view to
 * it, then calls findView, setView, setListener and initData.
 */
abstract class MVPBaseActivity<V, P : BasePresenter<V>> : SupportActivity() {
    @JvmField
    protected val TAG: String = javaClass.simpleName

    @JvmField
    protected val mHandler = Handler(Looper.getMainLooper())

    @JvmField
    protected var mPresenter: P? = null

    val presenter: P
        get() = mPresenter!!

    /**
     * May give null for a screen without a presenter.
     */
    protected abstract fun createPresenter(): P?

    protected abstract fun getContentViewId(): Int

    open fun findView() {}

    open fun setView() {}

    open fun setListener() {}

    open fun initData() {}

    /**
     * The view of the id, for screens that cache their lookups (they override both).
     */
    open fun `_$_findCachedViewById`(id: Int): android.view.View? = findViewById(id)

    open fun `_$_clearFindViewByIdCache`() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
        mPresenter?.onCreate()
        findView()
        setView()
        setListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mPresenter?.onDestroy()
        mPresenter?.detachView()
        super.onDestroy()
    }
}
