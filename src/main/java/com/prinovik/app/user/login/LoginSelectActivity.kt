/*
 * Drives a login screen that switches between an account-or-ID plus password form and a phone plus
 * SMS code form, with third-party login buttons hosted in a ShareView. User input reaches onClick
 * and the TextWatchers, which keep btn_next enabled or disabled and call PhoneLoginPresenter. The
 * presenter answers through the PhoneLoginView callbacks (showPhoneInput, showSmsInput,
 * hideLoading, showCountDown and the rest), which swap the visible fields and set loginMode.
 * loginMode and privacyChecked are the state every listener reads: loginMode picks which fields
 * are checked and sent, and privacyChecked, kept in SharedPrefsUtil, gates login behind the
 * privacy ConfirmDialog. In debug builds, quick taps on the root view are counted and
 * ServerChoiceHandler opens a server choice page.
 */
package com.prinovik.app.user.login

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lansabex.utils.TextUtil
import com.vallebex.paopao.service.app.AppService
import com.vallebex.paopao.service.report.ReportService2
import com.vallebex.paopao.service.user.UserKeys
import com.kerry.DensityUtil
import com.kerry.data.SharedData
import com.prinovik.app.common.MaintenanceDialog
import com.prinovik.app.common.util.KeyboardUtil
import com.prinovik.app.flutter.statusbar.StatusBarUtils
import com.prinovik.app.modules.user.R
import com.prinovik.app.user.login.login.PhoneLoginPresenter
import com.prinovik.app.user.login.login.PhoneLoginView
import com.prinovik.app.user.login.login.event.LoginEvents
import com.prinovik.app.user.login.view.ShareView
import com.prinovik.app.user.login.view.ShareViewCallbacks
import com.prinovik.app.utils.KeyboardUtils
import com.prinovik.app.utils.ViewAnimUtils
import com.prinovik.app.utils.view.ViewHelper
import com.prinovik.app.widgets.dialog.ConfirmDialog
import com.prinovik.app.widgets.dialog.ConfirmListener
import com.prinovik.app.widgets.view.ClearEditText
import com.talrelin.miya.lib_shanyan.view.OneClickController
import com.dalvenix.core.AppConfig
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.util.SharedPrefsUtil
import com.dalvenix.core.util.RepeatClickFilter
import pub.devrel.easypermissions.EasyPermissions
import java.lang.ref.WeakReference

@Route(path = "/login/login/LoginSelectActivity")
class LoginSelectActivity : MVPBaseActivity<PhoneLoginView, PhoneLoginPresenter>(), View.OnClickListener, PhoneLoginView, EasyPermissions.PermissionCallbacks {
    /**
     * Created at most once, in setView, when the app session carries a non-empty maintenance
     * message.
     */
    private var maintenanceDialog: MaintenanceDialog? = null
    /**
     * Mirrors the checkbox icon and the ShareView's privacy flag. It is loaded from prefs in
     * setView and written back on every ll_privacy toggle, so the choice survives restarts.
     */
    private var privacyChecked = false
    /**
     * Starts false while setView applies password masking. The fl_eye branch reads it before
     * flipping it, so false means the next tap reveals the text and true means the next tap masks
     * it again.
     */
    private var passwordMasked = false
    /**
     * Public because ServerChoiceHandler reads and resets it; only the debug root-view listener
     * increments it.
     */
    var tapCount = 0
    private var privacyDialog: ConfirmDialog? = null
    /**
     * Holds one of the LoginMode values. The initial 1 equals PHONE_NUMBER_WITH_SMS, so
     * updateNextButtonState in setView applies the 11-character rule until the presenter calls
     * showPhoneInput.
     */
    var loginMode = 1
        private set
    private val PRIVACY_CHECKED_KEY = "check_privacy"
    private val repeatClickFilter = RepeatClickFilter()
    val TIME_INTERVAL = 500L
    val TAP_SERVER_START_NUM = 2
    /**
     * Holds the activity only through a WeakReference, so delayed tap messages cannot keep a
     * destroyed screen reachable.
     */
    private val handler = ServerChoiceHandler(this)


    private fun checkClickThrottle() {
        if (repeatClickFilter.isRepeatClick(500)) {
        }
    }


