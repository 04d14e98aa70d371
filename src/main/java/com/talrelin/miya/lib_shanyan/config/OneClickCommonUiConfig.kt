package com.talrelin.miya.lib_shanyan.config

import android.view.View

/**
 * The one-click login page's settings: the state of its privacy check box and the two protocol
 * links shown on it.
 */
object OneClickCommonUiConfig {
    const val TAG = "OneClickLogin"

    /**
     * Whether the page's privacy check box is ticked.
     */
    @JvmStatic
    var isChecked = false

    /**
     * 用户协议
     */
    @JvmStatic
    var urlFirst = ""

    /**
     * 隐私政策
     */
    @JvmStatic
    var urlSecond = ""

    /**
     * What happens on the one-click login page.
     */
    interface UiListener {
        /**
         * The one-click login answered; token is its JSON result with a "token" entry.
         */
        fun onLoginSuccess(token: String)

        fun otherLoginClickListener(weixin: View, qq: View)

        fun verificationCodeLoginClickListener(verificationCodeTv: View)

        fun agreementWebClickListener(agreement: View)

        fun onCheckBoxChangeListener(value: Boolean)

        fun onLoginClickListener(isChecked: Boolean)

        /**
         * true when the page opened, false when it could not or was closed.
         */
        fun onPageShowListener(success: Boolean)
    }
}
