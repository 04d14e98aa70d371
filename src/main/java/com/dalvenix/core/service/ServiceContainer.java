package com.dalvenix.core.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the services: each implementation is created by its registered class name the first
 * time it is asked for, started once, and shared after that.
 */
public final class ServiceContainer {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceContainer() {
    }

    /**
     * Takes the app's service table at its start; services of an earlier start are dropped.
     */
    public static void load(BaseServiceRegistry registry) {
        synchronized (services) {
            services.clear();
            ServiceRegistry.getInstance().load(registry);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> service) {
        Object instance = services.get(service);
        if (instance != null) {
            return (T) instance;
        }
        synchronized (services) {
            instance = services.get(service);
            if (instance == null) {
                instance = created(service);
                boolean fresh = instance == null;
                if (fresh) {
                    instance = create(service);
                }
                services.put(service, instance);
                if (fresh && instance instanceof BaseService) {
                    ((BaseService) instance).onStart();
                }
                ServiceRegistry.getInstance().onCreated(service);
            }
        }
        return (T) instance;
    }

    public static <T> T getService(Class<T> service) {
        return get(service);
    }

    public static void preloadService(Class<?> service) {
        get(service);
    }

    /**
     * The instance already made of this implementation (one implementation registered under
     * several service types is one instance), or null.
     */
    private static Object created(Class<?> service) {
        String implName = ServiceRegistry.getInstance().getImplName(service);
        for (Object existing : services.values()) {
            if (existing.getClass().getName().equals(implName) || existing.getClass() == service) {
                return existing;
            }
        }
        return null;
    }

    private static Object create(Class<?> service) {
        String implName = ServiceRegistry.getInstance().getImplName(service);
        if (implName == null && ServiceRegistry.getInstance().isImplName(service.getName())) {
            // Asked for by the implementation class that the registry names.
            implName = service.getName();
        }
        if (implName == null) {
            throw new IllegalStateException("No implementation registered for " + service.getName());
        }
        try {
            Class<?> impl = Class.forName(implName);
            if (!service.isAssignableFrom(impl)) {
                throw new IllegalStateException(implName + " does not implement " + service.getName());
            }
            java.lang.reflect.Constructor<?> constructor = impl.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + implName + " for " + service.getName(), e);
        }
    }
}
