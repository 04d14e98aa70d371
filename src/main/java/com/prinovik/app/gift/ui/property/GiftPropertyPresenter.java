/*
 * Turns EventBus events about quick recharge, first charge, gold, diamonds, gold exchange and
 * withdraw-password results into calls on the attached GiftPropertyMvpView. Each handler runs on
 * the main thread, so the view can be touched directly. Each ignores null events and does nothing
 * while no view is attached, so such events are simply dropped. The first-charge subscription is
 * sticky, so EventBus hands it the latest such event when the presenter registers.
 */
package com.prinovik.app.gift.ui.property;

import com.vallebex.paopao.service.assets.AssetsEvents;
import com.vallebex.paopao.service.pay.EventPay;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserEvents;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.proto.PayExt;

public class GiftPropertyPresenter extends BasePresenter<GiftPropertyMvpView> {
    private UserService userService = ServiceContainer.get(UserService.class);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowQuickReChargeViewEvent(UserEvents.QuickRechargeEvent event) {
        if (event != null && getView() != null) {
            getView().showChargeAmount(event.getAmount());
        }
    }


    /**
     * Sticky, so the flag reaches the view even when the event was posted before this presenter
     * subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setIsFirstCharge(PayExt.FirstChargeEvent event) {
        if (event != null && getView() != null) {
            getView().setIsFirstCharge(event.isFirst);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeGold(AssetsEvents.GoldChangeEvent event) {
        if (event != null && getView() != null) {
            Logger.debug("GiftDisplayTopPresenter", "changeGold  = " + event.getGold());
            getView().setGoldCount(event.getGold());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDiamondTicket(AssetsEvents.DiamondChangeEvent event) {
        if (event != null && getView() != null) {
            Logger.debug("GiftDisplayTopPresenter", "change gold count = " + event.getCount());
            int count = event.getCount();
            getView().setDiamondCount(count);
        }
    }

    /**
     * Passes both outcomes through; the view toasts the message either way and closes its dialog
     * only on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeGold(EventPay.ExchangeGoldEvent event) {
        if (event != null && getView() != null) {
            getView().onChargeResult(event.isSuccess(), event.getMessage());
        }
    }

    /**
     * Logged before the null checks, so the log line appears even when no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetWithdrawPasswordResult(EventPay.SetWithdrawPasswordEvent event) {
        Logger.info("GiftDisplayTopPresenter", "onSetWithdrawPasswordResult");
        if (event != null && getView() != null) {
            getView().hideChargeDialog();
        }
    }
}
