/*
 * Keeps a weak reference to its view and gives presenters lifecycle hooks that register with and
 * unregister from Logger. attachView must come before getView or launch can reach the view, and
 * detachView drops it. launch routes a coroutine to the view's own scope when the view is an
 * activity or fragment, otherwise to an activity, and falls back to GlobalScope.
 */
package com.dalvenix.core.ui.mvp

import android.view.View
import com.dalvenix.core.Logger
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.baseview.BaseFragmentation
import com.dalvenix.core.ui.baseview.SupportActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * 基类presenter
 */
abstract class BasePresenter<UIInterface> {


    /**
     * 防止内存泄漏,使用弱引用
     */
    protected var mViewRef: Reference<UIInterface>? = null

    /**
     * A later call replaces the earlier reference.
     */
    open fun attachView(view: UIInterface) {
        mViewRef = WeakReference(view)
    }

    fun getView(): UIInterface? {
        return mViewRef?.get()
    }

    /**
     * False after detachView, or once the view has been garbage collected.
     */
    val isViewAttached: Boolean
        get() = mViewRef?.get() != null

    /**
     * Paired with Logger.unregister in onDestroyView and onDestroy.
     */
    open fun onCreate() {
        Logger.register(this)
    }

    open fun onCreateView() {

    }


    open fun onResume() {

    }

    open fun onPause() {

    }

    open fun onDestroyView() {
        Logger.unregister(this)
    }

    open fun onDestroy() {
        Logger.unregister(this)
    }

    open fun detachView() {
        mViewRef?.clear()
        mViewRef = null
    }

    fun release() {

    }

    /**
     * Chooses a scope by the view's runtime type; a null view, from no attach, after detach, or
     * after collection, takes the else branch and runs in GlobalScope.
     */
    fun launch(context: CoroutineContext = Dispatchers.Main, delayMillis: Long = 0, block: suspend CoroutineScope.() -> Unit) {
        when (val view = getView()) {
            is SupportActivity -> {
                view.launch(context, delayMillis, block)
            }
            is BaseFragmentation -> {
                view.launch(context, delayMillis, block)
            }
            is View -> {
                // A plain View borrows its context's activity, or else the top activity from
                // BaseApp.gStack.
                val viewContext = view.context
                if (viewContext is SupportActivity) {
                    viewContext.launch(context, delayMillis, block)
                } else {
                    val activity = BaseApp.gStack.topActivity()
                    if (activity != null && activity is SupportActivity) {
                        activity.launch(context, delayMillis, block)
                    } else {
                        launchGlobalScope(delayMillis, context, block)
                    }
                }
            }
            else -> {
                launchGlobalScope(delayMillis, context, block)
            }
        }
    }

    /**
     * A non-zero delayMillis is spent by suspending inside the new coroutine before block runs, so
     * the caller returns at once.
     */
    private fun launchGlobalScope(delayMillis: Long, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
        com.dalvenix.core.log.Logger.log("using GlobalScope to launch a Coroutine")
        if (delayMillis == 0L) {
            GlobalScope.launch(context, CoroutineStart.DEFAULT, block)
        } else {
            GlobalScope.launch(context, CoroutineStart.DEFAULT) {
                delay(delayMillis)
                block()
            }
        }
    }

    /**
     * Both overloads hand off to ToastUtil and do not depend on an attached view.
     */
    fun toast(msgRes: Int) {
        ToastUtil.show(msgRes)
    }

    fun toast(msg: String) {
        ToastUtil.show(msg)
    }

}
