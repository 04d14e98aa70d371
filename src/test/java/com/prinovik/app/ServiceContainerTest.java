/*
 * Checks the service lookup. A registered interface resolves to its implementation, and both
 * lookup methods return the same instance. A registry with no extra map still loads its main map,
 * and an unregistered type throws.
 */
package com.prinovik.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.egg.serviceapi.EggModuleService;
import com.prinovik.app.egg.serviceapi.EggService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceContainerTest {
    @Test
    public void registeredServiceIsCreatedOnceAndShared() {
        EggModuleService first = ServiceContainer.get(EggModuleService.class);
        assertTrue(first instanceof com.prinovik.app.egg.service.EggModuleService);
        // assertSame, not equals, shows that the instance is cached rather than built on each
        // call.
        assertSame(first, ServiceContainer.getService(EggModuleService.class));
    }

    @Test
    public void registryWithNullExtraMapLoadsItsMainMap() {
        ServiceRegistry registry = new ServiceRegistry();
        assertTrue(registry.getExtraServiceImplMap() == null);
        com.dalvenix.core.service.ServiceRegistry.getInstance().load(registry);
        assertTrue(com.dalvenix.core.service.ServiceRegistry.getInstance().getImplName(EggService.class) != null);
    }

    @Test
    public void unregisteredServiceIsRefused() {
        try {
            // Runnable has no registered implementation, so reaching fail() would mean the lookup
            // did not throw. The message must name the type.
            ServiceContainer.get(Runnable.class);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("Runnable"));
        }
    }
}
