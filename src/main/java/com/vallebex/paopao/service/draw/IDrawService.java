package com.vallebex.paopao.service.draw;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IDrawService {
}
