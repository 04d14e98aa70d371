package com.dalvenix.core.ui.baseview

import android.content.Intent

/**
 * A view that follows its activity's lifecycle through a LifecycleDelegateImpl.
 */
interface LifecycleCallbacks {
    val lifecycleDelegate: LifecycleDelegateImpl

    fun onCreate()
    fun onCreateView()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onBackPressed()
    fun onNewIntent(intent: Intent)
}
