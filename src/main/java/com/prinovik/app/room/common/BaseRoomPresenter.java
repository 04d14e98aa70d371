package com.prinovik.app.room.common;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.session.RoomSession;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the room screen's presenters: what they read of the room entered and the player's role
 * in it, and enterRoomSuccess once the room is entered (at once when it already is).
 */
public abstract class BaseRoomPresenter<V> extends BasePresenter<V> {

    private static RoomSession session() {
        return ServiceContainer.get(RoomService2.class).getRoomSession();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getRoomId() != 0) {
            // After the view has bound its views.
            new Handler(Looper.getMainLooper()).post(this::enterRoomSuccess);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomEntered(RoomEventProto.RoomEnterEvent event) {
        enterRoomSuccess();
    }

    /**
     * The room is entered; its info can be shown.
     */
    protected void enterRoomSuccess() {
    }

    public long getRoomId() {
        return session().getRoomInfo().getRoomId();
    }

    public long getRoomId2() {
        return session().getRoomInfo().getId2();
    }

    public String getRoomName() {
        return session().getRoomInfo().getName();
    }

    public boolean isRoomHasPswd() {
        return session().getRoomInfo().isLocked();
    }

    public int getRoomPattern() {
        return session().getRoomInfo().getRoomPattern();
    }

    /**
     * The room's voice mode (0: the normal one).
     */
    public int getRoomVoiceMode() {
        return 0;
    }

    /**
     * Records a tap on the room's controls.
     */
    public void saveLoadRoomClick() {
        Logger.info("BaseRoomPresenter", "room click in %d", getRoomId());
    }

    public boolean isSuperRoomAdmin() {
        return session().getMasterInfo().getRole() == com.vallebex.paopao.service.room.session.MasterInfo.ROLE_SUPER_ADMIN;
    }

    public boolean isMeRoomOwner() {
        return session().getMasterInfo().isRoomOwner();
    }

    public boolean isMeAdmin() {
        return session().getMasterInfo().isAdmin();
    }
}
