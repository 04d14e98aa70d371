package com.prinovik.app.user.login.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.prinovik.app.modules.user.R

/**
 * The login flow's loading cover: a dimmed layer with a spinner that takes the touches while a
 * request runs.
 */
class LoginLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        setBackgroundColor(0x66000000)
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.inspect_login_loading, this, true)
    }
}
