/*
 * Closes the given CommonDialog when its cancel action fires; the search screen uses it for the
 * delete-history prompt.
 */
package com.prinovik.app.hall.search

import com.prinovik.app.widgets.dialog.CommonDialog
import com.prinovik.app.widgets.dialog.DialogCancelListener

/**
 * 对话框关闭监听器，用于处理对话框取消按钮点击事件
 */
internal class DialogCloseListener(
    private val dialog: CommonDialog
) : DialogCancelListener {
    override fun onCancel() {
        dialog.dismiss()
    }
}
