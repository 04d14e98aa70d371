package com.prinovik.app.room;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.prinovik.app.modules.room.R;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.session.RoomInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间: the room screen, opened when entering a room succeeds. Back leaves the screen (the player
 * stays in the room); leaving the room closes it.
 */
@Route(path = "/room/RoomActivity")
public class RoomActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_activity);
        EventCenter.register(this);
        RoomInfo info = ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo();
        ((TextView) findViewById(R.id.room_name_tv)).setText(info.getName());
        if (info.getRoomPattern() == 81) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.talrelin.miya.game.ui.gamefragment.GameFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        EventCenter.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLeave(RoomEventProto.RoomLeaveEvent event) {
        finish();
    }
}
