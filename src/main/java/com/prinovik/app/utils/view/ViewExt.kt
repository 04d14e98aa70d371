package com.prinovik.app.utils.view

import android.view.View

/**
 * Makes the view visible (see ViewHelper.show).
 */
fun View.show() {
    ViewHelper.show(this)
}
