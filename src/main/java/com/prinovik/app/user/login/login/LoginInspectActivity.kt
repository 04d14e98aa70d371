/*
 * Runs a multi-step login, registration, phone-binding and password-reset flow inside one screen,
 * and shows exactly one of six panels at a time based on viewType. findView reads the starting
 * state from intent extras. setView then applies viewType by switching panel visibility and
 * posting a LoginEvents event through Logger.post. The LoginView callbacks, driven by
 * LoginFlowPresenter, update the shared fields (phone, smsCode, password, enterType, verifyToken,
 * bindState) and then call setView again, so each callback must assign its fields before that
 * call. Some callbacks instead finish the activity or call presenter navigation.
 */
package com.prinovik.app.user.login.login

import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.event.UserResponses
import com.prinovik.app.flutter.statusbar.StatusBarUtils
import com.prinovik.app.modules.user.R
import com.prinovik.app.user.login.login.event.LoginEvents
import com.prinovik.app.user.login.login.view.InvitationCodeView
import com.prinovik.app.user.login.login.view.LoginLoadingView
import com.prinovik.app.user.login.login.view.PhoneBindSmsView
import com.prinovik.app.user.login.login.view.PhoneNumberView
import com.prinovik.app.user.login.login.view.PhoneSMSCodeView
import com.prinovik.app.user.login.login.view.SelectSexInfoView
import com.prinovik.app.user.login.login.view.SetUpPassWordView
import com.prinovik.app.utils.view.show
import com.dalvenix.core.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.util.RepeatClickFilter
import kotlinx.android.synthetic.main.user_activity_login_inspect.*

@Route(path = "/login/login/LoginInspectActivity")
class LoginInspectActivity : MVPBaseActivity<LoginView, LoginFlowPresenter>(), View.OnClickListener, LoginView {

    // Panel selector used by setView: 0 is SMS code, 1 is phone number, 2 is sex selection, 3 is
    // password, 4 is bind phone and 5 is invitation code; any other value leaves every panel as it
    // was and posts nothing.
    private var viewType = 0
    private var thirdLoginType = 0
    // Only showPhoneSmsCode assigns this; showBindPhone reacts to a successful bind only when it
    // equals 1.
    private var bindState = 0
    private var smsCode = ""
    private var password = ""
    private var thirdToken = ""
    private var phone = ""
    // Defaults to 2 here and in findView; in panel 0 it picks the title, and the value 6 turns
    // panel 3 into the reset-password variant.
    private var enterType = 2
    // Stays empty until showSmsToken succeeds, so a ContinueEvent posted before that carries an
    // empty token.
    private var verifyToken = ""

    override fun createPresenter() = LoginFlowPresenter()
    private val helper = RepeatClickFilter()

    override fun getContentViewId() = R.layout.user_activity_login_inspect

    override fun findView() {
        intent?.run {
            // Missing extras give viewType 0, enterType 2, thirdLoginType 0 and an empty phone.
            viewType = getIntExtra("login_inspect_view_type", 0)
            enterType = getIntExtra("login_inspect_enter_type", 2)
            phone = getStringExtra("phoneNum") ?: ""
            // The null check means a missing extra keeps the field's initial empty value instead
            // of reading it again.
            if (getStringExtra("phoneSms") != null) {
                smsCode = getStringExtra("phoneSms") ?: ""
            }
            if (getStringExtra("thirdToken") != null) {
                thirdToken = getStringExtra("thirdToken") ?: ""
            }
            thirdLoginType = getIntExtra("thirdLoginType", 0)
        }
    }

    override fun setListener() {
        ibt_back.setOnClickListener(this)
    }

