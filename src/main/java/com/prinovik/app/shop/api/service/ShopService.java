package com.prinovik.app.shop.api.service;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface ShopService {
}