    /**
     * MVPBaseActivity calls this to get the presenter that onClick and the submit helpers later
     * cast and drive.
     */
    override fun createPresenter(): PhoneLoginPresenter {
        return createLoginPresenter()
    }

    /**
     * 隐藏输入法
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // Only ACTION_DOWN is inspected. Every event, including that one, still goes to super so
        // the touched view receives it.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each field is tested on its own. A touch outside both hides the keyboard for
                // both, and a touch inside one field still unfocuses the other.
                if (KeyboardUtils.isTouchOutsideEditText(findViewById<View>(R.id.et_phone_id)!!, ev)) {
                    // 隐藏输入法键盘
                    val manager = application
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The field's window token targets the window that owns the keyboard. Clearing
                    // focus afterwards stops the field from keeping the caret.
                    manager.hideSoftInputFromWindow(
                        findViewById<ClearEditText>(R.id.et_phone_id)!!.windowToken, 0
                    )
                    if (findViewById<ClearEditText>(R.id.et_phone_id)!! != null
                    ) {
                        findViewById<ClearEditText>(R.id.et_phone_id)!!.clearFocus()
                    }
                }
                if (KeyboardUtils.isTouchOutsideEditText(findViewById<View>(R.id.et_password)!!, ev)) {
                    val manager = application
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(
                        findViewById<ClearEditText>(R.id.et_password)!!.windowToken, 0
                    )
                    if (findViewById<ClearEditText>(R.id.et_password)!! != null) {
                        findViewById<ClearEditText>(R.id.et_password)!!.clearFocus()
                    }
                }
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Releases the ShareView and detaches it from its parent after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<ShareView>(R.id.sv_login_third_type)!! != null) {
            findViewById<ShareView>(R.id.sv_login_third_type)!!.release()
            if (findViewById<ShareView>(R.id.sv_login_third_type)!!.parent != null
            ) {
                (findViewById<ShareView>(R.id.sv_login_third_type)!!.parent as ViewGroup)
                    .removeView(findViewById<View>(R.id.sv_login_third_type)!!)
            }
        }
    }

    /**
     * The ShareView gets the result even when data is null, so a third-party flow that returns
     * without data still sees its resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (null != data) {
            super.onActivityResult(requestCode, resultCode, data)
        }
        findViewById<ShareView>(R.id.sv_login_third_type)!!.handleActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * Wires all input listeners. privacyDialog is reached through ?., so the dialog hooks here
     * only take effect if findView has already created it.
     */
    override fun setListener() {
        findViewById<TextView>(R.id.tv_change_login_type)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_privacy)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.btn_next)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forget_password)!!.setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_eye)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.back_btn)!!.setOnClickListener(this)

        // 手机号、密码输入时自动启用/禁用登录按钮
        findViewById<ClearEditText>(R.id.et_phone_id)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // Recomputes btn_next on every phone edit for the active mode. Password mode needs
                // both trimmed fields non-empty. SMS mode needs exactly 11 trimmed characters, so
                // "1380000000" (10) stays disabled and "13800000000" (11) enables it.
                override fun afterTextChanged(p0: Editable?) {
                    when (loginMode) {
                        LoginMode.PHONE_ID_WITH_PASSWORD -> {
                            findViewById<TextView>(R.id.btn_next)!!.isEnabled =
                                findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim()
                                    .isNotEmpty()
                                    && findViewById<ClearEditText>(R.id.et_password)!!.text.toString()
                                .trim()
                                    .isNotEmpty()
                        }
                        LoginMode.PHONE_NUMBER_WITH_SMS -> findViewById<TextView>(R.id.btn_next)!!.isEnabled =
                            findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim()
                                .isNotEmpty()
                                && findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString()
                                .trim()
                                .length == 11
                    }
                }
            })

        findViewById<ClearEditText>(R.id.et_password)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Only password mode depends on this field, so edits made in SMS mode leave
                // btn_next as it is.
                override fun afterTextChanged(s: Editable?) {
                    if (loginMode == LoginMode.PHONE_ID_WITH_PASSWORD) {
                        findViewById<TextView>(R.id.btn_next)!!.isEnabled =
                            findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim()
                                .isNotEmpty()
                                && findViewById<ClearEditText>(R.id.et_password)!!.text.toString()
                                .trim()
                                .isNotEmpty()
                    }
                }
            })

        // 连续点击登录页进入服务器选择页
        if (AppConfig.isDebug()) {
            // Each tap bumps tapCount and posts a delayed 0x1234 message; ServerChoiceHandler
            // decides what the count means.
            findViewById<RelativeLayout>(R.id.login_root_view)!!
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        tapCount += 1
                        handler.sendEmptyMessageDelayed(0x1234, TIME_INTERVAL)
                    }
                })
        }

        // Default actions: the first button only dismisses. The second dismisses and clicks
        // ll_privacy, which flips privacyChecked and saves it.
        privacyDialog?.setButtonListeners(arrayOf<ConfirmListener>(
            object : ConfirmListener {
                override fun onConfirm() {
                    privacyDialog?.dismiss()
                }
            },
            object : ConfirmListener {
                override fun onConfirm() {
                    privacyDialog?.dismiss()
                    findViewById<LinearLayout>(R.id.ll_privacy)!!.callOnClick()
                }
            }
        ))

        // Resend uses the same SMS request as btn_next. showCountDown makes this view unclickable
        // while the countdown runs.
        findViewById<TextView>(R.id.tv_resend)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submitSmsRequest()
            }
        })

        findViewById<ShareView>(R.id.sv_login_third_type)!!.setPrivacyCheckListener(
            object : ShareViewCallbacks.PrivacyCheckListener {

                // Only the unchecked case is handled. The confirm action checks the privacy box
                // and calls OneClickController.finish(). It then replays the chosen third-party
                // button through dispatchThirdPartyLogin, with WECHAT as type 3 and QQ as type 2;
                // any other login type only gets the box checked.
                override fun onPrivacyCheck(isCheck: Boolean, loginType: Int) {
                    if (!isCheck) {
                        if (!isDestroyed) {
                            privacyDialog?.setButtonListener(object : ConfirmListener {
                                override fun onConfirm() {
                                    privacyDialog?.dismiss()
                                    findViewById<LinearLayout>(R.id.ll_privacy)!!.callOnClick()
                                    OneClickController.finish()
                                    if (loginType == ShareViewCallbacks.LoginType.WECHAT) {
                                        dispatchThirdPartyLogin(LoginEvents.BindPhoneNumberEvent(3))
                                    } else if (loginType == ShareViewCallbacks.LoginType.QQ) {
                                        dispatchThirdPartyLogin(LoginEvents.BindPhoneNumberEvent(2))
                                    }
                                }
                            })
                        }
                    }
                }
            })

        findViewById<ClearEditText>(R.id.verification_code_view)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clicks btn_next on every change that leaves six or more characters. Typing the
                // sixth character therefore submits through onClick without a tap.
                if (s!!.length >= 6) {
                    findViewById<TextView>(R.id.btn_next)!!.performClick()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Applies the same rules as the phone watcher, once in setView before the user has typed.
     */
    private fun updateNextButtonState() {
        when (loginMode) {
            LoginMode.PHONE_ID_WITH_PASSWORD -> findViewById<TextView>(R.id.btn_next)!!.isEnabled =
                findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim().isNotEmpty()
                        && findViewById<ClearEditText>(R.id.et_password)!!.text.toString().trim().isNotEmpty()
            LoginMode.PHONE_NUMBER_WITH_SMS -> findViewById<TextView>(R.id.btn_next)!!.isEnabled =
                findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim().isNotEmpty()
                        && findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim().length == 11
        }
    }

    /**
     * Returns a new presenter on each call; createPresenter delegates here.
     */
    protected fun createLoginPresenter(): PhoneLoginPresenter {
        return PhoneLoginPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.user_activity_login_select
    }

    /**
     * Reports the page view and pads the back button, then sets the initial button state and may
     * show the maintenance dialog. It configures third-party login, masks the password and
     * restores the privacy choice. Finally it schedules the last-login marker and builds the
     * privacy text.
     */
    override fun setView() {
        ReportService2.ReportEvents.reportPageView()

        StatusBarUtils.setStatusBarMode(this, true)
        val params = findViewById<ImageView>(R.id.back_btn)!!.layoutParams as RelativeLayout.LayoutParams
        // Changes the existing layout params object in place, pushing the back button below the
        // status bar.
        params.topMargin = StatusBarUtils.getStatusBarHeight(this)
        updateNextButtonState()
        val appService = ServiceContainer.get(AppService::class.java)
        val maintenanceMessage =
            appService.appSession.maintainInfo.message
        // The null check on maintenanceDialog stops repeated setView calls from stacking dialogs.
        if (!TextUtil.isEmpty(maintenanceMessage) && !isFinishing) {
            if (maintenanceDialog == null) {
                maintenanceDialog = MaintenanceDialog(this, maintenanceMessage)
                maintenanceDialog?.show()
            }
        }

        configureThirdPartyLogin()
        // Starts masked with the closed-eye icon, which matches passwordMasked = false.
        findViewById<ImageView>(R.id.ibt_eye)!!.setBackgroundResource(R.drawable.skin_ic_login_eye_close)
        findViewById<ClearEditText>(R.id.et_password)!!.transformationMethod = PasswordTransformationMethod.getInstance()
        privacyChecked = SharedPrefsUtil.getInstance(this).getBoolean(PRIVACY_CHECKED_KEY, false)
        findViewById<ImageView>(R.id.iv_privacy)!!.setImageResource(
            if (privacyChecked) R.drawable.checked_icon_protocol else R.drawable.unchecked_icon_protocol
        )

        findViewById<ShareView>(R.id.sv_login_third_type)!!.setCheckPrivacy(privacyChecked)
        // Waits for a layout pass because the marker's position comes from the ShareView's
        // location in the window, known only after layout.
        findViewById<ShareView>(R.id.sv_login_third_type)!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isDestroyed) {
                    if (findViewById<ImageView>(R.id.lastLoginView)!! == null) {
                        return
                    }

                    // -1 is the default when no type has been stored.
                    val loginType = SharedData.getInstance().getInt(UserKeys.LAST_LOGIN_TYPE, -1)
                    val location = IntArray(2)

                    when (loginType) {
                        // 没有上次登录方式时不移除监听
                        -1 -> {
                            ViewHelper.hide(findViewById<ImageView>(R.id.lastLoginView)!!)
                            return
                        }

                        // Worked example on a 1080px-wide screen where dp2px(100)=300,
                        // dp2px(20)=60 and dp2px(17)=51: left = 300 + (540 - 300) / 2 - 60 = 360,
                        // and top = the ShareView's window y minus 51.
                        2 -> {
                            ViewHelper.show(findViewById<ImageView>(R.id.lastLoginView)!!)
                            findViewById<ShareView>(R.id.sv_login_third_type)!!.getLocationInWindow(location)
                            ViewAnimUtils.setViewMargins(
                                findViewById<ImageView>(R.id.lastLoginView)!!, DensityUtil.dp2px(100.0f) + (DensityUtil.getScreenWidth(
                                    BaseApp.gContext
                                ) / 2 - DensityUtil.dp2px(
                                    100.0f
                                )) / 2 - DensityUtil.dp2px(
                                    20.0f
                                ), location[1] - DensityUtil.dp2px(17.0f), 0, 0
                            )
                        }

                        // Mirrors type 2 from the right edge. With the same numbers, left = 1080 -
                        // 300 - 120 - 60 = 600.
                        3 -> {
                            ViewHelper.show(findViewById<ImageView>(R.id.lastLoginView)!!)
                            findViewById<ShareView>(R.id.sv_login_third_type)!!.getLocationInWindow(location)
                            ViewAnimUtils.setViewMargins(
                                findViewById<ImageView>(R.id.lastLoginView)!!,
                                DensityUtil.getScreenWidth(BaseApp.gContext) - DensityUtil.dp2px(100.0f) - (DensityUtil.getScreenWidth(
                                    BaseApp.gContext
                                ) / 2 - DensityUtil.dp2px(
                                    100.0f
                                )) / 2 - DensityUtil.dp2px(
                                    20.0f
                                ), location[1] - DensityUtil.dp2px(17.0f), 0, 0
                            )
                        }

                        else -> ViewHelper.hide(findViewById<ImageView>(R.id.lastLoginView)!!)
                    }

                    // Removed after the first pass that finds a stored type, so the marker is
                    // placed once. The -1 path returns earlier and keeps listening on every
                    // layout.
                    findViewById<ShareView>(R.id.sv_login_third_type)!!.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            }
        })

        setupPrivacyText()
    }

    /**
     * Makes two clickable ranges, characters 6 to 12 and 12 to 18 of the string resource. The
     * resource text must keep its link wording at exactly those offsets. A string shorter than 18
     * characters makes setSpan throw IndexOutOfBoundsException.
     */
    private fun setupPrivacyText() {
        val privacyText = getString(com.prinovik.app.modules.user.R.string.user_login_privacy)
        val span = SpannableStringBuilder(privacyText)

        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the protocol page with user=0; the second span passes user=1.
                ARouter.getInstance().build("/login/UserProtocolActivity")
                    .withInt("user", 0).greenChannel().navigation(this@LoginSelectActivity)
            }

            // Overrides the default link styling with the color resource and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(BaseApp.getContext(), R.color.color_59CFF5)
                ds.isUnderlineText = false
            }
        }, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/login/UserProtocolActivity")
                    .withInt("user", 1).greenChannel().navigation(this@LoginSelectActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(BaseApp.getContext(), R.color.color_59CFF5)
                ds.isUnderlineText = false
            }
        }, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.tv_privacy_content)!!.text = span
        // LinkMovementMethod is what sends taps on the text to the ClickableSpan handlers.
        findViewById<TextView>(R.id.tv_privacy_content)!!.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Refreshes the basic info from AppService, then sets the ShareView's login types from the
     * five flags.
     */
    private fun configureThirdPartyLogin() {
        val appService = ServiceContainer.get(AppService::class.java)

        appService.appBasicMgr.basicInfo.refresh()

        findViewById<ShareView>(R.id.sv_login_third_type)!!.setupLoginTypes(
            false, true, true, false, false
        )
    }

    /**
     * Only creates the privacy dialog. setListener and every privacy check rely on it being
     * non-null.
     */
    override fun findView() {
        privacyDialog = ConfirmDialog(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> finish()

            // Asks the presenter to switch forms. The view changes come back through showSmsInput
            // or showPhoneInput, which set loginMode.
            R.id.tv_change_login_type -> {
                when (loginMode) {
                    LoginMode.PHONE_ID_WITH_PASSWORD -> (presenter as PhoneLoginPresenter).showSmsInputView()
                    LoginMode.PHONE_NUMBER_WITH_SMS -> (presenter as PhoneLoginPresenter).showPhoneInputView()
                }
            }

            // Flips the flag, updates the icon and the ShareView, then saves the value.
            // Privacy-dialog confirms reuse this branch through callOnClick.
            R.id.ll_privacy -> {
                checkClickThrottle()
                privacyChecked = !privacyChecked
                findViewById<ImageView>(R.id.iv_privacy)!!.setImageResource(
                    if (privacyChecked) R.drawable.checked_icon_protocol else R.drawable.unchecked_icon_protocol
                )
                findViewById<ShareView>(R.id.sv_login_third_type)!!.setCheckPrivacy(privacyChecked)
                SharedPrefsUtil.getInstance(this).putBoolean(PRIVACY_CHECKED_KEY, privacyChecked)
            }

            // With privacy checked, password mode validates and logs in. SMS mode logs in when
            // fl_sms is visible and otherwise requests a code. When privacy is unchecked, no
            // request goes out here; the dialog's confirm action is set to check privacy and then
            // run the same steps, without the report calls.
            R.id.btn_next -> {
                if (privacyChecked) {
                    checkClickThrottle()
                    when (loginMode) {
                        LoginMode.PHONE_ID_WITH_PASSWORD -> {
                            validateAndLoginPassword()
                            ReportService2.ReportEvents.reportLoginClick()
                        }
                        LoginMode.PHONE_NUMBER_WITH_SMS -> {
                            // In the shown code only hideLoading makes fl_sms visible, so its
                            // visibility tells whether a code has been requested.
                            if (findViewById<RelativeLayout>(R.id.fl_sms)!!.visibility == View.VISIBLE) {
                                submitSmsLogin()
                                ReportService2.ReportEvents.reportLoginClick()
                            } else {
                                submitSmsRequest()
                            }
                        }
                    }
                } else {
                    if (!isDestroyed) {
                        privacyDialog?.setButtonListener(object : ConfirmListener {
                            override fun onConfirm() {
                                privacyDialog?.dismiss()
                                findViewById<LinearLayout>(R.id.ll_privacy)!!.callOnClick()
                                when (loginMode) {
                                    LoginMode.PHONE_ID_WITH_PASSWORD -> {
                                        validateAndLoginPassword()
                                    }
                                    LoginMode.PHONE_NUMBER_WITH_SMS -> {
                                        if (findViewById<RelativeLayout>(R.id.fl_sms)!!.visibility == View.VISIBLE) {
                                            submitSmsLogin()
                                        } else {
                                            submitSmsRequest()
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }

            // The presenter handles the forgotten-password path.
            R.id.tv_forget_password -> (presenter as PhoneLoginPresenter).openLoginInspect()

            // Sets the icon and transformation first, then flips the flag. postInvalidate makes
            // the field redraw with the new transformation.
            R.id.fl_eye -> {
                checkClickThrottle()
                if (passwordMasked) {
                    findViewById<ImageView>(R.id.ibt_eye)!!.setBackgroundResource(R.drawable.skin_ic_login_eye_close)
                    findViewById<ClearEditText>(R.id.et_password)!!.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    findViewById<ImageView>(R.id.ibt_eye)!!.setBackgroundResource(R.drawable.skin_ic_login_eye_open)
                    findViewById<ClearEditText>(R.id.et_password)!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                findViewById<ClearEditText>(R.id.et_password)!!.postInvalidate()
                passwordMasked = !passwordMasked
            }
        }
    }

    /**
     * Checks phone/ID first, then password, showing at most one toast per call. Only when both are
     * non-empty does it hide the keyboard and submit.
     */
    private fun validateAndLoginPassword() {
        if (findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim().isEmpty()) {
            ToastUtil.show("请输入手机号或者ID")
        } else if (findViewById<ClearEditText>(R.id.et_password)!!.text.toString().trim().isEmpty()) {
            ToastUtil.show("请填写密码")
        } else {
            KeyboardUtil.showKeyboard(findViewById<ClearEditText>(R.id.et_password)!!, false)
            submitPasswordLogin()
        }
    }

    private fun submitPasswordLogin() {
        (presenter as PhoneLoginPresenter).loginWithPassword(
            findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim(),
            findViewById<ClearEditText>(R.id.et_password)!!.text.toString().trim()
        )
    }

    /**
     * Sends the trimmed phone with the fixed "86" and 2 arguments. Nothing here checks the length;
     * the 11-character rule exists only in btn_next's enabled state.
     */
    private fun submitSmsRequest() {
        (presenter as PhoneLoginPresenter).requestSmsCode(
            "86",
            findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim(),
            2
        )
    }

    /**
     * Both values are trimmed; the code comes from verification_code_view.
     */
    private fun submitSmsLogin() {
        (presenter as PhoneLoginPresenter).loginWithSmsCode(
            findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim(),
            findViewById<ClearEditText>(R.id.verification_code_view)!!.text.toString().trim()
        )
    }

    /**
     * Presenter callback for the password form. It sets loginMode before recomputing btn_next, so
     * the password rule applies.
     */
    override fun showPhoneInput() {
        loginMode = LoginMode.PHONE_ID_WITH_PASSWORD
        findViewById<TextView>(R.id.tv_forget_password)!!.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.fl_password)!!.visibility = View.VISIBLE
        ViewHelper.hide(findViewById<RelativeLayout>(R.id.fl_sms)!!)
        findViewById<TextView>(R.id.btn_next)!!.text = "登录"
        findViewById<TextView>(R.id.tv_change_login_type)!!.text = "短信验证码登录"
        findViewById<TextView>(R.id.tv_title_login)!!.text = "账号密码登录"
        findViewById<TextView>(R.id.btn_next)!!.isEnabled = (findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim()
            .isNotEmpty()
                && findViewById<ClearEditText>(R.id.et_password)!!.text.toString().trim()
            .isNotEmpty())
    }

    /**
     * Shows only the phone field. fl_sms stays hidden, so the first btn_next press requests a
     * code.
     */
    override fun showSmsInput() {
        loginMode = LoginMode.PHONE_NUMBER_WITH_SMS
        findViewById<TextView>(R.id.tv_forget_password)!!.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.fl_password)!!.visibility = View.GONE
        ViewHelper.hide(findViewById<RelativeLayout>(R.id.fl_sms)!!)
        findViewById<TextView>(R.id.btn_next)!!.text = "获取验证码"
        findViewById<TextView>(R.id.tv_change_login_type)!!.text = "账号密码登录"
        findViewById<TextView>(R.id.tv_title_login)!!.text = "验证码登录"
        findViewById<TextView>(R.id.btn_next)!!.isEnabled = (findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim()
            .isNotEmpty()
                && findViewById<ClearEditText>(R.id.et_phone_id)!!.text.toString().trim()
            .length == 11)
    }

    /**
     * Puts SMS mode into its code-entry stage by showing fl_sms and labeling btn_next as login, so
     * the next press submits the code. The enabled state of btn_next is left unchanged.
     */
    override fun hideLoading() {
        loginMode = LoginMode.PHONE_NUMBER_WITH_SMS
        findViewById<TextView>(R.id.tv_forget_password)!!.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.fl_password)!!.visibility = View.GONE
        ViewHelper.show(findViewById<RelativeLayout>(R.id.fl_sms)!!)
        findViewById<TextView>(R.id.btn_next)!!.text = "登录"
        findViewById<TextView>(R.id.tv_change_login_type)!!.text = "账号密码登录"
        findViewById<TextView>(R.id.tv_title_login)!!.text = "验证码登录"
    }

    /**
     * Countdown end and login failure restore the resend link the same way.
     */
    override fun onCountDownComplete() {
        showLoginFailed()
    }

    override fun showLoginFailed() {
        findViewById<TextView>(R.id.tv_resend)!!.isClickable = true
        findViewById<TextView>(R.id.tv_resend)!!.text = "重新获取"
    }

    /**
     * Disables resend and shows the remaining seconds; for example, 42 gives "重新获取(42s)".
     */
    override fun showCountDown(countDown: Long) {
        findViewById<TextView>(R.id.tv_resend)!!.isClickable = false
        findViewById<TextView>(R.id.tv_resend)!!.text = "重新获取($countDown" + "s)"
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    /**
     * A denied permission closes the screen.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        finish()
    }

    override fun setLoading(loading: Boolean) {
    }

    /**
     * Forwarding to EasyPermissions with this as callbacks is what triggers onPermissionsGranted
     * and onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Simulates a tap on the matching button inside the ShareView, so the third-party flow runs as
     * if the user had tapped it. Other types do nothing.
     */
    private fun dispatchThirdPartyLogin(event: LoginEvents.BindPhoneNumberEvent) {
        if (3 == event.type) {
            findViewById<ShareView>(R.id.sv_login_third_type)!!.findViewById<View>(R.id.btn_login_wechat)!!.callOnClick()
        } else if (2 == event.type) {
            findViewById<ShareView>(R.id.sv_login_third_type)!!.findViewById<View>(R.id.btn_login_qq)!!
                .callOnClick()
        }
    }

    /**
     * Plain Int constants compared against loginMode. The when blocks handle no other values.
     */
    object LoginMode {
        val PHONE_ID_WITH_PASSWORD = 0
        val PHONE_NUMBER_WITH_SMS = 1
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the activity field.
     */
    class ServerChoiceHandler(activity: LoginSelectActivity) : Handler() {
        private val activityRef: WeakReference<LoginSelectActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0x1234 -> {
                    // Skips the message if the activity has been collected or is finishing.
                    val act = activityRef.get()
                    if (act == null || act.isFinishing) {
                        return
                    }

                    // Taps at 0 ms and 300 ms post messages due at 500 ms and 800 ms. The first
                    // sees tapCount 2, opens the page and resets the count, so the second sees 0.
                    // Taps 600 ms apart each see 1 and are reset, so nothing opens.
                    if (act.tapCount >= act.TAP_SERVER_START_NUM) {
                        if (!act.isFinishing) {
                            Logger.info("LoginSelectActivity", "into serverChoice ")
                            ARouter.getInstance()
                                .build("/server/ServerChoiceActivity").greenChannel()
                                .navigation(act)
                        }
                    }
                    // Reset after every message, so each delayed message closes its counting
                    // window.
                    act.tapCount = 0
                }
            }
        }
    }

}
