/*
 * Handles a tap on a fan row by opening that fan's home page. It builds a simple friend bean from
 * the fan's id, icon and name, then reads the logged-in user's id from the user session. Both ids
 * go to the Flutter service. Nothing opens when the session id is zero or negative.
 */
package com.prinovik.app.im.ui.fans;

import android.view.View;

import com.vallebex.paopao.service.im.bean.FriendBean;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.MasterProfile;
import com.vallebex.paopao.service.user.session.UserSession;
import com.prinovik.app.flutter.FlutterService;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.FriendExt;

final class FansAdapter$FansItemClickListener implements View.OnClickListener {
    /**
     * The fan shown when the row was bound; each bind sets a new listener instead of changing this
     * one.
     */
    final FriendExt.FanInfo fan;

    FansAdapter$FansItemClickListener(FriendExt.FanInfo fan) {
        this.fan = fan;
    }

    @Override
    public final void onClick(View view) {
        // The numeric fan id becomes a String here, and bean.getId() later hands it to
        // toUserHomePage.
        FriendBean.SimpleBean bean = FriendBean.createSimpleBean(String.valueOf(this.fan.id), this.fan.icon, this.fan.name);
        UserService service = ServiceContainer.getService(UserService.class);
        UserSession userSession = service.getUserSession();
        MasterProfile masterProfile = userSession.getMasterProfile();
        long id = masterProfile.getId();
        // only open the home page when a user is logged in
        if (id > 0L) {
            FlutterService flutterService = (FlutterService) ServiceContainer.getService(FlutterService.class);
            flutterService.toUserHomePage(id, bean.getId());
        }
    }
}
