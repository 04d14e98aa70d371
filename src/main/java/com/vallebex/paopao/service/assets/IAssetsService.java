package com.vallebex.paopao.service.assets;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IAssetsService {
}
