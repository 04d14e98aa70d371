/*
 * Forwards two EventBus events to the attached TagDisplayView on the main thread. A successful
 * ModifyTagEvent hands over the new tag string, and a PersonTagListChangedEvent asks the view to
 * redraw from the string it already holds. Each handler checks getView for null, so events that
 * arrive with no view attached are dropped.
 */
package com.prinovik.app.user.ui.mewo.tag;

import com.vallebex.paopao.service.user.event.UserInfoEvents;
import com.vallebex.paopao.service.user.event.UserTagEvents;
import com.dalvenix.core.ui.mvp.BasePresenter;

import proto.nano.ZoneProto;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class TagPresenter extends BasePresenter<TagDisplayView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onModifyTagEvent(UserInfoEvents.ModifyTagEvent rsp) {
        // Failed modifications are ignored, and the view keeps showing its previous string.
        if (rsp.isSuccess()) {
            TagDisplayView view = this.getView();
            if (view != null) {
                view.showTagInfo(rsp.getTagInfo());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPersonTagListChanged(UserTagEvents.PersonTagListChangedEvent rsp) {
        TagDisplayView view = this.getView();
        if (view != null) {
            view.refreshTags();
        }
    }

    public final List<ZoneProto.UserTag> getSettingTagList() {
        return null;
    }
}
