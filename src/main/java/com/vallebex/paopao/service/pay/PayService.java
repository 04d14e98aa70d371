/*
 * Joins three roles in one service: as MoneyService it opens the gold page by its router path, as
 * IPayService it hands out one PayCtrl, and its PayManager opens the top-up dialog with the
 * current balance. onStart registers a listener for CMD_GOLD pushes; each push writes the new
 * balance into the user session and then posts AssetsEvents.GoldChangeEvent, so the dialog and the
 * event's subscribers see the same value. Before onStart, no gold push is handled.
 */
package com.vallebex.paopao.service.pay;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.connect.ConnectManager;
import com.dalvenix.core.connect.PushListener;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.IService;
import com.dalvenix.core.service.ServiceContainer;
import com.google.protobuf.nano.MessageNano;
import com.prinovik.app.room.charge.ChargeDialog;
import com.vallebex.paopao.pay.IPayService;
import com.vallebex.paopao.pay.PayCtrl;
import com.vallebex.paopao.service.assets.AssetsEvents;
import com.vallebex.paopao.service.money.MoneyService;
import com.vallebex.paopao.service.user.UserService;

import java.util.Map;

import proto.nano.ChargeProto;

/**
 * The pay service: its manager opens the recharge, its controller pays for gold, and the server's
 * gold pushes update the player's balance (AssetsEvents.GoldChangeEvent).
 */
public class PayService extends BaseService implements IPaymentService, IPayService, MoneyService {
    /** Push: the player's gold balance (ChargeProto.GoldChangeMsg). */
    public static final int CMD_GOLD = 309001;

    /**
     * One instance of each for the service's life, shared by every caller of the getters.
     */
    private final PayManager payManager = new PayManager();
    private final PayCtrl payCtrl = new PayCtrl();

    @Override
    public void onStart(IService... args) {
        ConnectManager.getInstance().register(new PushListener() {
            @Override
            public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
                // The cast relies on the listener being registered only for CMD_GOLD with
                // GoldChangeMsg as its class.
                long gold = ((ChargeProto.GoldChangeMsg) message).gold;
                // The session is written before the event is posted, so subscribers that read the
                // session get the new balance.
                ServiceContainer.get(UserService.class).getUserSession().getUserInfo().setGold(gold);
                EventCenter.post(new AssetsEvents.GoldChangeEvent(gold));
            }
        }, CMD_GOLD, ChargeProto.GoldChangeMsg.class);
    }

    public PayManager getPayManager() {
        return payManager;
    }

    @Override
    public PayCtrl getPayCtrl() {
        return payCtrl;
    }

    @Override
    public void toMyMoneyPage() {
        ARouter.getInstance().build("/pay/MyMoneyActivity").navigation();
    }

    public static class PayManager {
        /**
         * Opens the top-up dialog over the given screen, or the top one when the context is none.
         */
        public void openRecharge(Context context) {
            // A context that is not an Activity, such as the application context, falls back to
            // the top of the app's activity stack; with no activity, nothing opens.
            Activity activity = context instanceof Activity ? (Activity) context : BaseApp.gStack.topActivity();
            if (activity == null) {
                return;
            }
            long gold = ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getGold();
            new ChargeDialog(activity, gold, 0, false, true, 0, null, coin -> 0).onShow();
        }
    }
}
