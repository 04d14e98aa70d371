package com.prinovik.app.gift.ui.send;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.prinovik.app.gift.R;
import com.prinovik.app.gift.receiverselect.ReceiverSelectPresenter;
import com.prinovik.app.gift.service.GiftSelectionEvents;
import com.prinovik.app.gift.view.popupwindow.GiftNumPopupWindow;
import com.prinovik.app.mall.api.MallService;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.gift.GiftServiceEvents;
import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.room.bean.PlayerBean;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The send bar's model: the gift picked on the pages, the count, and the receivers (kept by a
 * ReceiverSelectPresenter over the room's chairs). Sending checks for a receiver and the gold,
 * then asks the gift service; gold too short opens the charge (UserEvents.QuickRechargeEvent).
 */
public class GiftSendPresenter extends BasePresenter<GiftSendViewContract> {
    /** The server's code for a payment the gold doesn't cover. */
    public static final int NOT_ENOUGH_GOLD = 3201;

    private final ReceiverSelectPresenter receivers = new ReceiverSelectPresenter();
    private GiftsBean gift;
    private int num = 1;
    private int classify;
    private boolean sendable;

    public ReceiverSelectPresenter getReceiverPresenter() {
        return receivers;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receivers.onCreate();
    }

    @Override
    public void onDestroy() {
        receivers.onDestroy();
        super.onDestroy();
    }

    public List<PlayerBean> getAllPlayers() {
        return receivers.getAllPlayers();
    }

    public List<PlayerBean> getSelectedPlayers() {
        return receivers.getSelectedPlayers();
    }

    public int getSelectedCount() {
        return receivers.getSelectedPlayers().size();
    }

    /**
     * The gift picked on the pages, or null.
     */
    public GiftsBean getSelection() {
        return gift;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    /**
     * The panel shows: the receivers are the players on the chairs again.
     */
    public void onShow() {
        receivers.reset();
    }

    /**
     * The panel hides: the picks are dropped.
     */
    public void onHide() {
        receivers.clearAll();
    }

    public void refresh() {
        GiftSendViewContract view = getView();
        if (view == null) {
            return;
        }
        view.setReceiverCount(getSelectedCount());
        view.setGiftNum(num);
        view.onGiftNumChanged(gift != null ? gift.getType() : 0, getSelectedCount());
        receivers.refreshView();
    }

    private long cost(GiftsBean gift, int receiverCount) {
        return (long) gift.getPrice() * num * receiverCount;
    }

    /**
     * Whether the gift can go: a gift and a receiver are picked (else the prompt), and the gold
     * covers it (else the charge opens for what is short).
     */
    public boolean checkSend() {
        sendable = false;
        if (gift == null) {
            return false;
        }
        if (getSelectedPlayers().isEmpty()) {
            toast(R.string.gift_no_receiver);
            return false;
        }
        long gold = ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getGold();
        long cost = cost(gift, getSelectedCount());
        if (gold < cost) {
            EventCenter.post(new UserEvents.QuickRechargeEvent(cost));
            return false;
        }
        sendable = true;
        return true;
    }

    /**
     * Sends the gift to the receivers picked, when checkSend let it.
     */
    public void doSend() {
        if (!sendable) {
            return;
        }
        sendable = false;
        List<Long> ids = new ArrayList<>();
        for (PlayerBean player : getSelectedPlayers()) {
            ids.add(player.getId());
        }
        ServiceContainer.get(GiftService.class).sendGift(gift.getGiftId(), num, ids);
    }

    /**
     * Sends the count picked of a gift to one player (the intimate confirm).
     */
    public void sendGift(long uid, int giftId) {
        List<Long> ids = new ArrayList<>();
        ids.add(uid);
        ServiceContainer.get(GiftService.class).sendGift(giftId, num, ids);
    }

    /**
     * Buys the gift picked in the mall, when goods sell it.
     */
    public void buy() {
        if (gift == null) {
            return;
        }
        MallService mall = ServiceContainer.get(MallService.class);
        MallService.Goods goods = mall.getGoodsByGiftId(gift.getGiftId());
        if (goods == null) {
            toast(R.string.gift_no_goods);
            return;
        }
        mall.buyGoods(goods.id, num);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftSelected(GiftSelectionEvents.GiftSelectedEvent event) {
        gift = event.getGift();
        num = 1;
        if (getView() != null) {
            getView().updateGiftNumbers(gift.getType(), gift.getGiftId());
        }
        // A gift for one player only keeps one receiver.
        if (!gift.getGiftConfigItem().allSend) {
            List<PlayerBean> selected = getSelectedPlayers();
            while (selected.size() > 1) {
                selected.remove(selected.size() - 1).setSelected(false);
            }
        }
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNumSelected(GiftNumPopupWindow.NumSelectedEvent event) {
        num = event.getNum();
        if (getView() != null) {
            getView().setGiftNum(num);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAll(GiftSelectionEvents.SelectAllEvent event) {
        for (PlayerBean player : event.getPlayers()) {
            if (player.isSelected()) {
                receivers.addSelectedPlayer(player, false);
            } else {
                receivers.removeSelectedPlayer(player, false);
            }
        }
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSelected(GiftSelectionEvents.PlayerSelectedEvent event) {
        receivers.addSelectedPlayer(event.getPlayer(), false);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerDeselected(GiftSelectionEvents.PlayerDeselectedEvent event) {
        receivers.removeSelectedPlayer(event.getPlayer(), false);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleSelected(GiftSelectionEvents.SingleSelectedEvent event) {
        getSelectedPlayers().clear();
        receivers.addSelectedPlayer(event.getPlayer(), false);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleDeselected(GiftSelectionEvents.SingleDeselectedEvent event) {
        receivers.removeSelectedPlayer(event.getPlayer(), false);
        refresh();
    }

    /**
     * The server refused the gift: gold too short opens the charge, anything else is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendFail(GiftServiceEvents.SendGiftFailEvent event) {
        if (event.getCode() == NOT_ENOUGH_GOLD && gift != null) {
            EventCenter.post(new UserEvents.QuickRechargeEvent(cost(gift, getSelectedCount())));
        } else {
            toast(event.getMessage());
        }
    }
}
