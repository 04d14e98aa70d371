package com.vallebex.paopao.service.bag;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IBagService {
}
