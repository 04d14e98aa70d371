/*
 * Presenter for a TagListView that reads and writes the current user's tag string through services
 * taken from ServiceContainer. loadTagInfo reads the string from the session's MasterProfile,
 * saveTagString passes a new value to the user-info controller, and getSettingTagList returns the
 * list held by OrderService's settings manager. The view is refreshed once on creation and again
 * on each PersonTagListChangedEvent, while a ModifyTagEvent only switches the empty state.
 */
package com.prinovik.app.user.ui.mewo.tag;

import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.basic.UserBasicManager;
import com.vallebex.paopao.service.user.event.UserInfoEvents;
import com.vallebex.paopao.service.user.event.UserTagEvents;
import com.vallebex.paopao.service.user.session.MasterProfile;
import com.vallebex.paopao.service.user.session.UserSession;
import com.prinovik.app.order.OrderService;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;

import proto.nano.ZoneProto;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class UserTagPresenter extends BasePresenter<TagListView> {
    @Override
    public void onCreate() {
        super.onCreate();
        TagListView view = this.getView();
        // Refreshes straight after creation so the list is drawn without waiting for an event;
        // this is skipped if no view is attached yet.
        if (view != null) {
            view.refresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPersonTagListChanged(UserTagEvents.PersonTagListChangedEvent rsp) {
        TagListView view = this.getView();
        if (view != null) {
            view.refresh();
        }
    }

    public final List<ZoneProto.UserTag> getSettingTagList() {
        OrderService orderService = ServiceContainer.get(OrderService.class);
        return orderService.getSettingMgr().getTagList();
    }

    public final String loadTagInfo() {
        UserService userService = ServiceContainer.get(UserService.class);
        UserSession userSession = userService.getUserSession();
        MasterProfile masterProfile = userSession.getMasterProfile();
        return masterProfile.getTagInfo();
    }

    public final void saveTagString(String tagString) {
        UserService userService = ServiceContainer.get(UserService.class);
        UserBasicManager userBasicMgr = userService.getUserBasicMgr();
        // The call returns nothing, so a caller cannot tell from it whether the change succeeded.
        userBasicMgr.getUserInfoCtrl().modifyTagInfo(tagString);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onModifyTagEvent(UserInfoEvents.ModifyTagEvent rsp) {
        TagListView view = this.getView();
        if (view != null) {
            // The success flag becomes showEmptyState's canModify argument: true after a
            // successful change, false after a failed one.
            view.showEmptyState(rsp.isSuccess());
        }

    }
}
