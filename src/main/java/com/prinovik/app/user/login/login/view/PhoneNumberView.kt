package com.prinovik.app.user.login.login.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.dalvenix.core.EventCenter
import com.dalvenix.core.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.baseview.BaseFrameLayout
import com.dalvenix.core.util.RepeatClickFilter
import com.prinovik.app.modules.user.R
import com.prinovik.app.user.login.login.event.LoginEvents
import com.prinovik.app.widgets.view.ClearEditText
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.event.UserLoginEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Step 1 of the login flow: the phone number. Next asks the server for an SMS code to it (a reset
 * code when the flow is the forgotten password, enter type 1, else a login code). Once the code is
 * sent, the forgotten password goes on to the new-password step (ForgetPasswordEvent) and every
 * other flow to the code step (SendPhoneNumberEvent).
 */
class PhoneNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFrameLayout(context, attrs, defStyleAttr) {

    private val etPhone: ClearEditText
    private val btnNext: TextView
    private val clickFilter = RepeatClickFilter()
    private var enterType = 2
    // The number a code was asked for and not yet answered; empty while nothing is pending.
    private var waitingPhone = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.inspect_phone_number, this, true)
        etPhone = findViewById<ClearEditText>(R.id.et_phone)!!
        btnNext = findViewById<TextView>(R.id.btn_next)!!
        btnNext.isEnabled = false
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                btnNext.isEnabled = etPhone.text.toString().trim().length == 11
            }
        })
        btnNext.setOnClickListener { onNext() }
        EventCenter.register(this)
    }

    private fun onNext() {
        if (clickFilter.isRepeatClick(1000)) {
            return
        }
        val phone = etPhone.text.toString().trim()
        if (!LoginSteps.isPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号")
            return
        }
        waitingPhone = phone
        ServiceContainer.get(UserService::class.java).userBasicMgr.getSmsManager()
            .sendSmsCode("86", phone, LoginSteps.smsTypeOf(enterType), false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetButton(event: LoginEvents.SetButtonEvent) {
        btnNext.text = event.text
        enterType = event.enterType
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsCodeSent(event: UserLoginEvents.SmsCodeSentEvent) {
        if (waitingPhone.isEmpty() || waitingPhone != event.phone) {
            return
        }
        waitingPhone = ""
        if (enterType == LoginSteps.ENTER_FORGET_PASSWORD) {
            Logger.post(LoginEvents.ForgetPasswordEvent(true, "", true))
        } else {
            Logger.post(LoginEvents.SendPhoneNumberEvent(event.phone, enterType))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsCodeFailed(event: UserLoginEvents.LoginPhoneFailedEvent) {
        if (waitingPhone.isEmpty()) {
            return
        }
        waitingPhone = ""
        if (enterType == LoginSteps.ENTER_FORGET_PASSWORD) {
            Logger.post(LoginEvents.ForgetPasswordEvent(false, event.message, false))
        } else {
            ToastUtil.show(event.message)
        }
    }

    override fun onDestroy() {
        EventCenter.unregister(this)
        super.onDestroy()
    }
}
