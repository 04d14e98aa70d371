package com.prinovik.app.push.service;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IPushService {
}
