package com.dalvenix.core.ui.mvp

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dalvenix.core.ui.baseview.BaseFrameLayout

/**
 * Base of the MVP views: initView inflates the content view into this view, creates the presenter
 * and attaches this view to it, then calls findView, setView and setListener. The presenter is
 * registered on the event bus from then on (the activity's first events come before the view is
 * attached to a window) until the view is destroyed, and again when it is attached anew.
 */
abstract class BaseMvpView<V, P : BasePresenter<V>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    protected var presenter: P? = null

    protected abstract fun createPresenter(): P

    fun getPresenter(): P? = presenter

    /** The screen this view is shown in. */
    fun getActivity(): Activity? = context as? Activity

    abstract fun getContentViewId(): Int

    open fun findView() {}

    open fun setView() {}

    open fun setListener() {}

    /**
     * Called by the subclasses' constructors once the view can be built.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun initView() {
        LayoutInflater.from(context).inflate(getContentViewId(), this, true)
        val p = createPresenter()
        presenter = p
        p.attachView(this as V)
        p.onCreate()
        findView()
        setView()
        setListener()
    }

    override fun onCreateView() {
        super.onCreateView()
        presenter?.onCreate()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }
}
