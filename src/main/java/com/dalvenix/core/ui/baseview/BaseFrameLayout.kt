package com.dalvenix.core.ui.baseview

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalvenix.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's FrameLayout views. It follows its SupportActivity's lifecycle through a
 * LifecycleDelegateImpl and owns a coroutine scope that onDestroy cancels.
 */
abstract class BaseFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks {

    override val lifecycleDelegate = LifecycleDelegateImpl(this)

    /**
     * Created on the first launch and again after onDestroy cancelled it, so a view that is
     * attached again can still start work.
     */
    private var viewScope: CoroutineScope? = null

    init {
        lifecycleDelegate.initialize()
    }

    /**
     * Starts block in this view's scope on the given dispatcher (the main thread by default). The
     * work is cancelled when the view is destroyed.
     */
    fun launchCoroutine(context: CoroutineContext = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit) {
        val scope = synchronized(this) {
            viewScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main).also { viewScope = it }
        }
        scope.launch(context, block = block)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        lifecycleDelegate.onWindowFocusChanged(hasWindowFocus)
    }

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

    override fun onCreate() {}

    override fun onCreateView() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {
        Logger.log(this, "onDestroy")
        synchronized(this) {
            viewScope?.cancel()
            viewScope = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed() {}

    override fun onNewIntent(intent: Intent) {}
}
