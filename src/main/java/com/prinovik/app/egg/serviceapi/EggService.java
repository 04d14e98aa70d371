package com.prinovik.app.egg.serviceapi;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface EggService {
}
