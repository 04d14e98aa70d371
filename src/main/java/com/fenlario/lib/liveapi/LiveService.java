package com.fenlario.lib.liveapi;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface LiveService {
}
