package com.vallebex.paopao.service.gift;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IGiftService {
}
