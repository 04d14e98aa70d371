/*
 * Bridges a view to its host activity's lifecycle, registering as an observer on attach and
 * removing itself on detach, with one guarded onDestroy.
 */
package com.dalvenix.core.ui.baseview

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards the lifecycle of the view's SupportActivity to the view: created on initialize, then
 * start/resume/pause/stop while attached, and destroy when detached or the activity ends.
 */
class LifecycleDelegateImpl(private val view: View) : DefaultLifecycleObserver {
    /**
     * Read on each call; a view that is not LifecycleCallbacks gets no callbacks at all.
     */
    private val callbacks get() = view as? LifecycleCallbacks
    private var activity: SupportActivity? = null
    private var destroyed = false

    fun initialize() {
        callbacks?.onCreate()
    }

    fun onAttached() {
        // Reset so that a view attached again after a destroy can be destroyed once more.
        destroyed = false
        callbacks?.onCreateView()
        val host = ViewUtils.findActivityOrNull(view) ?: return
        activity = host
        // The lifecycle replays missed events to a new observer, so a view attached to a resumed
        // activity gets onStart then onResume at once.
        host.lifecycle.addObserver(this)
    }

    fun onDetached() {
        activity?.lifecycle?.removeObserver(this)
        activity = null
        destroy()
    }

    fun onWindowFocusChanged(hasWindowFocus: Boolean) {}

    override fun onStart(owner: LifecycleOwner) {
        callbacks?.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        callbacks?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        callbacks?.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        callbacks?.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    private fun destroy() {
        // An activity destroy followed by a detach calls onDestroy once, not twice.
        if (!destroyed) {
            destroyed = true
            callbacks?.onDestroy()
        }
    }
}
