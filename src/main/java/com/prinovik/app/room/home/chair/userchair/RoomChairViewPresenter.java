package com.prinovik.app.room.home.chair.userchair;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.room.home.pattern.BasePattern;
import com.prinovik.app.user.event.UserEvent;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.ChairBean;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The room's chairs: one ChairItemView per chair of the session in the container, drawn and
 * tapped through the room's pattern, redrawn when the chairs change.
 */
public class RoomChairViewPresenter {
    private static final String TAG = "RoomChairViewPresenter";

    private final ViewGroup container;
    private final BasePattern pattern;

    public RoomChairViewPresenter(ViewGroup container, BasePattern pattern) {
        this.container = container;
        this.pattern = pattern;
    }

    public void onCreate() {
        EventCenter.register(this);
        pattern.initChair(this);
    }

    public void onDestroy() {
        EventCenter.unregister(this);
        pattern.onChairDetached(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairs(RoomEventProto.ChairListEvent event) {
        if (container.getChildCount() != chairs().size()) {
            resetChairList();
        }
        refreshChairs();
    }

    private static RoomSession session() {
        return ServiceContainer.get(RoomService2.class).getRoomSession();
    }

    private static List<ChairBean> chairs() {
        return session().getChairsInfo().getChairList();
    }

    public void setChairListVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * One chair view per chair, each tapped through the pattern.
     */
    public void resetChairList() {
        container.removeAllViews();
        for (int i = 0; i < chairs().size(); i++) {
            final int idx = i;
            ChairItemView view = new ChairItemView(container.getContext());
            view.setOnClickListener(v -> pattern.onChairClick(this, idx));
            container.addView(view);
        }
    }

    public void refreshChairs() {
        List<ChairBean> list = chairs();
        for (int i = 0; i < container.getChildCount() && i < list.size(); i++) {
            pattern.bindChair((ChairItemView) container.getChildAt(i), list.get(i), i);
        }
    }

    public ChairBean getChairInfo(int idx) {
        return session().getChairsInfo().getChair(idx);
    }

    public boolean isLogin() {
        return ServiceContainer.get(UserService.class).getUserSession().isLogin();
    }

    public void goLogin() {
        ARouter.getInstance().build("/login/login/LoginSelectActivity").navigation();
    }

    public long getMyUserId() {
        return ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId();
    }

    public boolean isMe(long playerId) {
        return playerId == getMyUserId();
    }

    public boolean isMeAdmin() {
        return session().getMasterInfo().isAdmin();
    }

    public boolean isMeRoomOwner() {
        return session().getMasterInfo().isRoomOwner();
    }

    public boolean isOnChair() {
        return session().getChairsInfo().isOnChair(getMyUserId());
    }

    /**
     * Players queue for the chairs (mic order) instead of sitting down.
     */
    public boolean isRoomChairRankMode() {
        return session().getRoomInfo().getRankMode() == 1;
    }

    /**
     * The chairs are taken by the mic order only and the admins closed the queue.
     */
    public boolean isOnlyRank() {
        return session().getRoomInfo().getRankMode() == 2;
    }

    /**
     * The operations on a seated player (own seat, or a manager's): the player's user card, which
     * holds them.
     */
    public void showPlayerOperation(int idx, long playerId) {
        Logger.info(TAG, "player operation: chair %d, player %d", idx, playerId);
        EventCenter.post(new UserEvent.ShowUserInfoEvent(playerId, true));
    }

    /**
     * A manager tapped an empty chair: an open one takes the manager (sitting down or moving
     * there); the lock and mic switches come with the room settings.
     */
    public void showEmptyChairOperation(boolean locked, boolean closeChair, int idx, int onChair) {
        Logger.info(TAG, "empty chair %d: locked %b, mic open %b, on chair %d", idx, locked, closeChair, onChair);
        if (locked) {
            return;
        }
        if (onChair == 1) {
            changeChair(idx);
        } else {
            sitChair(idx, getMyUserId());
        }
    }

    public void changeChair(int idx) {
        ServiceContainer.get(RoomService2.class).getRoomBasicMgr().getChairCtrl().changeChair(idx);
    }

    public void sitChair(int idx, long playerId) {
        ServiceContainer.get(RoomService2.class).getRoomBasicMgr().getChairCtrl().sitChair(playerId, idx);
    }
}
