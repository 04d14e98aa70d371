/*
 * A screen for setting a new password that checks the typed password and the SMS code, then hands
 * the code to its presenter for verification. Touch and text listeners feed the local checks, and
 * presenter callbacks drive the resend countdown and the phone hint. After verification,
 * submitNewPassword passes the returned token to the presenter before it asks for the reset. The
 * only local state is the password-visibility flag; the phone number and the click throttle come
 * from the presenter.
 */
package com.prinovik.app.user.login.login.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.vallebex.paopao.service.user.UserService
import com.kerry.utils.PasswordUtils
import com.prinovik.app.modules.user.R
import com.prinovik.app.utils.KeyboardUtils
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.mvp.BaseMvpView

import kotlinx.android.synthetic.main.inspect_confirm_password.view.*

class SetUpPassWordView : BaseMvpView<ISetUpPassWordView, SetUpPassWordPresenter>, ISetUpPassWordView {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    override fun getContentViewId(): Int {
        return R.layout.inspect_confirm_password
    }

    override fun findView() {
        // The button starts disabled; updateNextButton turns it on once the password field has
        // text.
        btn_next.setEnabled(false)
    }

    override fun setView() {}

    override fun setListener() {
        et_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateNextButton()
            }
        })
        // Clicks that isFastClick flags for the 1000 window are dropped. If either field is blank
        // after trimming, nothing happens and no message is shown.
        btn_next.setOnClickListener { view: View? ->
            if (presenterOf().getClickChecker().isFastClick(1000)) {
                return@setOnClickListener
            }
            val newPwd = et_password.text.toString().trim()
            val smsCode = verification_code_view.text.toString().trim()
            if (newPwd.isNotEmpty() && smsCode.isNotEmpty()) {
                // The length check runs before PasswordUtils, so a short password gets the more
                // specific message.
                if (newPwd.length < 6) {
                    ToastUtil.show("密码至少为6位")
                    return@setOnClickListener
                }
                if (!PasswordUtils.isValidPassword(newPwd)) {
                    ToastUtil.show("请输入6-20位至少含两种符号的密码")
                    return@setOnClickListener
                }
                presenterOf().verifySmsCode(smsCode)
            }
        }
        tv_resend.setOnClickListener { v: View? ->
            if (presenterOf().getClickChecker().isFastClick(1000)) {
                return@setOnClickListener
            }
            val userBasicMgr =
                ServiceContainer.get(UserService::class.java).userBasicMgr
            // The country code is fixed at "86" and the phone number comes from the presenter.
            userBasicMgr.getSmsCodeCtrl()
                .sendSmsCode("86", presenterOf().getPhone(), 1, false)
        }
        fl_eye.setOnClickListener { v: View? ->
            if (passwordVisible) { //设置EditText的显示和隐藏
                ibt_eye.setBackgroundResource(R.drawable.skin_ic_login_eye_close)
                et_password.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                ibt_eye.setBackgroundResource(R.drawable.skin_ic_login_eye_open)
                et_password.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            et_password.postInvalidate()
            passwordVisible = !passwordVisible
        }
    }

    override fun createPresenter(): SetUpPassWordPresenter {
        return newPresenter()
    }

    /**
     * 每次用户输入后 update 下一步按钮
     * 只要输入框输入了数据，就改成enable
     */
    private fun updateNextButton() {
        val passWord = et_password.text.toString()
        // This method only ever enables the button; blank text returns without changing it.
        if (passWord.trim().isEmpty()) {
            return
        }
        btn_next.isEnabled = true
    }

    override fun setBtnNextType(smsToken: String) { //提示验证码已发送
        tv_phone_title.setText(maskPhoneNumber(presenterOf().getPhone()))
    }

    override fun updateCountdown(tick: Long) {
        // The resend link stays unclickable while ticks arrive, showing the seconds left, until
        // onCountdownFinished restores it.
        tv_resend.setClickable(false)
        tv_resend.setText("重新获取(" + tick + "s)")
    }

    override fun onCountdownFinished() {
        resetResendButton()
    }

    fun resetResendButton() {
        tv_resend.setClickable(true)
        tv_resend.setText("重新获取")
    }

    fun submitNewPassword(smsToken: String) {
        // The token goes to the presenter before resetPassword is called, and the password is
        // trimmed the same way as in the click check.
        presenterOf().updateSmsToken(smsToken)
        presenterOf().resetPassword(et_password.text.toString().trim())
    }

    private var passwordVisible //密码是否可见  默认不可见
            = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN outside the password field hides the keyboard and clears focus. The
        // event is always passed to super afterwards, so child views still get it.
        if (null != ev && ev.action == MotionEvent.ACTION_DOWN) {
            //判断触摸区域是否在EditText之外
            if (KeyboardUtils.isTouchOutsideEditText(et_password, ev)) {
                //关闭输入法
                (context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    et_password.windowToken,
                    0
                )
                //软键盘输入法失去焦点
                et_password?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun presenterOf(): SetUpPassWordPresenter {
        return presenter as SetUpPassWordPresenter
    }

    protected fun newPresenter(): SetUpPassWordPresenter {
        return SetUpPassWordPresenter()
    }

    private fun maskPhoneNumber(phone: String?): String {
        // Numbers longer than 11 characters keep the first 5 and last 4; others keep the first 3
        // and last 4. For example, "13812345678" gives "138****5678". A 13-character value such as
        // "8613812345678" gives "86138****5678".
        return if (phone.isNullOrEmpty()) {
            "" //手机号为空的话，不显示
        } else if (phone.length > 11) {
            var prefix = phone.substring(0, 5)
            val suffix = phone.substring(phone.length - 4, phone.length)
            "验证码已发送至" + prefix + "****" + suffix
        } else {
            var prefix = phone.take(3)
            val suffix = phone.takeLast(4)
            "验证码已发送至" + prefix + "****" + suffix
        }
    }
}
