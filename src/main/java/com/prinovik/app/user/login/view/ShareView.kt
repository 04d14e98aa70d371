/*
 * Holds whether the privacy box is ticked, set from outside through setCheckPrivacy, and checks it
 * on each button tap before any sign-in. The host also has to pass its activity results on through
 * handleActivityResult. It calls release when done, which drops the listener and releases
 * ThirdSignIn. A successful sign-in becomes a LoadingEvent carrying the button's login type; a
 * failure is only logged.
 */
package com.prinovik.app.user.login.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalvenix.core.Logger
import com.dalvenix.core.log.Logger as Log
import com.prinovik.app.R
import com.prinovik.app.user.login.login.event.LoginEvents
import com.thirdsignin.ThirdSignIn

/**
 * The third-party login buttons (WeChat, QQ). A tap with the privacy box ticked signs in with that
 * platform and posts LoginEvents.LoadingEvent(type, accessToken, openId) for the login.
 */
class ShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * False until the host sets it, so until then taps only notify the listener.
     */
    private var checkPrivacy = false
    private var privacyCheckListener: ShareViewCallbacks.PrivacyCheckListener? = null
    private val wechatButton: View
    private val qqButton: View

    init {
        // The row layout is set before the buttons are inflated into it.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.user_view_login_share, this, true)
        wechatButton = findViewById<View>(R.id.btn_login_wechat)!!
        qqButton = findViewById<View>(R.id.btn_login_qq)!!
        wechatButton.setOnClickListener { onLoginClick(ShareViewCallbacks.LoginType.WECHAT) }
        qqButton.setOnClickListener { onLoginClick(ShareViewCallbacks.LoginType.QQ) }
    }

    fun setCheckPrivacy(checked: Boolean) {
        checkPrivacy = checked
    }

    fun setPrivacyCheckListener(listener: ShareViewCallbacks.PrivacyCheckListener?) {
        privacyCheckListener = listener
    }

    /**
     * Which login types are offered. Only WeChat (second) and QQ (third) have buttons here; the
     * other flags name types this view shows no button for.
     */
    fun setupLoginTypes(first: Boolean, wechat: Boolean, qq: Boolean, fourth: Boolean, fifth: Boolean) {
        wechatButton.visibility = if (wechat) View.VISIBLE else View.GONE
        qqButton.visibility = if (qq) View.VISIBLE else View.GONE
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ThirdSignIn.onActivityResult(requestCode, resultCode, data)
    }

    fun release() {
        privacyCheckListener = null
        ThirdSignIn.release()
    }

    private fun onLoginClick(loginType: Int) {
        // The listener hears every tap, ticked or not, before the check below.
        privacyCheckListener?.onPrivacyCheck(checkPrivacy, loginType)
        if (!checkPrivacy) {
            return
        }
        // Without an Activity behind the context the tap ends without any sign-in.
        val activity = findActivity(context) ?: return
        // Any type other than WECHAT is signed in as qq.
        val platform = if (loginType == ShareViewCallbacks.LoginType.WECHAT) "wechat" else "qq"
        ThirdSignIn.signIn(activity, platform, object : ThirdSignIn.Callback {
            override fun onSignedIn(platform: String, accessToken: String, openId: String) {
                // loginType is the value the button passed, 3 for WeChat or 2 for QQ.
                Logger.post(LoginEvents.LoadingEvent(loginType, accessToken, openId))
            }

            override fun onFailed(platform: String, message: String) {
                // Failures only reach the log; no event is posted.
                Log.w("ShareView", "sign-in %s failed: %s", platform, message)
            }
        })
    }

    /**
     * Walks the wrapper chain: a theme wrapper around an Activity gives the Activity on the second
     * pass, and an application context ends in null because its base context is not a
     * ContextWrapper.
     */
    private fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) {
                return c
            }
            c = c.baseContext
        }
        return null
    }
}
