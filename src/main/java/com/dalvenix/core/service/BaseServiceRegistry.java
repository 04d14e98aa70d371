package com.dalvenix.core.service;

import java.util.Map;

/**
 * A table of service interfaces and the class names of their implementations.
 */
public abstract class BaseServiceRegistry {
    public abstract Map<Class<?>, String> getServiceImplMap();

    /**
     * May return null: no extra services.
     */
    public abstract Map<Class<?>, String> getExtraServiceImplMap();

    public abstract void handleService(Class<?> service);

    public abstract void handleExtraService(Class<?> service);
}
