package com.prinovik.app.order;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface OrderService {
}
