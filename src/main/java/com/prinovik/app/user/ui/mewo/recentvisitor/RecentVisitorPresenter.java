/*
 * Passes visitor queries and operations straight to the visitor controller of UserService. The
 * answers come back as EventBus events, handled on the main thread, and are forwarded to the
 * attached RecentVisitorView. Each handler forwards only when a view is attached and the event and
 * its payload are non-null. distinctVisitors lets a caller merge pages without repeating a visitor
 * id.
 */
package com.prinovik.app.user.ui.mewo.recentvisitor;

import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserEvents;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import proto.nano.ZoneProto;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentVisitorPresenter extends BasePresenter<RecentVisitorView> {

    public void refreshVisitors(long userId) {
        ServiceContainer.get(UserService.class).getUserBasicMgr().getVisitorCtrl().queryMyVisitorList(userId);
    }

    public void operateVisitor(long uid, int type) {
        ServiceContainer.get(UserService.class).getUserBasicMgr().getVisitorCtrl().operateVisitor(uid, type);
    }

    public void loadVisitorsPage(long userId, int page) {
        ServiceContainer.get(UserService.class).getUserBasicMgr().getVisitorCtrl().queryVisitorList(userId, page);
    }

    public void loadVisitorNum(long userId) {
        ServiceContainer.get(UserService.class).getUserBasicMgr().getVisitorCtrl().queryVisitorNum(userId);
    }

    public void loadVisitorDetail(long visitorId, long lookedTime, int lookType, int isHide, long timestamp, int pageNum) {
        ServiceContainer.get(UserService.class).getUserBasicMgr().getVisitorCtrl().queryVisitorDetail(visitorId, lookedTime, lookType, isHide, timestamp, pageNum);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMyVisitorList(UserEvents.MyVisitorListEvent data) {
        if (getView() != null && data != null && data.getList() != null) {
            getView().showVisitorList(data.getList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVisitorList(UserEvents.VisitorListEvent data) {
        if (getView() != null && data != null && data.getList() != null) {
            getView().showVisitorPage(data.getList(), data.getTimestamp());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVisitorNum(UserEvents.VisitorNumEvent data) {
        if (getView() != null && data != null && data.getVisitorNum() != null) {
            getView().showVisitorNum(data.getVisitorNum());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doVisitorOpt(UserEvents.VisitorOptEvent res) {
        if (getView() != null && res != null && res.getResult() != null) {
            // Passes the result code along with the operation type and list position carried by
            // the event.
            getView().onVisitorOpResult(res.getResult().code, res.getType(), res.getPosition());
        }
    }

    /**
     * ids is shared state that this call extends: an entry is kept only if its id was not already
     * in the set. With ids {5} and entries whose ids are 5, 7, 7, the result holds only the first
     * 7, and ids becomes {5, 7}. A null set or a null list returns an empty list.
     */
    public List<ZoneProto.VisitorInfo> distinctVisitors(HashSet<Long> ids, List<ZoneProto.VisitorInfo> list) {
        List newList = new ArrayList();
        if (ids != null && list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (ids.add(list.get(i).id)) {
                    newList.add(list.get(i));
                }
            }
        }
        return newList;
    }
}
