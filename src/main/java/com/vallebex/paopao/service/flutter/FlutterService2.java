package com.vallebex.paopao.service.flutter;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface FlutterService2 {
}
