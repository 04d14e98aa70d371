/*
 * Callbacks the gift property presenter uses to push gold, diamond, first-charge and charge-result
 * updates into the view.
 */
package com.prinovik.app.gift.ui.property;

public interface GiftPropertyMvpView {
    /**
     * 设置金币数量
     */
    void setGoldCount(long count);


    void onChargeResult(boolean b, String message);

    void hideChargeDialog();

    void setIsFirstCharge(boolean isFirstCharge);

    void showChargeAmount(long amount);

    void setDiamondCount(int count);
}
