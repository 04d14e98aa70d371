package com.prinovik.app.user.ui.mewo.tag;

import com.vallebex.paopao.service.user.event.UserInfoEvents;
import com.vallebex.paopao.service.user.event.UserTagEvents;
import com.dalvenix.core.ui.mvp.BasePresenter;

import pb.nano.SettingExt;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.m_2;

/**
 * Drives a TagDisplayView. Failed modifies are ignored, and a successful one pushes its returned
 * tag string. A tag-list change re-renders the current string.
 */
public final class TagPresenter extends BasePresenter<TagDisplayView> {
    @m_2(
            a = ThreadMode.MAIN
    )
    public final void onModifyTagEvent(UserInfoEvents.ModifyTagEvent rsp) {
        if (rsp.isSuccess()) {
            TagDisplayView view = this.getView();
            if (view != null) {
                view.showTagInfo(rsp.getTagInfo());
            }
        }

    }

    @m_2(
            a = ThreadMode.MAIN
    )
    public final void onPersonTagListChanged(UserTagEvents.PersonTagListChangedEvent rsp) {
        TagDisplayView view = this.getView();
        if (view != null) {
            view.refreshTags();
        }
    }

    public final List<SettingExt.UserTag> getSettingTagList() {
        return null;
    }
}
