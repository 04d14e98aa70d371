/*
 * Holds one EggSession for the service's life and hands that same session to the egg manager and
 * the copywriting manager, so both read and write one shared state; each getter returns these same
 * instances on every call.
 */
package com.prinovik.app.egg.service;

import com.dalvenix.core.service.BaseService;
import com.prinovik.app.egg.serviceapi.EggCopywritingMgr;
import com.prinovik.app.egg.serviceapi.EggMgr;
import com.prinovik.app.egg.serviceapi.EggSession;
import com.prinovik.app.egg.serviceapi.bean.EggThemeBean;

/**
 * The egg service: one session and one egg manager for the app's life.
 */
public class EggService extends BaseService implements com.prinovik.app.egg.serviceapi.EggService {
    private final EggSession session = new EggSession();
    private final EggManager manager = new EggManager(session);
    private final EggCopywritingMgr copywritingMgr = new EggCopywritingMgr(session);

    @Override
    public EggSession getEggSession() {
        return session;
    }

    @Override
    public EggMgr getEggMgr() {
        return manager;
    }

    @Override
    public EggThemeBean getEggThemes() {
        // Each call builds a new bean over a copy of the current config map, so a theme already
        // handed out keeps its entries when the config later changes; an empty map gives the
        // default theme.
        return new EggThemeBean(session.getEggConfigInfo().getEggThemeBeanMap());
    }

    @Override
    public EggCopywritingMgr getEggCopywritingMgr() {
        return copywritingMgr;
    }
}
