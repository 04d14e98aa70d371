package com.prinovik.app.egg.service;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.connect.ConnectManager;
import com.dalvenix.core.connect.PushListener;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.IService;
import com.dalvenix.core.service.ServiceContainer;
import com.google.protobuf.nano.MessageNano;
import com.prinovik.app.egg.R;
import com.prinovik.app.egg.serviceapi.EggService;
import com.prinovik.app.egg.ui.EggDialog;
import com.prinovik.app.room.event.RoomEvent;
import com.prinovik.app.room.home.talk.RoomTalkAdapter;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.room.RoomService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.vallebex.paopao.service.user.event.LoginEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import proto.nano.GiftProtoMessages;

/**
 * The egg module's service, registered and preloaded by EggInit: shows the egg panel in a window
 * over the activity on top; a tap on the panel's empty area closes it. Starting, it has the gift
 * list loaded, which the panel's prizes are shown from; the egg info (and its notice texts) is
 * loaded on each login. The server's egg notices of the room entered become egg lines of its
 * talk list, which open the panel.
 */
public class EggModuleService extends BaseService implements com.prinovik.app.egg.serviceapi.EggModuleService {
    /** Push: an egg notice to a room (GiftProtoMessages.ChatBroadcast, the row's data in the options). */
    public static final int CMD_EGG_NOTICE = 304001;

    private Dialog panel;

    @Override
    public void onStart(IService... args) {
        EventCenter.register(this);
        ServiceContainer.preloadService(GiftService.class);
        ConnectManager.getInstance().register(new PushListener() {
            @Override
            public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
                onEggNotice((GiftProtoMessages.ChatBroadcast) message);
            }
        }, CMD_EGG_NOTICE, GiftProtoMessages.ChatBroadcast.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvents.LongLoginEvent event) {
        ServiceContainer.get(EggService.class).getEggMgr().loadEggInfo();
    }

    /**
     * An egg notice of the room entered becomes an egg line (its free flag saying which notice)
     * of the room's talk list.
     */
    private void onEggNotice(GiftProtoMessages.ChatBroadcast push) {
        RoomService2 room = ServiceContainer.get(RoomService2.class);
        if (push.roomId == 0 || push.roomId != room.getRoomSession().getRoomInfo().getRoomId()) {
            return;
        }
        TalkMessage message = new TalkMessage(push.roomId);
        message.toBuild(new String(push.chat.options, StandardCharsets.UTF_8));
        message.setName(push.name);
        message.getData().setName(push.name);
        message.setContent(push.chat.content);
        message.setType(RoomTalkAdapter.TYPE_EGG);
        ((RoomService) room).getChatApi().addToLocalChat(message);
    }

    @Override
    public void showEggPanel() {
        Activity activity = BaseApp.gStack.topActivity();
        if (activity == null || activity.isFinishing() || (panel != null && panel.isShowing())) {
            return;
        }
        panel = new Dialog(activity, R.style.EggPanel);
        panel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        panel.setContentView(new EggDialog(activity));
        panel.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        panel.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyAreaClick(RoomEvent.EggEmptyAreaClick event) {
        if (panel != null) {
            panel.dismiss();
            panel = null;
        }
    }
}
