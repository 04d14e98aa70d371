/*
 * Takes its phone and flow only from the last SetTitleEvent, and uses them both for the Next call
 * (bind or login) and for the resend request. The code field gates the Next button, and
 * SetTitleEvent empties that field. The countdown events from the user service lock and unlock the
 * resend text, so resend stays blocked until CountDownFinishEvent arrives or resetResendButton is
 * called. The view joins the event bus when built and leaves it in onDestroy, so its handlers run
 * only in between.
 */
package com.prinovik.app.user.login.login.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.dalvenix.core.EventCenter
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
 * Step 0 of the login flow: the SMS code that was sent to the phone. SetTitleEvent tells it the
 * phone, the flow and the button text. Next binds the phone with the code when the flow binds a
 * phone (enter type 3), else logs in with phone and code. Resend asks for another code.
 */
class PhoneSMSCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFrameLayout(context, attrs, defStyleAttr) {

    private val tvPhoneTitle: TextView
    private val etCode: ClearEditText
    private val tvResend: TextView
    private val btnNext: TextView
    private val clickFilter = RepeatClickFilter()
    /**
     * Empty until a SetTitleEvent gives a phone; resend does nothing while it is empty, and Next
     * would send it as it is.
     */
    private var phone = ""
    /**
     * Starting flow until a SetTitleEvent replaces it; it picks bind or login and the SMS type of
     * a resend.
     */
    private var enterType = 2

    init {
        LayoutInflater.from(context).inflate(R.layout.inspect_phone_sms_code, this, true)
        tvPhoneTitle = findViewById<TextView>(R.id.tv_phone_title)!!
        etCode = findViewById<ClearEditText>(R.id.verification_code_view)!!
        tvResend = findViewById<TextView>(R.id.tv_resend)!!
        btnNext = findViewById<TextView>(R.id.btn_next)!!
        btnNext.isEnabled = false
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Exactly six characters after trimming turn Next on; five or seven leave it off.
                btnNext.isEnabled = etCode.text.toString().trim().length == 6
            }
        })
        btnNext.setOnClickListener { onNext() }
        tvResend.setOnClickListener {
            // Each tap is filtered against this view's own last tap within 1000 ms, and no code is
            // asked for before a phone is known.
            if (!clickFilter.isRepeatClick(tvResend, 1000) && phone.isNotEmpty()) {
                ServiceContainer.get(UserService::class.java).userBasicMgr.getSmsManager()
                    .sendSmsCode("86", phone, LoginSteps.smsTypeOf(enterType), false)
            }
        }
        EventCenter.register(this)
    }

    private fun onNext() {
        if (clickFilter.isRepeatClick(btnNext, 1000)) {
            return
        }
        val code = etCode.text.toString().trim()
        if (code.isEmpty()) {
            ToastUtil.show("请输入验证码")
            return
        }
        val loginManager = ServiceContainer.get(UserService::class.java).loginManager
        // Only the bind flow binds; any other enter type, the default 2 included, logs in with the
        // code.
        if (enterType == LoginSteps.ENTER_BIND_PHONE) {
            loginManager.bindPhone("86", phone, code)
        } else {
            loginManager.login("86", phone, code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetTitle(event: LoginEvents.SetTitleEvent) {
        // A null phone is kept as empty, which blanks the title line below and turns resend into a
        // no-op.
        phone = event.phone ?: ""
        enterType = event.enterType
        btnNext.text = event.title
        tvPhoneTitle.text = if (phone.isEmpty()) "" else "验证码已发送至$phone"
        // Emptying the field also runs the watcher, which turns Next off until six characters are
        // typed again.
        etCode.setText("")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountDown(event: UserLoginEvents.StartCountDownEvent) {
        // Taps on resend stay blocked while counting; seconds 45, for example, puts (45s) after
        // the label.
        tvResend.isClickable = false
        tvResend.text = "重新获取(" + event.seconds + "s)"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountDownFinish(event: UserLoginEvents.CountDownFinishEvent) {
        resetResendButton()
    }

    /**
     * Called on CountDownFinishEvent and callable from outside; it gives back taps and the plain
     * label.
     */
    fun resetResendButton() {
        tvResend.isClickable = true
        tvResend.text = "重新获取"
    }

    override fun onDestroy() {
        EventCenter.unregister(this)
        super.onDestroy()
    }
}