    override fun setView() {
        StatusBarUtils.setStatusBarMode(this, true)
        // The cast requires the title bar's parent to be a FrameLayout, otherwise a
        // ClassCastException is thrown; the margin moves the bar below the status bar.
        val layoutParams = title_bar_view.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this)
        var nextStep = "下一步"
        when (viewType) {
            0 -> {
                layout_phone_number.visibility = View.GONE
                layout_phone_sms_code.visibility = View.VISIBLE
                layout_select_sex.visibility = View.GONE
                layout_pass_word.visibility = View.GONE
                layout_invitation_code.visibility = View.GONE
                layout_bind_phone.visibility = View.GONE
                // For example, enterType 3 gives the bind label, 1 or 2 give the next-step label,
                // and 5 falls through to the login label.
                val title = when (enterType) {
                    3 -> "绑定"
                    1 -> nextStep
                    2 -> nextStep
                    else -> "登录"
                }
                Logger.post(LoginEvents.SetTitleEvent(title, phone, enterType))
            }
            1 -> {
                layout_select_sex.visibility = View.GONE
                layout_phone_sms_code.visibility = View.GONE
                layout_pass_word.visibility = View.GONE
                layout_phone_number.visibility = View.VISIBLE
                layout_invitation_code.visibility = View.GONE
                layout_bind_phone.visibility = View.GONE
                Logger.post(LoginEvents.SetButtonEvent(nextStep, enterType))
            }
            2 -> {
                layout_phone_number.visibility = View.GONE
                layout_phone_sms_code.visibility = View.GONE
                layout_pass_word.visibility = View.GONE
                layout_select_sex.visibility = View.VISIBLE
                layout_invitation_code.visibility = View.GONE
                layout_bind_phone.visibility = View.GONE
                // Uses the phone, SMS code and password that showSelectSex stored just before
                // setView was called.
                Logger.post(LoginEvents.SubmitRegisterEvent(phone, smsCode, password))
            }
            3 -> {
                layout_phone_number.visibility = View.GONE
                layout_phone_sms_code.visibility = View.GONE
                layout_select_sex.visibility = View.GONE
                layout_pass_word.visibility = View.VISIBLE
                layout_invitation_code.visibility = View.GONE
                layout_bind_phone.visibility = View.GONE
                // enterType 6 requests a fresh SMS code for the stored phone with country code
                // "86" and relabels the title and button; the ContinueEvent below is posted in
                // every case.
                if (6 == enterType) {
                    //重置密码时重新请求短信验证码
                    ServiceContainer.getService(UserService::class.java).userBasicMgr.smsLogin().requestSmsCode("86", phone, 1, false)
                    title_tv.show()
                    title_tv.text = "重置密码"
                    Logger.post(LoginEvents.SetButtonEvent("确认", enterType))
                }
                Logger.post(LoginEvents.ContinueEvent(phone, verifyToken))
            }
            4 -> {
                layout_phone_number.visibility = View.GONE
                layout_phone_sms_code.visibility = View.GONE
                layout_select_sex.visibility = View.GONE
                layout_pass_word.visibility = View.GONE
                layout_invitation_code.visibility = View.GONE
                layout_bind_phone.visibility = View.VISIBLE
                Logger.post(LoginEvents.ContinueEvent(phone, verifyToken))
            }
            5 -> {
                layout_phone_number.visibility = View.GONE
                layout_phone_sms_code.visibility = View.GONE
                layout_select_sex.visibility = View.GONE
                layout_pass_word.visibility = View.GONE
                layout_invitation_code.visibility = View.VISIBLE
                layout_bind_phone.visibility = View.GONE
                // The third-party token is passed only when present, while the login type is
                // always set, even when it is the default 0.
                if (thirdToken.isNotEmpty()) {
                    layout_invitation_code.setThirdValue(thirdToken)
                }
                layout_invitation_code.setThirdLoginType(thirdLoginType)
                Logger.post(LoginEvents.ContinueEvent(phone, verifyToken))
            }
        }
    }

    // viewType 1 shows the phone-number panel, and setView posts a SetButtonEvent with the
    // enterType given here.
    override fun showSexStep(enterType: Int) {
        viewType = 1
        this.enterType = enterType
        setView()
    }

    override fun showPhoneSmsCode(event: LoginEvents.ShowPhoneSmsCodeEvent) {
        viewType = 0
        enterType = event.enterType()
        phone = event.phone()
        bindState = event.bindState()
        setView()
    }

    // Not part of LoginView; it is reached only through showForgetPassword once that step
    // succeeds.
    fun showSetPasswordStep() {
        viewType = 3
        setView()
    }

    override fun showSelectSex(phone: String, smsCode: String, password: String) {
        this.phone = phone
        this.smsCode = smsCode
        this.password = password
        viewType = 2
        setView()
    }

    // On success navigation goes through the presenter; on failure the response message is shown
    // as a toast.
    override fun onModifySexResult(event: UserResponses.ModifySexResponse) {
        if (event.isSuccess) {
            presenter.navigateToHall()
        } else {
            ToastUtil.show(event.msg)
        }
    }

    // The fields are set first, then presenter.openLoginPage runs, and only then does setView
    // render panel 0 with a title from the new enterType.
    override fun showPhoneNumberSent(phone: String, enterType: Int) {
        this.phone = phone
        this.viewType = 0
        this.enterType = enterType
        presenter.openLoginPage()
        setView()
    }

    // A successful bind has an effect only when bindState is 1: the isBindPhoneDialog extra
    // decides between closing this screen and calling presenter.logout, and the success toast
    // shows either way.
    override fun showBindPhone(event: LoginEvents.PhoneBindEvent) {
        if (event.isSuccess) {
            if (bindState == 1) {
                if (intent.getBooleanExtra("isBindPhoneDialog", false)) {
                    finish()
                } else {
                    presenter.logout()
                }
                ToastUtil.show("绑定手机成功")
            }
        } else {
            ToastUtil.show(event.msg)
        }
    }

    override fun showForgetPassword(event: LoginEvents.ForgetPasswordEvent) {
        if (event.isSuccess) {
            if (event.isSetPasswordStep) {//跳到设置密码的页面
                showSetPasswordStep()
            }
        } else {
            // On failure, both panels' resend buttons are reset so the user can ask for another
            // code.
            layout_phone_sms_code.resetResendButton()
            layout_pass_word.resetResendButton()
            ToastUtil.show(event.msg)
        }
    }

    override fun showForgetPasswordSecond(event: LoginEvents.ForgetPasswordSecondEvent) {
        phone = event.phone()
        // Switches to the bind-phone panel with the phone from the event; the presenter is
        // notified before the view is rebuilt.
        viewType = 4
        presenter.openLoginPage()
        setView()
    }

    // The token and phone are stored on success, and the token is handed over right away only if
    // the password panel is the one showing; otherwise it waits for the next ContinueEvent.
    override fun showSmsToken(event: LoginEvents.GetSmsTokenEvent) {
        if (event.isSuccess) {
            verifyToken = event.token()
            phone = event.phone()
            //当前在设置密码页时把令牌交给它
            if (3 == viewType) {
                layout_pass_word.submitNewPassword(verifyToken)
            }
        } else {
            ToastUtil.show(event.msg)
        }
    }

    override fun showResetPasswordConfirm(event: LoginEvents.ResetPasswordConfirmEvent) {
        if (event.isSuccess) {
            // A successful reset closes the screen after the toast, so no panel is shown again.
            ToastUtil.show("修改密码成功，请重新登录")
            finish()
        } else {
            ToastUtil.show(event.msg)
        }
    }

    override fun setLoginEnabled(enable: Boolean) {
        // The loading overlay is shown when enable is true and removed from layout when it is
        // false.
        layout_loading.visibility = if (enable) View.VISIBLE else View.GONE
    }

    // Stores the phone and code, pushes the non-empty ones into the invitation panel, then shows
    // panel 5 through setView.
    override fun showLoading(event: LoginEvents.ShowLoadingEvent) {
        this.phone = event.phone()
        this.smsCode = event.smsCode()
        viewType = 5
        if (event.phone().isNotEmpty()) {
            layout_invitation_code.setPhone(event.phone())
        }
        if (event.smsCode().isNotEmpty()) {
            layout_invitation_code.setSmsCode(event.smsCode())
        }
        setView()
    }

    override fun onClick(v: View) {
        // Only the back button is registered with this listener in setListener, so every other
        // view id is ignored.
        if (v.id == R.id.ibt_back) {
            finish()
        }
    }
}
