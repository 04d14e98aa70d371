package com.dalvenix.core.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The implementation class names of the services, filled from the app's registry and by modules.
 */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    private final Map<Class<?>, String> implNames = new ConcurrentHashMap<>();
    private final Map<Class<?>, BaseServiceRegistry> owners = new ConcurrentHashMap<>();
    private final Map<Class<?>, Boolean> extra = new ConcurrentHashMap<>();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Class<?> service, String implName) {
        implNames.put(service, implName);
    }

    /**
     * Takes both maps of a registry; a null extra map adds nothing.
     */
    public void load(BaseServiceRegistry registry) {
        add(registry, registry.getServiceImplMap(), false);
        add(registry, registry.getExtraServiceImplMap(), true);
    }

    private void add(BaseServiceRegistry registry, Map<Class<?>, String> map, boolean isExtra) {
        if (map == null) {
            return;
        }
        for (Map.Entry<Class<?>, String> entry : map.entrySet()) {
            implNames.put(entry.getKey(), entry.getValue());
            owners.put(entry.getKey(), registry);
            extra.put(entry.getKey(), isExtra);
        }
    }

    /**
     * Whether some service type is registered with this implementation class name.
     */
    public boolean isImplName(String implName) {
        return implNames.containsValue(implName);
    }

    public String getImplName(Class<?> service) {
        return implNames.get(service);
    }

    /**
     * Tells the registry that gave the service that it has been created.
     */
    void onCreated(Class<?> service) {
        BaseServiceRegistry owner = owners.get(service);
        if (owner == null) {
            return;
        }
        if (Boolean.TRUE.equals(extra.get(service))) {
            owner.handleExtraService(service);
        } else {
            owner.handleService(service);
        }
    }
}
