/*
 * Builds the signed-in user's own profile page. On every resume it asks the presenter to fetch
 * user data, then fills the header from the session's master profile, writes the app version with
 * an upgrade hint, and rebinds all click handlers. Most handlers either open a web page in
 * XWebViewActivity or navigate to an ARouter path, and several first check young mode and show a
 * toast instead. The upgrade data and the upgrade check are both reached by reflection, so if the
 * upgrade class is missing the code only logs an error. The UserInfoView overrides (bindUserInfo,
 * showMoney, setExtraText) are the view methods the presenter can call.
 */
package com.prinovik.app.user.ui

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.vallebex.paopao.service.app.AppService
import com.vallebex.paopao.service.app.config.WebUrlProvider
import com.vallebex.paopao.service.money.MoneyService
import com.vallebex.paopao.service.report.ReportService2.ReportEvents
import com.vallebex.paopao.service.user.UserService
import com.prinovik.app.activitys.webview.XWebViewActivity
import com.prinovik.app.common.router.RouterHelper
import com.prinovik.app.common.youngmode.YoungModeHelper
import com.prinovik.app.image.ImageLoader
import com.prinovik.app.modules.user.R
import com.vallebex.paopao.service.room.RoomService2
import com.prinovik.app.user.util.AgeUtil
import com.prinovik.app.utils.SpanUtils
import com.dalvenix.core.AppConfig
import com.dalvenix.core.Logger
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.mvp.BaseMvpFragment
import com.dalvenix.core.util.NetworkUtil
import com.dalvenix.core.util.ReflectUtils
import kotlinx.android.synthetic.main.user_info_fragment2.*
import proto.nano.ZoneProto.MoneyResponse

class UserInfoFragment : BaseMvpFragment<UserInfoView, UserInfoPresenter>(), UserInfoView {

    private var extraText: String = ""

    override fun getContentViewId(): Int {
        return R.layout.user_info_fragment2
    }

