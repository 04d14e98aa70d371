package com.prinovik.app.egg.serviceapi;

/**
 * The egg module's entry: opens the egg panel.
 */
public interface EggModuleService {
    /**
     * Shows the egg panel over the activity on top.
     */
    void showEggPanel();
}
