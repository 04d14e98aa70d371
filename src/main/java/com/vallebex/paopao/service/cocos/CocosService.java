package com.vallebex.paopao.service.cocos;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface CocosService {
}
