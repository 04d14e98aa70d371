package com.prinovik.app.gift.ui.display;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.vallebex.paopao.service.gift.GiftServiceEvents;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.gift.data.GiftsBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Gives a gift page the gifts of its class from the gift service's config: when the page shows,
 * and again each time the config is loaded.
 */
public class GiftDisplayPresenter extends BasePresenter<IGiftDisplayView> {
    /**
     * The class id of the bag (gifts the player holds); the server's config names none yet.
     */
    public static final int BAG_CLASSIFY = 100;

    private List<GiftsBean> gifts() {
        return ServiceContainer.get(GiftService.class).getGiftDataManager().getGifts(getView().getClassifyId());
    }

    @Override
    public void onResume() {
        if (getView() != null) {
            getView().updateGifts(gifts());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftRefresh(GiftServiceEvents.GiftRefreshEvent event) {
        if (getView() != null) {
            getView().updateGifts(gifts());
        }
    }

    public boolean isBagClassify() {
        return getView() != null && getView().getClassifyId() == BAG_CLASSIFY;
    }

    public void onGiftSelected(GiftsBean gift, String classifyName, int position) {
        Logger.info("GiftDisplayPresenter", "selected gift %d of %s at %d", gift.getGiftId(), classifyName, position);
    }

    public void onVisibilityChanged() {
        onResume();
    }
}