    override fun createPresenter(): UserInfoPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): UserInfoPresenter {
        return UserInfoPresenter()
    }

    /**
     * The presenter request is issued first, but bindUserInfo runs at once from session data
     * already in memory. Listeners are set again on each resume, which replaces the earlier ones
     * because a view holds only one click listener. A page-show event is reported on every resume.
     */
    override fun onResume() {
        super.onResume()
        requestUserInfo()
        bindUserInfo()
        bindClickListeners()
        ReportEvents.reportPageShow()
    }

    private fun requestUserInfo() {
        presenter.requestUserInfo()
    }


    /**
     * When the session has no master profile, the header views keep whatever they showed before,
     * but the version line is still written.
     */
    override fun bindUserInfo() {
        val mUserSession = ServiceContainer.get(UserService::class.java).getUserSession()
        val masterProfile = mUserSession.masterProfile
        masterProfile?.let {
            ImageLoader.load(
                context, it.icon,
                user_info_head_iv, true
            )
            textView.text = it.name
            // A positive id2 is shown in preference to id, so a profile with id2 = 0 shows its
            // plain id.
            if (it.id2 > 0) {
                textView2.text = getString(R.string.my_id, it.id2)
            } else {
                textView2.text = getString(R.string.my_id, it.id)
            }

            tvAge.text = AgeUtil.getAge(it.birthday).toString()
            // Only sex == 2 selects the girl gradient and icon; any other value, including 0,
            // falls through to the boy styling.
            if (it.sex == 2) {
                ll_gender_layout.background = resources.getDrawable(R.drawable.shape_gender_gradient_girl)
                ivGender.setImageResource(R.drawable.icon_gender_girl)
            } else {
                ll_gender_layout.background = resources.getDrawable(R.drawable.shape_gender_gradient_boy)
                ivGender.setImageResource(R.drawable.icon_gender_boy)
            }

            // The organization row is shown only when the user has a clan id above zero and the
            // app session also reports function 45 as open; in every other case it is hidden.
            if (it.clanId > 0) {
                val appService = ServiceContainer.get(AppService::class.java)
                if (appService.appSession.isFunctionOpen(45)) {
                    llMyOrganization.visibility = View.VISIBLE
                } else {
                    llMyOrganization.visibility = View.GONE
                }
            } else {
                llMyOrganization.visibility = View.GONE
            }

            // activity!! throws if the fragment is not attached when this binds.
            ivCharmLevel.setImageDrawable(
                SpanUtils.helper.getMediumBadge(activity!!, it.charmLevel)
            )
            ivPowerLevel.setImageDrawable(
                SpanUtils.helper.getSmallBadge(activity!!, it.wealthLevel)
            )
        }

        showVersion()
    }

    private fun showVersion() {
        var version: String?
        var packageInfo: PackageInfo?
        try {
            packageInfo = BaseApp.getContext().packageManager
                .getPackageInfo(BaseApp.getContext().packageName, 0)
            // This placeholder is always overwritten below, because packageInfo is non-null on
            // this path.
            version = ""
        } catch (e: PackageManager.NameNotFoundException) {
            version = this@UserInfoFragment.resources.getString(
                R.string.user_info_version_get_falied
            )
            packageInfo = null
        }

        if (packageInfo != null) {
            version = packageInfo.versionName + "." + AppConfig.getVersionCode()
        }

        val upgradeState: String
        // getUpgradeVersionCode returns 0 whenever it finds no upgrade info, so any positive local
        // code then shows the newest-version text.
        if (AppConfig.getVersionCode().toLong() < getUpgradeVersionCode().toLong()) {
            upgradeState = this@UserInfoFragment.resources.getString(
                R.string.user_info_version_can_upgrade
            )
        } else {
            upgradeState = this@UserInfoFragment.resources.getString(
                R.string.user_info_version_newest
            )
        }

        tv_version.text = resources.getString(R.string.info_version, version, upgradeState)
    }

    /**
     * 获取腾讯版本升级控件的更新版本
     *
     * @return 最新版本的版本码
     */
    private fun getUpgradeVersionCode(): Int {
        // 0 is the fallback, and the caller's comparison treats it as "no newer version".
        var versionCode = 0
        try {
            // The class is looked up by name at runtime. invoke(null) only works for a static
            // method. A missing class or method, or a failed call, ends in the catch block.
            val buglyManager = Class.forName("com.dalvenix.core.buglyupgrade.BuglyUpdateManager")
            val method = buglyManager.getDeclaredMethod("getUpgradeInfo")
            val upgradeInfo = method.invoke(null)
            if (upgradeInfo != null) {
                versionCode =
                    ReflectUtils.getFieldValue(upgradeInfo, "versionCode") as Int
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
        }

        return versionCode
    }

    private fun bindClickListeners() {
        // The avatar image and the home row share the same handler.
        llMyHome.setOnClickListener(this::toHomePage)

        user_info_head_iv.setOnClickListener(this::toHomePage)

        // The three listener objects are singletons with no reference to this fragment. Two of
        // them navigate from the top activity in BaseApp.gStack, not from this fragment's
        // activity.
        clt_avatar.setOnClickListener(PersonalInfoClickListener)

        llMyOrganization.setOnClickListener(this::toMyOrganization)

        llMyRoom.setOnClickListener(this::toMyRoom)

        // The gold-coin, profit, shop, real-name, room and organization entries are all blocked in
        // young mode with the same toast.
        ctlMyGoldCoin.setOnClickListener {
            if (YoungModeHelper.isYoungMode()) {
                ToastUtil.show(getString(R.string.young_mode_not_support))
                return@setOnClickListener
            }
            ServiceContainer.get(MoneyService::class.java).toMyMoneyPage()
            ReportEvents.reportGoldCoinClick()
        }

        ctlMyProfit.setOnClickListener {
            if (YoungModeHelper.isYoungMode()) {
                ToastUtil.show(getString(R.string.young_mode_not_support))
                return@setOnClickListener
            }
            startActivity(
                Intent(
                    activity,
                    XWebViewActivity::class.java
                )
                    .putExtra("title", getString(R.string.player_about_select_1))
                    .putExtra("url", WebUrlProvider.getProfitUrl())
            )
        }

        // The player id is appended directly to the base charm URL with no separator, so the base
        // URL must already end where the id belongs.
        llCharm.setOnClickListener {
            val mUserSession = ServiceContainer.get(UserService::class.java).getUserSession()
            val playerId = mUserSession.masterProfile.id
            startActivity(
                Intent(
                    activity,
                    XWebViewActivity::class.java
                )
                    .putExtra("title", getString(R.string.player_about_select_1))
                    .putExtra("url", WebUrlProvider.getCharmUrl()+ playerId)
            )
        }

        // Built the same way as the charm link: the base URL plus the raw player id.
        llWeiWang.setOnClickListener {
            val mUserSession = ServiceContainer.get(UserService::class.java).getUserSession()
            val playerId = mUserSession.masterProfile.id
            startActivity(
                Intent(
                    activity,
                    XWebViewActivity::class.java
                )
                    .putExtra("title", getString(R.string.player_about_select_1))
                    .putExtra("url", WebUrlProvider.getWeiWangUrl() + playerId)
            )
        }

        llDress.setOnClickListener(DecoratorClickListener)

        llItemShop.setOnClickListener {
            if (YoungModeHelper.isYoungMode()) {
                ToastUtil.show(getString(R.string.young_mode_not_support))
                return@setOnClickListener
            }
            ARouter.getInstance()
                .build("/user/ui/mall/UserMallActivity")
                .navigation(BaseApp.gStack.topActivity())
        }

        llRealId.setOnClickListener {
            if (YoungModeHelper.isYoungMode()) {
                ToastUtil.show(getString(R.string.young_mode_not_support))
                return@setOnClickListener
            }
            openAuthPage()
        }

        llPrivacy.setOnClickListener {
            // greenChannel makes ARouter skip its interceptors for this route, and the int extra
            // "user" = 1 goes to the protocol page.
            ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 1).greenChannel()
                .navigation(activity)
        }

        // Tapping this row only triggers the reflective upgrade check. It does not refresh the
        // version text, which updates on the next resume.
        llUpdate.setOnClickListener { onUpgradeClick() }

        llSetting.setOnClickListener(SettingClickListener)

        llClientService.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    XWebViewActivity::class.java
                )
                    .putExtra("title", getString(R.string.player_about_select_1))
                    .putExtra("url", WebUrlProvider.getClientServiceUrl())
            )
        }

    }

    private object DecoratorClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build("/user/ui/setting/DecoratorActivity")
                .navigation(BaseApp.gStack.topActivity())
        }
    }

    private object SettingClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build("/user/ui/setting/SetActivity")
                .navigation(BaseApp.gStack.topActivity())
            // This log line only prints the activity-icon config URL; it has no effect on
            // navigation.
            com.dalvenix.core.log.Logger.d(
                "WebUrlProvider.getActivityIconConfigUrl()",
                "WebUrlProvider.getActivityIconConfigUrl()  ===== " + WebUrlProvider.getActivityIconConfigUrl()
            )
        }
    }

    private object PersonalInfoClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build("/user/ui/personal/PersonalInfoActivity")
                .navigation()
        }
    }

    /**
     * 实名认证
     */
    private fun openAuthPage() {
        // Any exception, from parsing the URL or from navigating, is only logged. The NavCallback
        // does nothing on arrival.
        try {
            val url = WebUrlProvider.getAuthUrl()

            RouterHelper.navigate(Uri.parse(url),
                mActivity.resources.getString(R.string.user_info_auth),
                context,
                object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                    }
                })
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    /**
     * Calls the static checkUpgrade on the class loaded by name; any reflection failure is logged
     * and ignored.
     */
    private fun checkBuglyUpgrade() {
        try {
            val buglyManager = Class.forName("com.dalvenix.core.buglyupgrade.BuglyUpdateManager")
            val method = buglyManager.getDeclaredMethod("checkUpgrade")
            method.invoke(null)
        } catch (e: Exception) {
            Logger.e(e.toString())
        }
    }

    /**
     * 升级检查点击
     */
    private fun onUpgradeClick() {
        checkBuglyUpgrade()
    }

    /**
     * 我的房间
     */
    private fun toMyRoom(view: View) {
        // Young mode is checked before network availability, so in young mode the toast is the
        // same whether or not the device is online.
        if (YoungModeHelper.isYoungMode()) {
            ToastUtil.show(getString(R.string.young_mode_not_support))
            return
        }
        if (NetworkUtil.isNetworkAvailable(activity)) {
            ServiceContainer.get(RoomService2::class.java).enterMyRoom()
        } else {
            ToastUtil.show(getString(R.string.network_unavilable))
        }
    }

    /**
     * 个人主页
     */
    private fun toHomePage(view: View) {
        val mUserSession = ServiceContainer.get(UserService::class.java).getUserSession()
        val playerId = mUserSession.masterProfile.id
        // Opens the zone page for the current player with room id 0 and room type 0 passed as
        // extras.
        ARouter.getInstance()
            .build("/user/zone/MyZoneActivity")
            .withLong("playerid", playerId)
            .withLong("room_id", 0)
            .withInt("room_type", 0)
            .navigation()
    }

    /**
     * 我的组织
     */
    private fun toMyOrganization(view: View) {
        if (YoungModeHelper.isYoungMode()) {
            ToastUtil.show(getString(R.string.young_mode_not_support))
            return
        }

        // The guild id only decides whether to navigate; the page URL comes from getGuildUrl. When
        // the id is empty, the click does nothing and shows no message.
        val guestId = WebUrlProvider.getGuildId()
        if (!TextUtils.isEmpty(guestId)) {
            val path = WebUrlProvider.getGuildUrl()
            ARouter.getInstance()
                .build("/common/webview/XWebViewActivity")
                .withString("url", path)
                .withString("title", getString(R.string.player_my_guild))
                .navigation(activity)
        }
    }

    override fun showMoney(response: MoneyResponse) {
        // Missing money fields show "0". Income always gets a plus sign, so 150 shows "+150" and a
        // null value shows "+0".
        textView9.text = response.money?.gold?.toString() ?: "0"
        textView10.text = "+" + (response.money?.cumulativeIncome?.toString() ?: "0")
    }

    override fun setExtraText(text: String?) {
        // A null value is stored as an empty string, so extraText is never null.
        extraText = text ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
