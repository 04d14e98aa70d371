package com.dalvenix.core.ui.mvp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dalvenix.core.ui.baseview.BaseFrameLayout
import com.dalvenix.core.ui.baseview.SupportActivity
import com.dalvenix.core.ui.baseview.ViewUtils

/**
 * Base of the MVP layouts that a window shows: when first attached it inflates the content view,
 * creates the presenter, attaches itself as its view, then calls initViews and bindListeners (so a
 * subclass's own fields are set by then). Leaving the window hides it (onHide); the destroy that
 * follows ends the presenter.
 */
abstract class BaseMvpLayout<P : BasePresenter<*>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseFrameLayout(context, attrs) {

    protected lateinit var mPresenter: P
    private var created = false
    private var inflated = false

    val presenter: P
        get() = mPresenter

    /**
     * The activity the layout is shown in, or null.
     */
    val activity: SupportActivity?
        get() = ViewUtils.findActivityOrNull(this)

    protected abstract fun createPresenter(): P

    abstract fun getContentViewId(): Int

    protected open fun initViews() {}

    protected open fun bindListeners() {}

    protected open fun onHide() {}

    fun getTAG(): String = javaClass.simpleName

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView() {
        super.onCreateView()
        if (created) {
            return
        }
        created = true
        if (!inflated) {
            inflated = true
            LayoutInflater.from(context).inflate(getContentViewId(), this, true)
        }
        mPresenter = createPresenter()
        (mPresenter as BasePresenter<Any>).attachView(this)
        mPresenter.onCreate()
        initViews()
        bindListeners()
    }

    override fun onDetachedFromWindow() {
        onHide()
        super.onDetachedFromWindow()
    }

    override fun onDestroy() {
        if (created) {
            mPresenter.onDestroy()
            mPresenter.detachView()
            created = false
        }
        super.onDestroy()
    }
}
