package com.prinovik.app.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small dialog with a spinning progress bar and, when given, a line of tips under it.
 */
class LoadingDialog @JvmOverloads constructor(context: Context, private val tips: String? = null) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        content.addView(ProgressBar(context))
        if (!tips.isNullOrEmpty()) {
            val text = TextView(context)
            text.text = tips
            content.addView(text)
        }
        setContentView(content)
    }
}
