/*
 * Helpers that test whether a touch falls outside an EditText and that give an EditText focus and
 * show the soft keyboard.
 */
package com.prinovik.app.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    /**
     * Returns true only for an EditText and a touch outside its bounds, taken from
     * getLocationInWindow plus its width and height. The comparisons are strict, so a touch on the
     * edge counts as outside: with left 10 and width 100, x = 110 is outside. Any other kind of
     * view gives false.
     */
    fun isTouchOutsideEditText(view: View, event: MotionEvent): Boolean {
        if (view is EditText) {
            val position = IntArray(2)
            view.apply {
                getLocationInWindow(position)
                val position_left = position[0]
                val position_top = position[1]
                val position_bottom = position_top + height
                val position_right = position_left + width

                return !(event.x > position_left && event.x < position_right && event.y > position_top && event.y < position_bottom)
            }
        }
        return false
    }

    /**
     * The view is made focusable first, so that requestFocus can take effect before the input
     * method is asked to show.
     */
    fun showKeyboard(editText: EditText){
        editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE).apply {
                (this as InputMethodManager).showSoftInput(editText, 0)
            }

        }
    }

}
