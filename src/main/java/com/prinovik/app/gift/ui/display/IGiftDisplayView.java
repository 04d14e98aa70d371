/*
 * The calls a gift page takes from its presenter: gift lists to show or update, counts and
 * countdowns for counted gifts, and the class id whose gifts it shows.
 */
package com.prinovik.app.gift.ui.display;

import com.vallebex.paopao.service.gift.data.GiftsBean;

import java.util.List;

import proto.nano.GiftPanelProto;

/**
 * One page of the gift panel: the gifts of one class.
 */
public interface IGiftDisplayView {
    void showGifts(List<GiftsBean> gifts);

    void updateGifts(List<GiftsBean> gifts);

    void onGiftCountUpdated(GiftPanelProto.GiftCountMessage giftCountMessage);

    void refreshGift(GiftsBean gift);

    void startCountDown(long second);

    void cancelCountDown();

    void onVisibilityChanged(int visibility);

    int getClassifyId();

    boolean isFlowerFirst();
}
