package com.vallebex.paopao.service.im;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IImService {
}
