package com.prinovik.serviceapi.hall;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface HallService {
}
