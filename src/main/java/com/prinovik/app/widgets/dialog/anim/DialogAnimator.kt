package com.prinovik.app.widgets.dialog.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * A show or dismiss animation of a BaseDialog's content. Subclasses build the animator for the
 * view; start runs it and reports its progress to the listener.
 */
abstract class DialogAnimator {

    private var listener: AnimatorListener? = null
    private var running: Animator? = null

    /**
     * The four callbacks of an animation run.
     */
    interface AnimatorListener {
        fun onAnimationStart(animator: Animator)
        fun onAnimationRepeat(animator: Animator)
        fun onAnimationEnd(animator: Animator)
        fun onAnimationCancel(animator: Animator)
    }

    /**
     * Returns this animator so that the caller can start it at once.
     */
    fun setAnimatorListener(listener: AnimatorListener?): DialogAnimator? {
        this.listener = listener
        return this
    }

    /**
     * Builds the animation of the view.
     */
    protected abstract fun createAnimator(view: View): Animator

    /**
     * Cancels a run still going, then animates the view from its reset state. A null view ends
     * nothing and reports nothing.
     */
    fun start(view: View?) {
        if (view == null) {
            return
        }
        running?.cancel()
        reset(view)
        val animator = createAnimator(view)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                listener?.onAnimationStart(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                listener?.onAnimationRepeat(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                if (running === animation) {
                    running = null
                }
                listener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                listener?.onAnimationCancel(animation)
            }
        })
        running = animator
        animator.start()
    }

    companion object {
        /**
         * Puts the view back to full size, full opacity and no offset.
         */
        @JvmStatic
        fun reset(view: View?) {
            if (view == null) {
                return
            }
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
            view.translationX = 0f
            view.translationY = 0f
            view.rotation = 0f
        }
    }
}
