/*
 * Shows the soft keyboard after a short delay, or hides it, for a given view, through the
 * InputMethodManager.
 */
package com.prinovik.app.utils

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager

class SoftInputUtils {

    companion object SoftInputHelper {

        /**
         * The no-argument Handler posts to the calling thread's Looper. ShowKeyboardRunnable
         * therefore runs on that thread 100 ms later, not at once.
         */
        fun showKeyboardDelayed(editText: View, ctx: Context) {
            val handler = Handler()
            handler.postDelayed(
                ShowKeyboardRunnable(
                    editText, ctx
                ), 100
            )
        }

        /**
         * Focus is cleared first. The hide request then uses the view's window token, and
         * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
         */
        fun hideKeyboard(editText: View, ctx: Context) {
            //隐藏软键盘
            editText.clearFocus()
            val imm = ctx.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)
        }

        /**
         * 延迟弹出键盘
         */
        private class ShowKeyboardRunnable(private val view: View, private val context: Context) : Runnable {

            /**
             * Both focus calls run before the show request. SHOW_IMPLICIT marks it as a request
             * the user did not explicitly ask for.
             */
            override fun run() {
                view.requestFocus()
                view.requestFocusFromTouch()
                val imm = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

}
