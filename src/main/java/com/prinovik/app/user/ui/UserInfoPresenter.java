package com.prinovik.app.user.ui;

import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The me page's presenter: asks the server for the player's profile and money, and shows both
 * when the answer comes (the profile goes into the session first).
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public void requestUserInfo() {
        ServiceContainer.get(UserService.class).getUserBasicMgr().getUserInfoCtrl().queryMyInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyInfo(UserEvent.MyInfoEvent event) {
        UserInfoView view = getView();
        if (view == null) {
            return;
        }
        view.bindUserInfo();
        if (event.getInfo().money != null) {
            view.showMoney(event.getInfo().money);
        }
    }
}
