package com.vallebex.paopao.service.intimate;

import proto.nano.IntimateProto;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): best friends.
 */
public interface IIntimateService {
    /**
     * How best friends of this kind are drawn; null until the server sent it.
     */
    IntimateProto.IntimateConfig getIntimateByType(int type2);

    /**
     * A player's best friends, or the ended ones with history; the answer comes as
     * IntimateEvents.IntimateListEvent.
     */
    void queryIntimates(long playerId, boolean history);

    void clickIntimateDetail();

    void tryGotoIntimateShop();

    void loadChangeIntimateTitle();

    /**
     * Opens one more best-friend place, paid with the player's extension cards.
     */
    void addIntimateSlot();

    /**
     * Ends the best friendship with the friend; IntimateEvents.IntimateDismissedEvent follows.
     */
    void dismissIntimate(long friendId, int type);
}
