package com.prinovik.app.user.login.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.baseview.BaseFrameLayout
import com.dalvenix.core.util.RepeatClickFilter
import com.prinovik.app.modules.user.R
import com.vallebex.paopao.service.user.UserService

/**
 * Step 5 of the login flow: the invitation code (optional) before a registration goes on. The
 * flow hands it the phone and SMS code of the registration, or the third-party token and type; the
 * button goes on with the phone and code (an SMS login). No request carries the invitation code.
 */
class InvitationCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFrameLayout(context, attrs, defStyleAttr) {

    private val btnNext: TextView
    private val clickFilter = RepeatClickFilter()
    private var phone = ""
    private var smsCode = ""
    private var thirdValue = ""
    private var thirdLoginType = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.inspect_invitation_code, this, true)
        btnNext = findViewById<TextView>(R.id.btn_next)!!
        btnNext.setOnClickListener {
            if (!clickFilter.isRepeatClick(1000) && phone.isNotEmpty() && smsCode.isNotEmpty()) {
                ServiceContainer.get(UserService::class.java).loginManager.login("86", phone, smsCode)
            }
        }
    }

    fun setPhone(phone: String) {
        this.phone = phone
    }

    fun setSmsCode(smsCode: String) {
        this.smsCode = smsCode
    }

    fun setThirdValue(thirdValue: String) {
        this.thirdValue = thirdValue
    }

    fun setThirdLoginType(thirdLoginType: Int) {
        this.thirdLoginType = thirdLoginType
    }
}
