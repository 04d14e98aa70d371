/*
 * Runs the first login screen: a looping background video with a cover frame, a privacy checkbox
 * with clickable agreement text, a marker placed next to the last-used login option, and a
 * one-click login page driven through OneClickController when a stored init flag is true.
 * privacyChecked is the shared state: it is mirrored into iv_privacy, sv_login_third_type and the
 * preference under privacyKey, and it seeds OneClickCommonUiConfig.isChecked. One-click tokens go
 * to BindPhonePresenter.loginWithToken. Third-party choices, made either on this screen or on the
 * one-click page, end in showBindPhoneNumber, which closes the one-click page and clicks the
 * matching button in sv_login_third_type.
 */
package com.prinovik.app.user.login.login

import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansabex.utils.TextUtil
import com.fenlario.jdnuwa.NuWaManager
import com.vallebex.paopao.service.app.AppService
import com.vallebex.paopao.service.app.config.AppUrlConfig
import com.vallebex.paopao.service.app.config.NuWaConfig
import com.vallebex.paopao.service.report.ReportEvent
import com.vallebex.paopao.service.report.ReportService2
import com.vallebex.paopao.service.user.UserKeys
import com.kerry.DensityUtil
import com.kerry.data.SharedData
import com.prinovik.app.common.MaintenanceDialog
import com.prinovik.app.flutter.statusbar.StatusBarUtils
import com.prinovik.app.modules.user.R
import com.prinovik.app.user.login.login.event.LoginEvents.BindPhoneNumberEvent
import com.prinovik.app.user.login.view.ShareViewCallbacks
import com.prinovik.app.utils.ViewAnimUtils
import com.prinovik.app.utils.view.ActivityHelper
import com.prinovik.app.utils.view.ViewHelper
import com.prinovik.app.widgets.dialog.ConfirmDialog
import com.prinovik.app.widgets.dialog.ConfirmListener
import com.talrelin.miya.lib_shanyan.config.OneClickCommonUiConfig
import com.talrelin.miya.lib_shanyan.view.OneClickController
import com.dalvenix.core.AppConfig
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.util.SharedPrefsUtil
import kotlinx.android.synthetic.main.user_activity_login_initial.*
import pub.devrel.easypermissions.EasyPermissions

/**
 * Description: 开始页面
 */
