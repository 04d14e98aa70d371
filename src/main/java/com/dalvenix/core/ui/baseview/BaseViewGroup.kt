package com.dalvenix.core.ui.baseview

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.dalvenix.core.log.Logger
import java.util.HashMap

/**
 * Base of the app's composite views laid out relative to each other (title bars and the like). It
 * follows its SupportActivity's lifecycle through a LifecycleDelegateImpl, like BaseLinearLayout.
 */
abstract class BaseViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), LifecycleCallbacks {

    override val lifecycleDelegate = LifecycleDelegateImpl(this)
    private var viewCache: HashMap<Int, View?>? = null

    init {
        lifecycleDelegate.initialize()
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

    /**
     * Lookups are cached per id. A miss is stored as null and searched again on the next call.
     */
    open fun findCachedViewById(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    override fun onCreate() {}

    override fun onCreateView() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed() {}

    override fun onNewIntent(intent: Intent) {}
}
