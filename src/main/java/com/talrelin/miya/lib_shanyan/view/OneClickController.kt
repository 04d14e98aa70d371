/*
 * Drives the one-click login SDK page and forwards its callbacks to a single listener.
 * jumpToLogin() pushes the remembered check-box state into the SDK and installs an action listener
 * for check-box and login-button actions. It then opens the page with two callbacks: one for
 * whether the page showed and one for the login result.
 */
package com.talrelin.miya.lib_shanyan.view

import android.app.Activity
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.ActionListener
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.dalvenix.core.log.Logger
import com.talrelin.miya.lib_shanyan.config.OneClickCommonUiConfig

/**
 * Opens and closes the one-click login page of the SDK and hands its answers to the listener.
 */
object OneClickController {
    /**
     * Holds one listener at a time. setListener replaces it, and null silences every callback.
     */
    private var listener: OneClickCommonUiConfig.UiListener? = null

    @JvmStatic
    fun setListener(listener: OneClickCommonUiConfig.UiListener?) {
        this.listener = listener
    }

    /**
     * Opens the page with the check box as OneClickCommonUiConfig holds it. lastType is the last
     * login type, or -1 when none.
     */
    @JvmStatic
    fun jumpToLogin(activity: Activity, lastType: Int) {
        Logger.info(OneClickCommonUiConfig.TAG, "jumpToLogin lastType=%d", lastType)
        val manager = OneKeyLoginManager.getInstance()
        manager.setCheckBoxValue(OneClickCommonUiConfig.isChecked)
        manager.setActionListener(ActionListener { type, code, _ ->
            when (type) {
                2 -> {
                    // Action type 2 is a check-box change, with code 1 meaning ticked. Storing it
                    // makes the next jumpToLogin() open in the same state. Types other than 2 and
                    // 3 are ignored.
                    OneClickCommonUiConfig.isChecked = code == 1
                    listener?.onCheckBoxChangeListener(code == 1)
                }
                3 -> listener?.onLoginClickListener(code == 1)
            }
        })
        manager.openLoginAuth(false, OpenLoginAuthListener { code, result ->
            val shown = code == OneKeyLoginManager.CODE_SUCCESS
            if (!shown) {
                Logger.info(OneClickCommonUiConfig.TAG, "auth page not shown: %d %s", code, result)
            }
            // A finishing activity gets no page-shown answer.
            if (!activity.isFinishing) {
                listener?.onPageShowListener(shown)
            }
        }, OneKeyLoginListener { code, result ->
            if (code == OneKeyLoginManager.CODE_SUCCESS) {
                listener?.onLoginSuccess(result)
            } else {
                // Failed logins are only logged, and the listener hears nothing.
                Logger.info(OneClickCommonUiConfig.TAG, "one-click login failed: %d %s", code, result)
            }
        })
    }

    /**
     * Closes the page.
     */
    @JvmStatic
    fun finish() {
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }
}
