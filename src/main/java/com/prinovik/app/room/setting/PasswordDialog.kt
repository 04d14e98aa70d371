/*
 * Shows a centered dialog for a four-digit room password and reports the choice through a single
 * optional listener; with none set, confirm and cancel do nothing except show the rule toast.
 */
package com.prinovik.app.room.setting

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvenix.core.ui.ToastUtil
import com.prinovik.app.modules.room.R
import com.prinovik.app.widgets.dialog.BaseDialog

/**
 * Asks the owner for the room's 4-digit password: confirm hands (true, password) to the listener,
 * cancel (false, "").
 */
class PasswordDialog(activity: Activity) : BaseDialog<PasswordDialog>(activity) {
    private var onConfirm: ((Boolean?, String) -> Unit)? = null

    init {
        setCentered(true)
    }

    fun setOnConfirmListener(listener: (Boolean?, String) -> Unit) {
        onConfirm = listener
    }

    override fun createContentView(): View = layoutInflater.inflate(R.layout.room_password_dialog, null)

    override fun onPrepareContent() {
        val input = findViewById<EditText>(R.id.etRoomPwd)
        findViewById<TextView>(R.id.btnPwdConfirm).setOnClickListener {
            val password = input.text.toString()
            // matches needs the whole text to be four digits, so "0420" is handed on, while "042"
            // or "04201" only shows the rule toast and the listener is not called.
            if (password.matches(Regex("\\d{4}"))) {
                onConfirm?.invoke(true, password)
            } else {
                ToastUtil.show(context.getString(R.string.room_pwd_rule))
            }
        }
        // Cancel skips the check and reports false with an empty password.
        findViewById<TextView>(R.id.btnPwdCancel).setOnClickListener { onConfirm?.invoke(false, "") }
    }
}
