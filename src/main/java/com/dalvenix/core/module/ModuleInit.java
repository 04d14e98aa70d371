package com.dalvenix.core.module;

/**
 * A module's start-up steps, run by the app's start in this order: registerServices,
 * registerARouter, registerRouterAction, init, delayInit.
 */
public interface ModuleInit {
    void registerRouterAction();

    void registerARouter();

    void delayInit();

    void registerServices();

    void init();
}
