package com.prinovik.app.room.home.operation;

/**
 * The room's operation bar as the patterns set it up: the player's role and seat, and the
 * visibility (View.VISIBLE / GONE) of its three items.
 */
public interface OperationPresenter {
    boolean isMeRoomOwner();

    boolean isMeAdmin();

    boolean isOnChair();

    void setFirstItemVisibility(int visibility);

    void setSecondItemVisibility(int visibility);

    void setThirdItemVisibility(int visibility);

    boolean isOperationActive();

    void setOperationActive(boolean active);

    boolean canActivateOperation();
}
