/*
 * Settings screen built on the MVP base activity: it wires each settings row to a handler, fills
 * the view from the current user's profile and app session flags, and lets the presenter call back
 * through SetView to toggle rows and red dots. Most row handlers first pass the shared
 * repeat-click filter and then open a route, web page or dialog. Version text and upgrade checks
 * reach an upgrade manager by reflection, so a missing class only logs and falls back. The
 * float-window switch stores its state and, when turned on without permission, shows a permission
 * dialog that is built once and reused.
 */
package com.prinovik.app.user.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lansabex.utils.ActivityStatusBar
import com.fenlario.floatwindow.FloatPermissionUtils
import com.fenlario.floatwindow.FloatWindow
import com.fenlario.floatwindow.FloatWindowUtils
import com.vallebex.paopao.service.app.AppService
import com.vallebex.paopao.service.app.config.AppUrlConfig
import com.vallebex.paopao.service.app.feature.AppFeatureChecker
import com.vallebex.paopao.service.music.IMusicService
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.UserBean2
import com.vallebex.paopao.service.user.session.MasterProfile
import com.vallebex.paopao.service.user.session.PhoneBindChecker
import com.kerry.data.SharedData
import com.prinovik.app.activitys.webview.XWebViewActivity
import com.prinovik.app.im.ImManager
import com.prinovik.app.modules.user.R
import com.prinovik.app.user.ui.setting.contract.SetView
import com.prinovik.app.user.ui.setting.presenter.SetPresenter
import com.prinovik.app.utils.activity.ActivityHelper
import com.prinovik.app.widgets.button.GradientButton
import com.prinovik.app.widgets.dialog.CommonDialog
import com.prinovik.app.widgets.dialog.DialogCancelListener
import com.prinovik.app.widgets.dialog.DialogConfirmListener
import com.prinovik.app.widgets.dialog.LoginDialog
import com.prinovik.app.widgets.view.SwitchButton
import com.prinovik.serviceapi.social.greet.IGreetService
import com.dalvenix.core.AppConfig
import com.dalvenix.core.Logger
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.util.RepeatClickFilter
import com.dalvenix.core.util.ReflectUtils

@Route(path = "/user/ui/setting/SetActivity")
class SetActivity : MVPBaseActivity<SetView, SetPresenter>(), SetView {

    /**
     * Whether the profile has a password; refreshed in setView, on each ID-login click and when
     * the presenter delivers user info, and it picks the password route in navigateIdLogin.
     */
    private var hasPassword = false

    private var registerType = 0

    private var bindPhone: String? = null
    private var backButton: View? = null
    private var titleView: TextView? = null
    /**
     * Built on first need and then reused, so repeated switch toggles show the same dialog instead
     * of stacking new ones.
     */
    private var floatPermissionDialog: CommonDialog? = null
    private val repeatClickFilter = RepeatClickFilter()

    override fun createPresenter(): SetPresenter {
        return SetPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.user_activity_player_set
    }

