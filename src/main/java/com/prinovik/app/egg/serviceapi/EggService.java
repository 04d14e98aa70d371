package com.prinovik.app.egg.serviceapi;

import com.prinovik.app.egg.serviceapi.bean.EggThemeBean;

/**
 * The egg service: the egg's state, its requests and the current theme.
 */
public interface EggService {
    EggSession getEggSession();

    EggMgr getEggMgr();

    /**
     * The theme of the egg info last loaded; the default theme until then.
     */
    EggThemeBean getEggThemes();

    /**
     * The egg's notice texts that the room's chat shows.
     */
    EggCopywritingMgr getEggCopywritingMgr();
}
