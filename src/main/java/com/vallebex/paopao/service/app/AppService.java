package com.vallebex.paopao.service.app;

import com.dalvenix.core.service.BaseService;

/**
 * The app service: the app session (maintenance notice and the other app-wide data) and the
 * manager that loads the app's basic info into it.
 */
public class AppService extends BaseService {
    private final AppSession appSession = new AppSession();
    private final AppBasicMgr appBasicMgr = new AppBasicMgr(appSession);

    public AppSession getAppSession() {
        return appSession;
    }

    public AppBasicMgr getAppBasicMgr() {
        return appBasicMgr;
    }
}