    override fun findView() {
        ActivityStatusBar.setDrakStatusBar(this)

        backButton = findViewById(R.id.btnBack)
        titleView = findViewById(R.id.txtTitle)

        // 19 id 登录
        findViewById<RelativeLayout>(R.id.playerLayout_id_login).setOnClickListener {
            val userInfo = ServiceContainer.get(UserService::class.java).userSession.masterProfile
            // Without a bound phone the login dialog is shown instead; only a profile with a
            // non-empty bindphone reaches navigateIdLogin.
            if (userInfo.bindphone.isNullOrEmpty()) {
                LoginDialog(this).show()
            } else {
                navigateIdLogin()
            }
        }
        findViewById<RelativeLayout>(R.id.playerLayout_bind_phone).setOnClickListener { navigateBindPhone() }
        findViewById<LinearLayout>(R.id.ll_version).setOnClickListener { handleVersionClick() }
        findViewById<RelativeLayout>(R.id.playerLayout_connectUs).setOnClickListener { navigateConnectUs() }
        findViewById<RelativeLayout>(R.id.playerLayout_userprotocol).setOnClickListener { navigateUserProtocol() }
        findViewById<RelativeLayout>(R.id.playerLayout_community).setOnClickListener { navigateCommunity() }
        findViewById<RelativeLayout>(R.id.playerLayout_feed).setOnClickListener { navigateFeed() }
        findViewById<RelativeLayout>(R.id.playerLayout_cleancache).setOnClickListener { showClearCacheDialog() }
        findViewById<GradientButton>(R.id.user_set_exit_account_btn).setOnClickListener { exitAccount() }
        findViewById<RelativeLayout>(R.id.greet_layout).setOnClickListener { navigateGreet() }
        findViewById<RelativeLayout>(R.id.change_account_layout).setOnClickListener { navigateChangeAccount() }
        findViewById<RelativeLayout>(R.id.young_mode_layout).setOnClickListener { navigateYoungMode() }
        findViewById<RelativeLayout>(R.id.user_set_written_off_rl).setOnClickListener { navigateWrittenOff() }
        backButton?.setOnClickListener { goBack() }
        findViewById<RelativeLayout>(R.id.user_set_privacy_rl).setOnClickListener { navigatePrivacy() }
        findViewById<RelativeLayout>(R.id.user_black_list_rl).setOnClickListener { navigateBlackList() }
        findViewById<TextView>(R.id.tv_h5_unified_portal).setOnClickListener { navigateH5Portal() }
        findViewById<TextView>(R.id.tv_flutter_test).setOnClickListener { }
    }