class LoginInitialActivity : MVPBaseActivity<BindPhoneView, BindPhonePresenter>(), BindPhoneView,
        EasyPermissions.PermissionCallbacks {

    /**
     * Assigned only in initNuWaManager, which setView calls; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nuWaManager: NuWaManager
    /**
     * Created at most once per activity instance, and only when the session's maintenance message
     * is non-empty.
     */
    private var maintenanceDialog: MaintenanceDialog? = null
    /**
     * Built in setView; the confirm listeners attached in setView and setListener use safe calls,
     * so they do nothing if they run before it exists.
     */
    private var privacyDialog: ConfirmDialog? = null//隐私权政策弹框
    /**
     * Built lazily by createLoginDialog on whatever activity BaseApp.gStack reports as the top
     * one, which need not be this activity; kept and reused once created.
     */
    private var loginDialog: ConfirmDialog? = null//登录弹框
    /**
     * Preference key in SharedPrefsUtil, written by ll_privacy toggles, by one-click checkbox
     * changes and by the one-click confirm paths that force it to true.
     */
    private val privacyKey = "check_privacy"//隐私权政策的key
    /**
     * Gates tvPhoneLogin navigation and is copied into OneClickCommonUiConfig.isChecked before the
     * one-click page opens.
     */
    private var privacyChecked = false// 隐私权政策是否勾选
    /**
     * Assigned ReportEvent("login0003") only when the one-click init flag is true.
     */
    private var loginReport: ReportEvent? = null
    /**
     * Base interval passed to clickWithDelay; the one-click page handlers pass three times this
     * value, 3000.
     */
    private val clickInterval = 1000
    /**
     * Set from onPageShowListener's success flag and reset to false by showBindPhoneNumber and by
     * createLoginDialog when there is no top activity; updateLastLoginView reads it only in its
     * fallback branch.
     */
    private var lastLoginHidden = false
    /**
     * Delegates to buildPresenter, which returns a new BindPhonePresenter on each call.
     */
    override fun createPresenter(): BindPhonePresenter {
        return buildPresenter()
    }

    /**
     * 设置界面沉浸式顶部
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
        StatusBarUtils.setStatusBarMode(this, true)
        // Moves container down by the status bar height so its content starts below the bar; the
        // cast throws ClassCastException if container's layout params are not
        // ConstraintLayout.LayoutParams.
        val layoutParams: ConstraintLayout.LayoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this)
        setListener()
    }

    override fun setView() {
        // Reports the page view once each time setView runs.
        ReportService2.ReportEvents.reportPageShow()
        privacyDialog = ConfirmDialog(this@LoginInitialActivity)
        tv_privacy_content.setTextColor(Color.WHITE)
        SharedPrefsUtil.getInstance(this).putBoolean(privacyKey, privacyChecked)

        val appService = ServiceContainer.get(AppService::class.java)
        val appSession = appService.appSession
        val maintainInfo = appSession.maintainInfo
        val maintainText = maintainInfo.message
        // The dialog is shown only when there is a maintenance message and the activity is not
        // finishing; the null check keeps a second call from stacking another dialog.
        if (!TextUtil.isEmpty(maintainText) && !isFinishing) {
            if (maintenanceDialog == null) {
                maintenanceDialog = MaintenanceDialog(this@LoginInitialActivity, maintainText)
                maintenanceDialog!!.show()
            }
        }
        // Starts the basic-info load and sets up the login types of sv_login_third_type before the
        // checkbox state is pushed into it below.
        loadAppBasicInfo()
        // Restores the checkbox from the preference (default false) and pushes the same value into
        // the icon and the third-party login view.
        privacyChecked = SharedPrefsUtil.getInstance(this).getBoolean(privacyKey, false)
        iv_privacy.setImageResource(if (privacyChecked) R.drawable.checked_icon_protocol else R.drawable.unchecked_icon_protocol)
        sv_login_third_type.setCheckPrivacy(privacyChecked)
        // The callback receives the current checked state and the chosen login type. When
        // unchecked, it arms privacyDialog so that confirming first runs ll_privacy's click
        // listener, which flips privacyChecked, and then continues the chosen login.
        sv_login_third_type.setPrivacyCheckListener { checked, loginType ->
            if (!checked && !isDestroyed) {
                privacyDialog?.setOnConfirmListener(object : ConfirmListener {
                    override fun onConfirm() {
                        privacyDialog?.dismiss()
                        ll_privacy.callOnClick()
                        // LoginType.WECHAT maps to event code 3 and LoginType.QQ to code 2, the
                        // same codes showBindPhoneNumber dispatches on; any other type only
                        // toggles the checkbox.
                        if (loginType == ShareViewCallbacks.LoginType.WECHAT) {
                            showBindPhoneNumber(BindPhoneNumberEvent(3))
                        } else if (loginType == ShareViewCallbacks.LoginType.QQ) {
                            showBindPhoneNumber(BindPhoneNumberEvent(2))
                        }
                    }
                })
            }
        }

        // Positions are read in a global layout callback because getLocationInWindow gives no
        // useful coordinates before layout. The listener removes itself after the first pass in
        // which the activity is alive and lastLoginView exists; while lastLoginView is null it
        // stays registered and tries again on each layout.
        tvPhoneLogin.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isDestroyed && lastLoginView != null) {
                    // -1 is the default when no last login type is stored and hides the marker; 2
                    // and 3 anchor it to sv_login_third_type; any other value anchors it to
                    // tvPhoneLogin.
                    val lastLoginType = SharedData.getInstance().getInt(UserKeys.LAST_LOGIN_TYPE, -1)
                    val locationOnScreen = IntArray(2)
                    when (lastLoginType) {
                        -1 -> {
                            ViewHelper.hide(lastLoginView)
                            tvPhoneLogin.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                        2 -> {
                            ViewHelper.show(lastLoginView)
                            sv_login_third_type.getLocationInWindow(locationOnScreen)
                            // Left margin is 100dp plus half of (half the screen width minus
                            // 100dp), minus 20dp. Example at 3 px per dp on a 1080 px screen: 300
                            // + (540 - 300) / 2 - 60 = 360 px. The top margin is the view's window
                            // y minus 17dp (51 px).
                            ViewAnimUtils.setViewMargins(lastLoginView, DensityUtil.dp2px(100f) + (DensityUtil.getScreenWidth(BaseApp.gContext)/2-DensityUtil.dp2px(100f))/2-DensityUtil.dp2px(20f),
                                    locationOnScreen[1] - DensityUtil.dp2px(17f), 0, 0)
                            tvPhoneLogin.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                        3 -> {
                            ViewHelper.show(lastLoginView)
                            sv_login_third_type.getLocationInWindow(locationOnScreen)
                            // Mirror of type 2 measured from the right edge: 1080 - 300 - 120 - 60
                            // = 600 px on the same 1080 px, 3 px-per-dp screen.
                            ViewAnimUtils.setViewMargins(lastLoginView, DensityUtil.getScreenWidth(BaseApp.gContext) - DensityUtil.dp2px(100f) - (DensityUtil.getScreenWidth(BaseApp.gContext)/2-DensityUtil.dp2px(100f))/2-DensityUtil.dp2px(20f),
                                    locationOnScreen[1] - DensityUtil.dp2px(17f), 0, 0)
                            tvPhoneLogin.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                        else -> {
                            ViewHelper.show(lastLoginView)
                            //获取手机在窗口中的坐标
                            tvPhoneLogin.getLocationInWindow(locationOnScreen)
                            // Offsets the marker 155dp right of and 34dp above tvPhoneLogin.
                            // Example at 3 px per dp with tvPhoneLogin at (90, 1500): margins are
                            // (555, 1398).
                            ViewAnimUtils.setViewMargins(lastLoginView, locationOnScreen[0] + DensityUtil.dp2px(155f),
                                    locationOnScreen[1] - DensityUtil.dp2px(34f), 0, 0)
                            tvPhoneLogin.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            }
        })

        setupPrivacyText()
        initNuWaManager()
        initOneKeyLogin()
    }

    /**
     * Repeats the layout-callback placement on demand, after login buttons change visibility,
     * without waiting for a layout pass. Unlike the callback, it also honours lastLoginHidden in
     * the fallback branch.
     */
    private fun updateLastLoginView() {
        if (!isDestroyed && lastLoginView != null) {
            val lastLoginType = SharedData.getInstance().getInt(UserKeys.LAST_LOGIN_TYPE, -1)
            val locationOnScreen = IntArray(2)
            when (lastLoginType) {
                -1 -> {
                    ViewHelper.hide(lastLoginView)
                }
                2 -> {
                    ViewHelper.show(lastLoginView)
                    sv_login_third_type.getLocationInWindow(locationOnScreen)
                    ViewAnimUtils.setViewMargins(lastLoginView, DensityUtil.dp2px(100f) + (DensityUtil.getScreenWidth(BaseApp.gContext)/2-DensityUtil.dp2px(100f))/2-DensityUtil.dp2px(20f),
                            locationOnScreen[1] - DensityUtil.dp2px(17f), 0, 0)
                }
                3 -> {
                    ViewHelper.show(lastLoginView)
                    sv_login_third_type.getLocationInWindow(locationOnScreen)
                    ViewAnimUtils.setViewMargins(lastLoginView, DensityUtil.getScreenWidth(BaseApp.gContext) - DensityUtil.dp2px(100f) - (DensityUtil.getScreenWidth(BaseApp.gContext)/2-DensityUtil.dp2px(100f))/2-DensityUtil.dp2px(20f),
                            locationOnScreen[1] - DensityUtil.dp2px(17f), 0, 0)
                }
                else -> {
                    ViewHelper.show(lastLoginView)
                    //获取手机在窗口中的坐标
                    tvPhoneLogin.getLocationInWindow(locationOnScreen)
                    // In the fallback case the marker is shown first and then hidden again while
                    // the one-click page reports it is showing, so it stays hidden without being
                    // moved.
                    if (lastLoginHidden) {
                        ViewHelper.hide(lastLoginView)
                    } else {
                        ViewAnimUtils.setViewMargins(lastLoginView, locationOnScreen[0] + DensityUtil.dp2px(155f), locationOnScreen[1] - DensityUtil.dp2px(34f), 0, 0)
                    }
                }
            }
        }
    }

    private fun initOneKeyLogin() {
        // The whole one-click setup, including the jump at the end, is skipped unless the stored
        // init flag is true.
        val init = SharedData.getInstance().getBoolean("INIT_SHANYAN_SUCCESS", false)
        if (init) {
            // The one-click page starts with the same agreement state as this screen; later
            // changes return through onCheckBoxChangeListener.
            OneClickCommonUiConfig.isChecked = privacyChecked
            loginReport = ReportEvent("login0003")
            // The one-click page's two agreement links point at the user protocol and privacy
            // policy URLs from AppUrlConfig.
            OneClickCommonUiConfig.urlFirst = AppUrlConfig.getUserProtocolUrl()
            OneClickCommonUiConfig.urlSecond = AppUrlConfig.getPrivacyPolicyUrl()
            OneClickController.setListener(object : OneClickCommonUiConfig.UiListener {

                // token is a JSON object string parsed by Gson into a map, and only its "token"
                // entry is sent, e.g. {"token":"abc"} gives "abc". If agreement is checked, it
                // logs in at once, hides the loading indicator and reports success. If not, it
                // prepares loginDialog, whose confirm stores agreement as true, ticks the checkbox
                // and logs in without the success report.
                override fun onLoginSuccess(token: String) {
                    if (OneClickCommonUiConfig.isChecked) {
                        val mapTokenInfo: Map<String, String> = Gson().fromJson(token, object : TypeToken<Map<String?, String?>?>() {}.type)
                        // Login is skipped when Logger.isFastClick(TAG, 500) returns true.
                        if (!Logger.isFastClick(TAG, 500.toLong())) {
                            presenter.loginWithToken(mapTokenInfo["token"].toString())
                            OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                            ReportService2.ReportEvents.reportLoginSuccess()
                        }
                    } else {
                        createLoginDialog()
                        if (!isDestroyed) {
                            loginDialog?.setOnConfirmListener(object : ConfirmListener {
                                override fun onConfirm() {
                                    loginDialog?.dismiss()
                                    SharedPrefsUtil.getInstance(this@LoginInitialActivity).putBoolean(privacyKey, true)
                                    // When confirmed after an unchecked state, isChecked is false,
                                    // so this passes true and ticks the one-click page's checkbox.
                                    OneKeyLoginManager.getInstance().setCheckBoxValue(!OneClickCommonUiConfig.isChecked)
                                    val mapTokenInfo: Map<String, String> = Gson().fromJson(token, object : TypeToken<Map<String?, String?>?>() {}.type)
                                    if (!Logger.isFastClick(TAG, 500.toLong())) {
                                        presenter.loginWithToken(mapTokenInfo["token"].toString())
                                        OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                                    }
                                }
                            })
                        }
                    }
                }

                // The two views come from the one-click page. The first leads to code 3 and the
                // second to code 2, matching showBindPhoneNumber. Unchecked agreement defers the
                // login to loginDialog's confirm; checked agreement goes straight on.
                override fun otherLoginClickListener(weixin: View, qq: View) {
                    ActivityHelper.clickWithDelay(weixin, OneClickCommonUiConfig.TAG, clickInterval * 3) {
                        if (!OneClickCommonUiConfig.isChecked) {
                            createLoginDialog()
                            // The confirm listener is attached in a later message on mHandler,
                            // after createLoginDialog has run.
                            mHandler.post {
                                if (!isDestroyed) {
                                    loginDialog?.setOnConfirmListener(object : ConfirmListener {
                                        override fun onConfirm() {
                                            loginDialog?.dismiss()
                                            OneKeyLoginManager.getInstance().setCheckBoxValue(!OneClickCommonUiConfig.isChecked)
                                            showBindPhoneNumber(BindPhoneNumberEvent(3))
                                        }
                                    })
                                }
                            }
                        } else {
                            Logger.info(OneClickCommonUiConfig.TAG, "toWXLogin")
                            showBindPhoneNumber(BindPhoneNumberEvent(3))
                        }
                    }

                    ActivityHelper.clickWithDelay(qq, OneClickCommonUiConfig.TAG, clickInterval * 3) {
                        if (!OneClickCommonUiConfig.isChecked) {
                            createLoginDialog()
                            mHandler.post {
                                loginDialog?.setOnConfirmListener(object : ConfirmListener {
                                    override fun onConfirm() {
                                        loginDialog?.dismiss()
                                        OneKeyLoginManager.getInstance().setCheckBoxValue(!OneClickCommonUiConfig.isChecked)
                                        showBindPhoneNumber(BindPhoneNumberEvent(2))
                                    }
                                })
                            }
                        } else {
                            Logger.info(OneClickCommonUiConfig.TAG, "toQQLogin")
                            showBindPhoneNumber(BindPhoneNumberEvent(2))
                        }
                    }
                }

                // Clears the presenter's token and opens LoginSelectActivity through ARouter's
                // greenChannel, which skips route interceptors.
                override fun verificationCodeLoginClickListener(verificationCodeTv: View) {
                    ActivityHelper.clickWithDelay(verificationCodeTv, OneClickCommonUiConfig.TAG, clickInterval * 3) {
                        presenter.setToken("")
                        ARouter.getInstance().build("/login/login/LoginSelectActivity").greenChannel().navigation(this@LoginInitialActivity, object : NavCallback() {
                            override fun onArrival(postcard: Postcard) {

                            }
                        })
                    }
                }

                // Opens the same FeedActivity route, with isLogin false, that tvFeedback opens on
                // this screen.
                override fun agreementWebClickListener(agreement: View) {
                    ActivityHelper.clickWithDelay(agreement, OneClickCommonUiConfig.TAG, clickInterval * 3) {
                        ARouter.getInstance().build("/user/ui/setting/FeedActivity").withBoolean("isLogin", false).navigation(this@LoginInitialActivity)
                    }
                }

                // Keeps this screen's state and the stored preference in step with the checkbox on
                // the one-click page.
                override fun onCheckBoxChangeListener(value: Boolean) {
                    privacyChecked = value
                    iv_privacy.setImageResource(if (privacyChecked) R.drawable.checked_icon_protocol else R.drawable.unchecked_icon_protocol)
                    sv_login_third_type.setCheckPrivacy(privacyChecked)
                    SharedPrefsUtil.getInstance(this@LoginInitialActivity).putBoolean(privacyKey, privacyChecked)
                }

                // Only the unchecked case is handled: confirming loginDialog ticks the one-click
                // checkbox (!isChecked is true here) and stores agreement as true. The checked
                // case does nothing in this callback.
                override fun onLoginClickListener(isChecked: Boolean) {
                    if (!isChecked) {
                        createLoginDialog()
                        mHandler.post {
                            loginDialog?.setOnConfirmListener(object : ConfirmListener {
                                override fun onConfirm() {
                                    loginDialog?.dismiss()
                                    OneKeyLoginManager.getInstance().setCheckBoxValue(!isChecked)
                                    SharedPrefsUtil.getInstance(this@LoginInitialActivity).putBoolean(privacyKey, true)
                                }
                            })
                        }
                    }
                }

                // success true means the one-click page is showing, so this screen's phone login,
                // bottom layout and feedback views are hidden behind it; false shows them again.
                override fun onPageShowListener(success: Boolean) {
                    lastLoginHidden = success
                    updateLoginButtons(success)
                }
            })
            // Passes the stored last login type, or -1 if none is stored, to the one-click page.
            OneClickController.jumpToLogin(this, SharedData.getInstance().getInt(UserKeys.LAST_LOGIN_TYPE, -1))
        }
    }

    /**
     * The synthetic view properties are null-checked before use. updateLastLoginView runs after
     * each visibility change so the marker matches the new layout.
     */
    private fun updateLoginButtons(success: Boolean) {
        if (!isDestroyed && tvPhoneLogin != null && bottom_layout != null && tvFeedback != null) {
            if (success) {
                ViewHelper.hide(tvPhoneLogin)
                ViewHelper.hide(bottom_layout)
                ViewHelper.hide(tvFeedback)
            } else {
                ViewHelper.show(tvPhoneLogin)
                ViewHelper.show(bottom_layout)
                ViewHelper.show(tvFeedback)
            }
            updateLastLoginView()
        }
    }

    /**
     * Does nothing if loginDialog already exists. With no top activity, it closes the one-click
     * page and restores this screen's buttons instead, so callers then find loginDialog null and
     * their safe calls do nothing.
     */
    private fun createLoginDialog() {
        if (loginDialog == null) {
            val activity = BaseApp.gStack.getTopActivity()
            if (activity != null) {
                loginDialog = ConfirmDialog(activity)
            } else {
                loginDialog = null
                OneClickController.finish()
                lastLoginHidden = false
                updateLoginButtons(lastLoginHidden)
            }
        }
    }

    override fun setListener() {
        // With agreement checked, this opens LoginSelectActivity and reports the click. Without
        // it, it arms privacyDialog, whose confirm toggles the checkbox and then navigates without
        // reporting.
        ActivityHelper.clickWithDelay(tvPhoneLogin, 500) {
            if (privacyChecked) {
                ARouter.getInstance().build("/login/login/LoginSelectActivity").greenChannel().navigation(this@LoginInitialActivity, object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {

                    }
                })
                ReportService2.ReportEvents.reportLoginClick()
            } else {
                if (!isDestroyed) {
                    privacyDialog?.setOnConfirmListener(object : ConfirmListener {
                        override fun onConfirm() {
                            privacyDialog?.dismiss()
                            ll_privacy.callOnClick()
                            ARouter.getInstance().build("/login/login/LoginSelectActivity").greenChannel().navigation(this@LoginInitialActivity, object : NavCallback() {
                                override fun onArrival(postcard: Postcard) {

                                }
                            })
                        }
                    })
                }
            }
        }

        // Each click flips the agreement and writes it to the icon, sv_login_third_type and the
        // preference. It does not update OneClickCommonUiConfig.isChecked.
        ActivityHelper.clickWithDelay(ll_privacy, 500) {
            privacyChecked = !privacyChecked
            iv_privacy.setImageResource(if (privacyChecked) R.drawable.checked_icon_protocol else R.drawable.unchecked_icon_protocol)
            sv_login_third_type.setCheckPrivacy(privacyChecked)
            SharedPrefsUtil.getInstance(this@LoginInitialActivity).putBoolean(privacyKey, privacyChecked)
        }

        ActivityHelper.clickWithDelay(tvFeedback, 500) {
            ARouter.getInstance().build("/user/ui/setting/FeedActivity").withBoolean("isLogin", false).navigation(this@LoginInitialActivity)
        }

        // The long press returns false outside debug mode, so the event is not consumed. In debug
        // mode it opens the server choice screen and consumes it.
        container.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (!AppConfig.isDebugMode()) {
                    return false
                }
                ARouter.getInstance().build("/server/ServerChoiceActivity").greenChannel().navigation(this@LoginInitialActivity)
                return true
            }
        })
    }

    private fun initNuWaManager() {
        // The URL is set only when NuWaConfig gives a non-empty one; otherwise the builder keeps
        // its own value. start() runs immediately after build.
        val builder = NuWaManager.Builder().setContext(this).setMode(1)
        if (!TextUtils.isEmpty(NuWaConfig.getNuWaUrl())) {
            builder.setUrl(NuWaConfig.getNuWaUrl())
        }
        nuWaManager = builder.build()
        nuWaManager.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to sv_login_third_type after the base class has handled it.
        sv_login_third_type.handleActivityResult(requestCode, resultCode, data)
    }

    private fun loadAppBasicInfo() {
        val appService = ServiceContainer.get(AppService::class.java)
        val appBasicMgr = appService.appBasicMgr
        appBasicMgr.getBasicInfo().load()
        sv_login_third_type.setupLoginTypes(false, true, true, false, false)
    }

    private fun setupPrivacyText() {
        // The spans cover characters 6 to 12 and 12 to 18 of the user_login_privacy string, so the
        // string must be at least 18 characters long or setSpan throws IndexOutOfBoundsException.
        // The two spans differ only in the "user" extra they send, 0 or 1.
        val ss = SpannableStringBuilder(getString(R.string.user_login_privacy))
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 0).greenChannel().navigation(this@LoginInitialActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(BaseApp.getContext(), R.color.color_59CFF5)
                // Draws the link in color_59CFF5 with no underline, in place of ClickableSpan's
                // default link style.
                ds.isUnderlineText = false
            }
        }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 1).greenChannel().navigation(this@LoginInitialActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(BaseApp.getContext(), R.color.color_59CFF5)
                ds.isUnderlineText = false
            }
        }, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_privacy_content.text = ss
        // LinkMovementMethod is what routes touches on the TextView to the ClickableSpan onClick
        // handlers.
        tv_privacy_content.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Any denied permission request closes the screen.
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    protected fun buildPresenter(): BindPhonePresenter {
        return BindPhonePresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.user_activity_login_initial
    }

    /**
     * 设置封面
     */
    override fun findView() {
        // Builds an android.resource URI for the raw background video; the same string is reused
        // as the VideoView path and again on completion.
        val uri: Uri = Uri.parse("android.resource://$packageName/${R.raw.login_bg_video}")
        val path = uri.toString()
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(this, uri)
            // Grabs the sync frame closest to time 0 and uses it as the video view's background,
            // so a still image shows until rendering starts. A null frame leaves the background
            // unchanged.
            val bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            if (bitmap != null) videoView.setBackgroundDrawable(BitmapDrawable(resources, bitmap))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // release() has its own try so that a failure while releasing cannot escape findView.
            try {
                mediaMetadataRetriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        videoView.setVideoPath(path)

        videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                mp.setOnInfoListener(object : MediaPlayer.OnInfoListener {
                    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                        //3 为开始渲染
                        if (what == 3) {
                            // MediaPlayer reports 3 (MEDIA_INFO_VIDEO_RENDERING_START) when the
                            // first video frame is drawn, so the cover background is made
                            // transparent from that point.
                            videoView.setBackgroundColor(0x00000000)
                        }
                        // Returning true marks every info event as handled.
                        return true
                    }
                })
                mp.start()
                // Looping is turned on in the player after start(). onCompletion below also
                // restarts playback by resetting the same path.
                mp.isLooping = true
            }
        })

        // VideoView records the request to play and starts once the player is prepared.
        videoView.start()
        videoView.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                //这里做一个无限循环
                videoView.setVideoPath(path)
                videoView.start()
            }

        })
    }

    override fun showBindPhoneNumber(event: BindPhoneNumberEvent) {
        // Closes the one-click page and restores this screen's buttons 800 ms later through
        // mHandler.
        OneClickController.finish()
        lastLoginHidden = false
        mHandler.postDelayed({
            updateLoginButtons(lastLoginHidden)
        }, 800)
        // Code 3 clicks btn_login_wechat and code 2 clicks btn_login_qq inside
        // sv_login_third_type. Other codes, or a button that is not found, click nothing.
        when (event.loginType) {
            3 -> sv_login_third_type.findViewById<View>(R.id.btn_login_wechat)?.callOnClick()
            2 -> sv_login_third_type.findViewById<View>(R.id.btn_login_qq)?.callOnClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback when the activity is destroyed, after the base class teardown.
        videoView.stopPlayback()
    }
}
