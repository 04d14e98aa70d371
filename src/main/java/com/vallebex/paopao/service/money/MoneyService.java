package com.vallebex.paopao.service.money;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): the player's money.
 */
public interface MoneyService {
    /**
     * Opens the player's gold page.
     */
    void toMyMoneyPage();
}
