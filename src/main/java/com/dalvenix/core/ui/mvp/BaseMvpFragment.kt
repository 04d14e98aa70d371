package com.dalvenix.core.ui.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalvenix.core.ui.baseview.BaseFragment
import java.util.HashMap

/**
 * Base of the MVP fragments: creates the presenter in onCreate, attaches this fragment to it as the
 * view, and forwards the lifecycle to it until onDestroy detaches it.
 */
abstract class BaseMvpFragment<V, P : BasePresenter<V>> : BaseFragment() {

    @JvmField
    protected var mPresenter: P? = null

    private var viewDestroyed = true
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * May be null for a fragment whose createPresenter returned none.
     */
    @Suppress("UNCHECKED_CAST")
    val presenter: P
        get() = mPresenter as P

    protected abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mPresenter == null) {
            mPresenter = createPresenter()
        }
        mPresenter?.let {
            if (it.getView() == null) {
                it.attachView(this as V)
            }
            it.onCreate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        viewDestroyed = false
        mPresenter?.onCreateView()
        return view
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onDestroyView() {
        viewDestroyed = true
        mPresenter?.onDestroyView()
        `_$_clearFindViewByIdCache`()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mPresenter?.onDestroy()
        mPresenter?.detachView()
        super.onDestroy()
    }

    /**
     * True before the view is created and after onDestroyView.
     */
    fun isViewDestroyed(): Boolean = viewDestroyed || view == null

    /**
     * Cached lookup in the fragment's view; null while there is no view. A miss is stored as null
     * and searched again on the next call.
     */
    open fun `_$_findCachedViewById`(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var found = viewCache!![viewId]
        if (found == null) {
            val root = view ?: return null
            found = root.findViewById(viewId)
            viewCache!![viewId] = found
        }
        return found
    }

    open fun `_$_clearFindViewByIdCache`() {
        viewCache?.clear()
    }
}
