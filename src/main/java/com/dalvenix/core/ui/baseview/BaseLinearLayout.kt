/*
 * Provides a base LinearLayout that takes part in a screen lifecycle through the
 * LifecycleCallbacks interface, forwarding window attach, detach and focus events to a
 * LifecycleDelegateImpl built around this view. The delegate is created and initialized during
 * construction, before any window event can reach it. Subclasses get logging-only default
 * lifecycle hooks to override, a Handler, and a coroutine launcher that prefers an activity's
 * scope over GlobalScope. Repeated child lookups can go through a lazily built id-to-view cache.
 */
package com.dalvenix.core.ui.baseview

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

abstract class BaseLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), LifecycleCallbacks {
    companion object {
        @JvmField
        val TAG: String = BaseLinearLayout::class.java.simpleName
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this delegate is
     * assigned before init calls initDelegate; declaring it after the init block would make
     * initialize run on a null delegate.
     */
    override val lifecycleDelegate = LifecycleDelegateImpl(this)
    /**
     * Stays null until the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * view.
     */
    @JvmField
    protected var handler: Handler = Handler()

    init {
        initDelegate()
    }


    private fun initDelegate() {

        lifecycleDelegate.initialize()
    }

    /**
     * 协程,主线程执行
     */
    protected fun launch(context: CoroutineContext = Dispatchers.Main, delayMillis: Long = 0, block: suspend CoroutineScope.() -> Unit) {
        // Tries in order: this view's own context as a SupportActivity, then the top activity from
        // BaseApp.gStack, and only then GlobalScope.
        val viewContext = this.context
        if (viewContext is SupportActivity?) {
            viewContext?.launch(context, delayMillis, block)
        } else {
            val activity = BaseApp.gStack.topActivity()
            if (activity != null && activity is SupportActivity) {
                activity.launch(context, delayMillis, block)
            } else {
                // GlobalScope coroutines are not tied to any activity, so they keep running after
                // the screen goes away.
                Logger.log("using GlobalScope to launch a Coroutine")
                if (delayMillis == 0L) {
                    GlobalScope.launch(context, CoroutineStart.DEFAULT, block)
                } else {
                    // A non-zero delay is done inside the coroutine, so the caller is never
                    // blocked; for example 500 suspends for 500 ms before block starts.
                    GlobalScope.launch(context, CoroutineStart.DEFAULT) {
                        delay(delayMillis)
                        block()
                    }
                }
            }
        }
    }

    /**
     * The view handles focus first, then the delegate is told.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        lifecycleDelegate.onWindowFocusChanged(hasWindowFocus)
    }

    /**
     * The delegate hears of attach only after the framework has attached the view, and of detach
     * only after the framework has detached it.
     */
    override fun onAttachedToWindow() {
        Logger.log(this, "onAttachedToWindow")
        super.onAttachedToWindow()
        lifecycleDelegate.onAttached()
    }

    override fun onDetachedFromWindow() {
        Logger.log(this, "onDetachedFromWindow")
        super.onDetachedFromWindow()
        lifecycleDelegate.onDetached()
    }

    protected fun getActivity(): SupportActivity {
        return ViewUtils.findActivity(this)
    }

    /**
     * These hooks only log; subclasses override them to act on lifecycle steps.
     */
    override fun onCreate() {
        Logger.log(this, "onCreate")
    }

    override fun onCreateView() {
        Logger.log(this, "onCreateView")
    }

    override fun onStart() {
        Logger.log(this, "onStart")
    }

    override fun onResume() {
        Logger.log(this, "onResume")
    }

    override fun onPause() {
        Logger.log(this, "onPause")
    }

    override fun onStop() {
        Logger.log(this, "onStop")
    }

    override fun onDestroy() {
        Logger.log(this, "onDestroy")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Each id is looked up once with findViewById and then served from the map.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // A missing id stores null, which reads back as a miss, so an id with no view is looked up
        // again on every call.
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    override fun onBackPressed() {}

    override fun onNewIntent(intent: Intent) {}
}
