/*
 * Holds view helpers: a pulse animation, JPEG encoding of a Bitmap into bytes, show/hide that set
 * visibility, and setters for a view's height and margins.
 */
package com.prinovik.app.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import java.io.ByteArrayOutputStream
import java.io.IOException

object ViewAnimUtils {
    /**
     * 弹跳动画
     *
     * @param view 执行动画的View
     */
    fun playPulseAnimation(view: View?) {
        // Both axes scale 1.0 to 1.2 and back to 1.0, played together over 1000 ms.
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 1.2F, 1.0F)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 1.2F, 1.0F)
        val set: AnimatorSet = AnimatorSet()
        set.duration = 1000L
        set.playTogether(scaleX, scaleY)
        set.interpolator = ElasticInterpolator(0.4F)
        set.start()
    }

    /**
     * Encodes at quality 100. A null bitmap or an IOException gives null. The bytes are read after
     * close, which a ByteArrayOutputStream allows, and the finally block closes the stream again.
     */
    @JvmStatic
    fun compressToJpeg(bitmap: Bitmap?): ByteArray? {
        var baos: ByteArrayOutputStream? = null
        return if (bitmap != null) {
            try {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                baos.toByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                try {
                    baos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else null
    }

    /**
     * Sets VISIBLE only when the view is not already visible. The result is true on both paths.
     */
    fun show(v: View): Boolean {
        return if (v.visibility == View.VISIBLE) {
            true
        } else {
            v.visibility = View.VISIBLE
            true
        }
    }

    /**
     * Sets GONE only when the view is not already gone. Like show, it returns true on both paths.
     */
    fun hide(v: View): Boolean {
        return if (v.visibility == View.GONE) {
            true
        } else {
            v.visibility = View.GONE
            true
        }
    }

    fun setViewHeight(v: View?, height: Int) {
        if (v == null) {
            return
        }
        // The height is written into the view's existing layout params, which are then set again
        // so the change is laid out.
        val h: ViewGroup.LayoutParams = v.getLayoutParams()
        h.height = height
        v.setLayoutParams(h)
    }

    fun setViewMargins(v: View?, left: Int, top: Int, right: Int, bottom: Int) {
        if (v == null) {
            return
        }
        val lp: ViewGroup.LayoutParams = v.getLayoutParams()
        // Margins are applied only when the params are MarginLayoutParams; with any other params
        // the call does nothing.
        if (lp is ViewGroup.MarginLayoutParams) {
            (v.getLayoutParams() as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
            v.requestLayout()
        }
    }
}