    override fun setView() {
        loadVersionInfo()
        titleView?.text = resources.getText(R.string.player_set_title)
        var switchButton = findViewById<SwitchButton>(R.id.swt_float)
        // Defaults to on when nothing is stored under show_float, the same key the switch listener
        // writes.
        switchButton.isChecked = SharedData.getInstance().getBoolean("show_float", true)

        val userInfo: MasterProfile = ServiceContainer.get(UserService::class.java).userSession.masterProfile
        hasPassword = userInfo.isHasPasswd
        bindPhone = ServiceContainer.get(UserService::class.java).userSession.masterProfile.bindphone
        registerType = ServiceContainer.get(UserService::class.java).userSession.masterProfile.registerType

        var redPointView = findViewById<TextView>(R.id.id_login_red_points_tv)
        // The ID-login red dot shows only while the profile has no password.
        redPointView.visibility = (if (hasPassword) View.GONE else View.VISIBLE)
        updateBindPhoneVisibility()
        // setPrivacyVisible is also part of SetView, so the presenter can change this row again
        // later.
        setPrivacyVisible(ServiceContainer.get(AppService::class.java).appSession.isFunctionOpen(95))
        // The H5 portal and test entries appear only in debug builds.
        if(AppConfig.isDebug()){
            findViewById<TextView>(R.id.tv_h5_unified_portal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_flutter_test).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_h5_unified_portal).visibility = View.GONE
            findViewById<TextView>(R.id.tv_flutter_test).visibility = View.GONE
        }
    }

    /**
     * 获取版本信息
     */
    private fun loadVersionInfo() {
        // currentVersion ends as the package versionName on success, or as the failure text on
        // NameNotFoundException, because info then stays null and the later branch is skipped.
        var info: PackageInfo? = null
        var currentVersion: String
        try {
            info = BaseApp.getContext().packageManager.getPackageInfo(BaseApp.getContext().packageName, 0)
            currentVersion = ""
        } catch (e: PackageManager.NameNotFoundException) {
            currentVersion = resources.getString(R.string.user_info_version_get_falied)
        }

        if (info != null) {
            currentVersion = info.versionName
        }

        val hintString: String
        // Example: a local versionCode of 120 against an upgrade versionCode of 125 shows the
        // new-version icon, the can-upgrade hint and a clickable row; when no upgrade info exists
        // the upgrade code is 0, so any positive local code lands in the up-to-date branch and the
        // row is marked not clickable.
        if (AppConfig.getVersionCode() < getUpgradeVersionCode()) {
            findViewById<ImageView>(R.id.user_info_new_version_iv).visibility = View.VISIBLE
            hintString = resources.getString(R.string.user_info_version_can_upgrade)
            findViewById<LinearLayout>(R.id.ll_version).isClickable = true
        } else {
            findViewById<ImageView>(R.id.user_info_new_version_iv).visibility = View.GONE
            hintString = resources.getString(R.string.user_info_version_newest)
            findViewById<LinearLayout>(R.id.ll_version).isClickable = false
        }

        // The info_version format takes the version name and the hint text as its two arguments.
        findViewById<TextView>(R.id.tv_setting_version).text = resources.getString(R.string.info_version, currentVersion, hintString)
    }

    private fun canBindPhone(): Boolean {
        // Both the feature switch and the phone-bind checker must allow binding.
        return AppFeatureChecker.isBindPhoneEnabled() && PhoneBindChecker.isBindable()
    }

    /**
     * 打开悬浮窗
     */
    private fun showFloatPermissionDialog() {
        // The dialog is needed only when permission is missing and either the device runs API 23
        // or newer or the float-window utils report that this older device still needs it.
        if (!FloatPermissionUtils.hasPermission(this) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || FloatWindowUtils.isPermissionRequired())) {
            if (floatPermissionDialog == null) {
                floatPermissionDialog = CommonDialog(this)
                floatPermissionDialog!!.setCloseVisible(false)
                floatPermissionDialog!!.setContent(resources.getString(R.string.skin_set_view_ask_float_permission_content))
                floatPermissionDialog!!.setCancelText(resources.getString(R.string.ask_set_view_float_permission_cancel))
                floatPermissionDialog!!.setConfirmText(resources.getString(R.string.ask_float_permission_confirm))
                floatPermissionDialog!!.setCanceledOnTouchOutside(false)
                // Cancelling leaves permission ungranted, so the switch is turned back off to
                // match.
                floatPermissionDialog!!.setCancelListener(DialogCancelListener {
                    if (floatPermissionDialog != null && floatPermissionDialog!!.isShowing) {
                        floatPermissionDialog!!.dismiss()
                    }

                    var switchButton = findViewById<SwitchButton>(R.id.swt_float)
                    switchButton.isChecked = false
                })
                // Confirm dismisses the dialog and requests permission only when a FloatWindow
                // instance exists; with none, the dialog stays open and nothing is requested.
                floatPermissionDialog!!.setConfirmListener(DialogConfirmListener {
                    if (FloatWindow.getInstance() != null) {
                        if (floatPermissionDialog != null && floatPermissionDialog!!.isShowing) {
                            floatPermissionDialog?.dismiss()
                        }
                        FloatWindow.getInstance()!!.requestPermission()
                    }
                })

            }

            // Keeps a second toggle from calling show on a dialog that is already visible.
            if (!floatPermissionDialog!!.isShowing) {
                floatPermissionDialog!!.show()
            }
        }
    }

    /**
     * 获取升级后的versionCode
     */
    private fun getUpgradeVersionCode(): Int {
        try {
            // The static getUpgradeInfo is invoked with a null receiver; any failure, including a
            // missing class or a versionCode that is not an Int, is caught and logged, and the
            // method returns 0, which loadVersionInfo reads as no upgrade.
            val yStringO = Class.forName("com.dalvenix.core.buglyupgrade.BuglyUpdateManager").getDeclaredMethod("getUpgradeInfo").invoke(null)
            if (yStringO != null) {
                return ReflectUtils.getFieldValue(yStringO, "versionCode") as Int
            }
        } catch (e: Exception) {
            Logger.log(e.toString())
        }
        return 0
    }

    override fun setListener() {
        // Every toggle is stored under show_float, the key setView reads back; only switching on
        // can raise the permission dialog.
        findViewById<SwitchButton>(R.id.swt_float).setOnCheckedChangeListener { _, isChecked ->
            SharedData.getInstance().putBoolean("show_float", isChecked)
            if (isChecked) {
                showFloatPermissionDialog()
            }
        }
    }

    override fun setChangeAccountRedDot(isShow: Int) {
        // isShow is used directly as a View visibility value, so callers pass constants such as
        // View.VISIBLE or View.GONE rather than a flag.
        findViewById<TextView>(R.id.id_change_account_red_points_tv).visibility = isShow
    }

    override fun getPlayerId(): Long {
        // id2 is preferred when positive; with an id2 of 0, for example, the plain id is returned.
        return if (ServiceContainer.get(UserService::class.java).userSession.masterProfile.id2 > 0) {
            ServiceContainer.get(UserService::class.java).userSession.masterProfile.id2
        } else {
            ServiceContainer.get(UserService::class.java).userSession.masterProfile.id
        }
    }

    override fun onUserInfoLoaded(userBean: UserBean2) {
        // Whenever user info arrives the greet row is hidden, and the refreshed password flag is
        // kept for later ID-login clicks.
        findViewById<RelativeLayout>(R.id.greet_layout).visibility = View.GONE
        hasPassword = userBean.isHasPasswd
    }

    override fun updateWrittenOffVisibility() {
        findViewById<RelativeLayout>(R.id.user_set_written_off_rl).visibility =
                if (ServiceContainer.get(AppService::class.java).appSession.isFunctionOpen(79)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
    }

    override fun updateBindPhoneVisibility() {
        if (canBindPhone()) {
            findViewById<RelativeLayout>(R.id.playerLayout_bind_phone).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.playerLayout_bind_phone).visibility = View.GONE
        }
    }


    private fun navigateIdLogin() {
        if (isFastClick(R.id.playerLayout_id_login)) return

        val userInfo = ServiceContainer.get(UserService::class.java).userSession.masterProfile
        // The password flag is read again at click time, so a password set after setView sends the
        // user to the update route rather than the init one.
        hasPassword = userInfo.isHasPasswd

        val redPointView = findViewById<TextView>(R.id.id_login_red_points_tv)
        // The red dot is cleared as soon as either password page is opened.
        redPointView.visibility = View.GONE
        if (hasPassword) {
            ARouter.getInstance()
                    .build("/user/ui/setting/IdLoginUpdatePassword")
                    .navigation(this)
        } else {
            ARouter.getInstance()
                    .build("/user/ui/setting/IdLoginInitPassword")
                    .navigation(this)
        }
    }

    private fun navigateBindPhone() {
        if (isFastClick(R.id.playerLayout_bind_phone)) return
        // Navigation happens in the presenter's callback; a null response or missing bind info
        // leaves the phoneNum extra null.
        presenter.requestBindPhone { response ->
            ActivityHelper.runSafely(this, {
                ARouter.getInstance().build("/login/login/BindPhoneActivity")
                    .withString("phoneNum", response?.bindPhoneInfo?.phone)
                    .greenChannel()
                    .navigation()
            })

            // The explicit Unit makes the lambda return Unit whatever runSafely returns.
            Unit
        }
    }

    private fun handleVersionClick() {
        checkUpgrade()
    }

    /**
     * 版本检测
     */
    private fun checkUpgrade() {
        try {
            // Same reflective entry as getUpgradeVersionCode; if the upgrade class or method is
            // absent the click only logs.
            Class.forName("com.dalvenix.core.buglyupgrade.BuglyUpdateManager").getDeclaredMethod("checkUpgrade").invoke(null)
        } catch (e: Exception) {
            Logger.log(e.toString())
        }
    }

    private fun navigateConnectUs() {
        if (isFastClick(R.id.playerLayout_connectUs)) return
        startActivity(Intent(this, XWebViewActivity::class.java).putExtra("title"
                , getString(R.string.player_about_select_1))
                .putExtra("url", AppUrlConfig.getContactUsUrl()))
    }

    private fun navigateUserProtocol() {
        if (isFastClick(R.id.playerLayout_userprotocol)) return
        startActivity(Intent(this, XWebViewActivity::class.java).putExtra("title"
                , getString(R.string.player_about_select_2)).putExtra("url", AppUrlConfig.getUserProtocolUrl()))
    }

    private fun navigateCommunity() {
        if (isFastClick(R.id.playerLayout_community)) return
        startActivity(Intent(this, XWebViewActivity::class.java).putExtra("title"
                , getString(R.string.player_about_select_4))
                .putExtra("url", AppUrlConfig.getCommunityUrl()))
    }

    private fun navigateFeed() {
        if (isFastClick(R.id.playerLayout_feed)) return
        ARouter.getInstance()
                .build("/user/ui/setting/FeedActivity")
                .navigation(this)
    }

    private fun showClearCacheDialog() {
        if (isFastClick(R.id.playerLayout_cleancache)) return
        // A new dialog is built on each click, while its confirm action is the shared
        // CacheClearListener object that deletes the cache folders.
        val cacheClearDialog = CommonDialog(this)
        cacheClearDialog.setContent("清除缓存包括：图片、视频")
        cacheClearDialog.setConfirmListener(CacheClearListener)
        cacheClearDialog.show()
    }

    private fun exitAccount() {
        if (isFastClick(R.id.user_set_exit_account_btn)) return
        // The logout steps run one after another inside the click and the screen finishes right
        // after; IM logout is given no callback, so nothing waits for it.
        ImManager.getInstance().logout(null)
        ServiceContainer.get(UserService::class.java).getLoginManager().logout()
        ServiceContainer.get(IMusicService::class.java).musicContext.cleanPlayerConfig()
        ServiceContainer.get(UserService::class.java).userSession.masterProfile.clearEggSetting()

        finish()
    }

    private fun navigateGreet() {
        if (isFastClick(R.id.greet_layout)) return
        ServiceContainer.get(IGreetService::class.java).openGreetFragment()
    }

    private fun navigateChangeAccount() {
        if (isFastClick(R.id.change_account_layout)) return
        // The stored change-account flag is cleared and the dot is hidden after navigating, so
        // both drop once account switching is opened.
        SharedData.getInstance().putBoolean("change_account_points", false)
        ARouter.getInstance()
                .build("/user/ui/setting/changeaccount/ChangeAccountActivity")
                .navigation(BaseApp.gStack.getTopActivity())
        findViewById<TextView>(R.id.id_change_account_red_points_tv).visibility = View.GONE
    }

    private fun navigateYoungMode() {
        if (isFastClick(R.id.young_mode_layout)) return
        ARouter.getInstance()
                .build("/common/webview/XWebViewActivity")
                .withString("url", AppUrlConfig.getYoungModeUrl())
                .withString("title", getString(R.string.young_mode))
                .navigation(this)
    }

    private fun navigateWrittenOff() {
        if (isFastClick(R.id.user_set_written_off_rl)) return
        ARouter.getInstance()
                .build("/common/webview/XWebViewActivity")
                .withString("url", AppUrlConfig.getWrittenOffUrl())
                .withString("title", getString(R.string.player_written_off_account_title))
                .navigation(this)
    }

    private fun goBack() {
        if (isFastClick(R.id.btnBack)) return
        // Goes through onBackPressed so the activity's normal back handling applies.
        onBackPressed()
    }

    private fun navigatePrivacy() {
        if (isFastClick(R.id.user_set_privacy_rl)) return
        ARouter.getInstance()
                .build("/user/ui/setting/PrivacyActivity")
                .navigation(this)
    }

    /**
     * 黑名单
     */
    private fun navigateBlackList() {
        if (isFastClick(R.id.user_black_list_rl)) return
        ARouter.getInstance()
            .build("/user/ui/setting/PersonBlackListActivity")
            .navigation(this)
    }

    /**
     *h5统一入口
     */
    private fun navigateH5Portal(){
        if (isFastClick(R.id.tv_h5_unified_portal)) return
        // Reachable only in debug builds, where setView shows this entry.
        ARouter.getInstance()
            .build("/user/ui/testh5/H5UnifiedPortalActivity")
            .navigation()
    }

    override fun setPrivacyVisible(isVisible: Boolean) {
        findViewById<RelativeLayout>(R.id.user_set_privacy_rl).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Each handler passes its own view id and 1000 to the shared filter and returns at once when
     * it reports a repeat, so a quick double tap does not open a page twice.
     */
    private fun isFastClick(id: Int): Boolean {
        return repeatClickFilter.isRepeatClick(id, 1000)
    }
}
