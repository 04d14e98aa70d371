package com.prinovik.app.user.ui.decorate

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.prinovik.app.R

/**
 * The decorations screen's "more" menu: the way to the shop where decorations are bought.
 */
class MoreMenuDialog(context: Context) : Dialog(context) {
    init {
        val shop = TextView(context)
        shop.setText(R.string.decorate_go_shop)
        shop.setPadding(48, 36, 48, 36)
        shop.setOnClickListener {
            dismiss()
            ARouter.getInstance().build("/user/ui/mall/UserMallActivity").navigation(context)
        }
        setContentView(shop)
    }
}
