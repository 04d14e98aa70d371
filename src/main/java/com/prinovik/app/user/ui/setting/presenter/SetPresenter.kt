package com.prinovik.app.user.ui.setting.presenter

import android.content.Intent
import android.view.View
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.BasePresenter
import com.kerry.data.SharedData
import com.prinovik.app.user.login.login.LoginInitialActivity
import com.prinovik.app.user.ui.setting.contract.SetView
import com.prinovik.data.remote.api.remoteCall
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.bean.UserBean
import com.vallebex.paopao.service.user.event.LoginEvents
import com.vallebex.paopao.service.user.event.UserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import proto.nano.DecorateExt

/**
 * The settings screen's presenter: the rows that depend on stored flags, the player's info and the
 * bound phone from the server, and the way back to the start page once the player has logged out.
 */
class SetPresenter : BasePresenter<SetView>() {

    override fun onCreate() {
        super.onCreate()
        getView()?.updateWrittenOffVisibility()
        val redDot = SharedData.getInstance().getBoolean("change_account_points", false)
        getView()?.setChangeAccountRedDot(if (redDot) View.VISIBLE else View.GONE)
        ServiceContainer.get(UserService::class.java).userBasicMgr.userInfoCtrl.queryMyInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyInfo(event: UserEvent.MyInfoEvent) {
        event.info.player?.let { getView()?.onUserInfoLoaded(UserBean.from(it)) }
    }

    /**
     * Asks the server for the phone bound to the account; the callback gets null when it fails.
     */
    fun requestBindPhone(callback: (DecorateExt.BindPhoneInfoRes?) -> Unit) {
        launch {
            val result = remoteCall("user.GetBindPhone", DecorateExt.Empty(), DecorateExt.BindPhoneInfoRes())
            if (!result.isSuccess()) {
                toast(result.getErrorMessage())
            }
            callback(result.getData())
        }
    }

    /**
     * After a logout the app starts over at the start page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LoginEvents.LogoutEvent) {
        val context = BaseApp.gContext
        context.startActivity(Intent(context, LoginInitialActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
