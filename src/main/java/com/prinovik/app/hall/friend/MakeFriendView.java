/*
 * Declares the calls MakeFriendPresenter makes into its screen: dialogs, countdown display and
 * reset, switch changes, top-line updates, and clearing of the speak and jump flags.
 */
package com.prinovik.app.hall.friend;

import com.vallebex.paopao.service.app.AppEvents;
import proto.nano.GiftProtoMessages;

public interface MakeFriendView {
    void showChargeDialog();

    void handleSpeak(int broadcastType, int countSeconds);

    void showCountDown(long countSeconds);

    void onOffStatusChanged(AppEvents.AppStateEvent event);

    void updateTopLineDialog(GiftProtoMessages.GiftInfo msg);

    void dismissTopLineDialog(GiftProtoMessages.TopLineInfo giftInfo);

    void showTopLineMessage(String message);

    void resetSendButton();

    void handleSpeakJump(int type, int countSeconds);

    void showJumpCountDown(long countSeconds);

    void onJumpCountDownFinish();

    void resetSpeakFlag();

    void resetJumpFlag();
}
