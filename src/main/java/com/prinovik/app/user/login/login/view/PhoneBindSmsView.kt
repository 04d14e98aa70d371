/*
 * Drives the phone-binding entry step. The field enables Next only at 11 trimmed characters, and a
 * tap that passes the 1000 ms repeat filter and the phone pattern asks the SMS manager for a
 * binding code. Bus events then close the loop. waitingPhone is the state shared by the click and
 * the callbacks: it is set on request and cleared on success or failure. Registering in init pairs
 * with unregistering in onDestroy.
 */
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
 * Step 4 of the login flow: the phone number to bind. Next asks the server for a binding code to
 * it; once sent, the flow goes on to the code step with the bind title (ShowPhoneSmsCodeEvent,
 * enter type 3, bind state 1), where the code binds the phone.
 */
class PhoneBindSmsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFrameLayout(context, attrs, defStyleAttr) {

    private val etPhone: ClearEditText
    private val btnNext: TextView
    private val clickFilter = RepeatClickFilter()
    /**
     * Empty means no code request is pending; otherwise it is the phone whose sent event this view
     * waits for.
     */
    private var waitingPhone = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.inspect_bind_phone, this, true)
        etPhone = findViewById<ClearEditText>(R.id.et_phone)!!
        btnNext = findViewById<TextView>(R.id.btn_next)!!
        btnNext.isEnabled = false
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the length counts here, so "1381234567" (10 characters) keeps Next off; the
                // pattern is checked on the tap.
                btnNext.isEnabled = etPhone.text.toString().trim().length == 11
            }
        })
        btnNext.setOnClickListener {
            if (!clickFilter.isRepeatClick(1000)) {
                val phone = etPhone.text.toString().trim()
                // Eleven characters are not enough, because the pattern needs a 1 followed by 3 to
                // 9, so "12345678901" shows the toast and sends nothing.
                if (!LoginSteps.isPhoneNumber(phone)) {
                    ToastUtil.show("请输入正确的手机号")
                } else {
                    // Set before sending, so the sent event answering this request finds its phone
                    // here.
                    waitingPhone = phone
                    ServiceContainer.get(UserService::class.java).userBasicMgr.getSmsManager()
                        .sendSmsCode("86", phone, LoginSteps.SMS_BIND_PHONE, false)
                }
            }
        }
        EventCenter.register(this)
    }

    /**
     * The flow's phone, when it has one, fills the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinue(event: LoginEvents.ContinueEvent) {
        // A phone already typed is never overwritten, and an empty or null event phone leaves the
        // field alone.
        if (!event.phone.isNullOrEmpty() && etPhone.text.toString().isEmpty()) {
            etPhone.setText(event.phone)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsCodeSent(event: UserLoginEvents.SmsCodeSentEvent) {
        // Drops sent events when nothing is pending or when they are for another phone, e.g.
        // waiting for 13812345678 and getting an event for 13912345678.
        if (waitingPhone.isEmpty() || waitingPhone != event.phone) {
            return
        }
        // Cleared first, so a repeated sent event for the same phone does not move to the code
        // step twice.
        waitingPhone = ""
        Logger.post(LoginEvents.ShowPhoneSmsCodeEvent(LoginSteps.ENTER_BIND_PHONE, event.phone, 1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsCodeFailed(event: UserLoginEvents.LoginPhoneFailedEvent) {
        // A failure counts as this view's only while a request is pending; it is not matched by
        // phone.
        if (waitingPhone.isNotEmpty()) {
            waitingPhone = ""
            ToastUtil.show(event.message)
        }
    }

    override fun onDestroy() {
        // Unregistered before the base teardown, so no further bus event reaches this view.
        EventCenter.unregister(this)
        super.onDestroy()
    }
}
