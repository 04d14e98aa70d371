package com.dalvenix.core.ui.baseview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.dalvenix.core.Logger

/**
 * Base of the app's fragments: inflates getContentViewId() and, once the view exists, runs
 * initBefore, findView, setView and setListener in that order.
 */
abstract class BaseFragment : BaseFragmentation() {

    /**
     * The host activity, set in onAttach.
     */
    protected lateinit var mActivity: FragmentActivity

    /**
     * The inflated content view; null before onCreateView and after onDestroyView.
     */
    @JvmField
    protected var mRootView: View? = null

    abstract fun getContentViewId(): Int

    /**
     * Runs first after the view is created, before any view is looked up.
     */
    open fun initBefore() {}

    open fun findView() {}

    open fun setView() {}

    open fun setListener() {}

    /**
     * Id of the container that holds child fragments, 0 when there is none.
     */
    open fun getContainerViewId(): Int = 0

    open fun isCanBackDrawView(): Boolean = false

    open fun needCacheInMemory(): Boolean = false

    /**
     * Return true when the fragment handled back itself.
     */
    open fun onBackPressed(): Boolean = false

    override fun onBackPressedSupport(): Boolean {
        return onBackPressed() || super.onBackPressedSupport()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            mActivity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(getContentViewId(), container, false)
        mRootView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("${javaClass.simpleName} onViewCreated")
        initBefore()
        findView()
        setView()
        setListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRootView = null
    }

    /**
     * Looks the id up in the content view; null before the view exists or when it is missing.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(@IdRes id: Int): T {
        return mRootView?.findViewById<View>(id) as T
    }
}
