package com.vallebex.paopao.service.activity;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IActivityService {
}
