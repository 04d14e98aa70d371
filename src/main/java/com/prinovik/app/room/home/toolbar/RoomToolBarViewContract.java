/*
 * Declares the callbacks RoomToolBarPresenter uses to update the toolbar view; RoomToolBarView
 * implements them.
 */
package com.prinovik.app.room.home.toolbar;

public interface RoomToolBarViewContract {
    void setCollected(boolean isCollected);
    /**
     * Takes a raw signal level that the implementation maps to an icon bucket.
     */
    void setNetWorkStatus(int level);

    void onRoomSettingChanged(boolean forceEnter);

    void onGoodAccountChanged(long goodAccountId, long accountId);


    void onEnterRoomSuccess();

    void showShareDialog();
    void showOperationDialog();
}
