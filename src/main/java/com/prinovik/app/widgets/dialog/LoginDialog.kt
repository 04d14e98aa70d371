package com.prinovik.app.widgets.dialog

import android.content.Context

/**
 * Tells a player without a bound phone to bind one first.
 */
class LoginDialog(context: Context) {
    private val dialog = CommonDialog(context).apply {
        setContent("请先绑定手机号")
        setCloseVisible(false)
        setConfirmListener(DialogConfirmListener { dismiss() })
    }

    fun show() {
        dialog.show()
    }
}
