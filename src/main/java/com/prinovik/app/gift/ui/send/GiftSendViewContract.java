/*
 * The send bar's side of GiftSendPresenter: counts, gift numbers and buttons to redraw, plus
 * message, notice and intimate-confirm dialogs that answer through the listener or callback passed
 * in.
 */
package com.prinovik.app.gift.ui.send;

import com.prinovik.app.gift.notice.dialog.NoticeGiftInputDialog;

import proto.nano.IntimateProto;

/**
 * What GiftSendPresenter asks of the send bar.
 */
public interface GiftSendViewContract {
    interface OnSendListener {
        void onSend(String message);
    }

    void setBuyButtonVisible(boolean isBuyButtonEnable);

    void updateGiftNumbers(int giftType, int giftId);

    void setReceiverCount(int receiverCount);

    void showGiftConfirm(IntimateProto.IntimateFriend type, long uid, int giftId);

    void onGiftNumChanged(int giftType, int receiverCount);

    void setSpinnerArrow(boolean isShow);

    void setGiftNum(int ivCount);

    void showMessageDialog(OnSendListener listener);

    void showNoticeDialog(NoticeGiftInputDialog.Callback callback, int giftId);
}
