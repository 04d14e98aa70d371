package com.prinovik.app.user.ui.mewo.tag;

import com.vallebex.paopao.service.user.IUserService;
import com.vallebex.paopao.service.user.basic.UserBasicManager;
import com.vallebex.paopao.service.user.event.UserInfoEvents;
import com.vallebex.paopao.service.user.event.UserTagEvents;
import com.vallebex.paopao.service.user.session.MasterProfile;
import com.vallebex.paopao.service.user.session.UserSession;
import com.prinovik.app.order.OrderService;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;

import pb.nano.SettingExt;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.m_2;

/**
 * Backs a TagListView. It reads tags from the session profile, writes them through the user info
 * control, and refreshes the view when the tag list changes.
 */
public final class UserTagPresenter extends BasePresenter<TagListView> {
    @Override
    public void onCreate() {
        super.onCreate();
        // The view can already be detached, so every callback checks getView for null before using
        // it.
        TagListView view = this.getView();
        if (view != null) {
            view.refresh();
        }

    }

    @m_2(
            a = ThreadMode.MAIN
    )
    public final void onPersonTagListChanged(UserTagEvents.PersonTagListChangedEvent rsp) {
        TagListView view = this.getView();
        if (view != null) {
            view.refresh();
        }
    }

    /**
     * Looks up the service on every call, and nothing here caches the list.
     */
    public final List<SettingExt.UserTag> getSettingTagList() {
        Object orderService = ServiceContainer.get(OrderService.class);
        return ((OrderService) orderService).getSettingMgr().getTagList();
    }

    public final String loadTagInfo() {
        Object userService = ServiceContainer.get(IUserService.class);
        UserSession userSession = ((IUserService) userService).getUserSession();
        MasterProfile masterProfile = userSession.getMasterProfile();
        return masterProfile.getTagInfo();
    }

    /**
     * Returns nothing. The outcome reaches onModifyTagEvent instead.
     */
    public final void saveTagString(String tagString) {
        Object userService = ServiceContainer.get(IUserService.class);
        UserBasicManager userBasicMgr = ((IUserService) userService).getUserBasicMgr();
        userBasicMgr.getUserInfoCtrl().modifyTagInfo(tagString);
    }

    @m_2(
            a = ThreadMode.MAIN
    )
    public final void onModifyTagEvent(UserInfoEvents.ModifyTagEvent rsp) {
        // A failed modify still reaches the view, as showEmptyState(false).
        TagListView view = this.getView();
        if (view != null) {
            view.showEmptyState(rsp.isSuccess());
        }

    }
}
