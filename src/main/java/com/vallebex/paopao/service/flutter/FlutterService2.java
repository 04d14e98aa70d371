package com.vallebex.paopao.service.flutter;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): the pages of the app's
 * Flutter part.
 */
public interface FlutterService2 {
    /**
     * Opens the home page of the user userId, as seen by myId.
     */
    void toUserHomePage(long myId, long userId);
}
