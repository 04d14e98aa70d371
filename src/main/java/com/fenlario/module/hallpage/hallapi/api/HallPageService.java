package com.fenlario.module.hallpage.hallapi.api;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface HallPageService {
}
