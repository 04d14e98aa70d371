package com.vallebex.paopao.service.intimate;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IIntimateService {
}
