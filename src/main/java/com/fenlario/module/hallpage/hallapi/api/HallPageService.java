package com.fenlario.module.hallpage.hallapi.api;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): the hall pages' data.
 */
public interface HallPageService {
    /**
     * Asks the server for the modules of a hall page; the answer is posted as
     * HallEvent.HallPageEvent, a failure as HallEvent.HallPageFailEvent.
     */
    void loadHallPage(int pageId, int homeType);
}
