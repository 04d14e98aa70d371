package com.prinovik.app.widgets.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * A waiting dialog with a line of text; it stays until dismissed.
 */
class LoadingDialog(context: Context, private val text: String) : BaseDialog<LoadingDialog>(context) {
    init {
        setCentered(true)
        setCancelable(false)
    }

    override fun createContentView(): View {
        val view = TextView(context)
        view.text = text
        view.setPadding(48, 32, 48, 32)
        view.setBackgroundColor(0xCC000000.toInt())
        view.setTextColor(0xFFFFFFFF.toInt())
        return view
    }

    override fun onPrepareContent() {}
}
