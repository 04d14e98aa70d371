/*
 * Hooks the egg module into the app's module start-up. registerServices binds the EggModuleService
 * interface to its implementation class. delayInit preloads that same service later, and the
 * remaining hooks do nothing.
 */
package com.prinovik.app.egg;

import com.prinovik.app.egg.serviceapi.EggModuleService;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.service.ServiceRegistry;

/**
 * Description :pp egg模块
 */
public class EggInit implements ModuleInit {

    @Override
    public void registerRouterAction() {

    }

    @Override
    public void registerARouter() {

    }

    @Override
    public void delayInit() {
        ServiceContainer.preloadService(EggModuleService.class);
    }

    @Override
    public void registerServices() {
        // The implementation is given as a class-name string, so it is not checked at compile
        // time.
        ServiceRegistry.getInstance().register(EggModuleService.class, "com.prinovik.app.egg.service.EggModuleService");
    }

    @Override
    public void init() {
    }
}
