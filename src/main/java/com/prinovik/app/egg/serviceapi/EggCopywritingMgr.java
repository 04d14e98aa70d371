package com.prinovik.app.egg.serviceapi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prinovik.app.egg.serviceapi.bean.EggCopywritingBean;

/**
 * The egg's notice texts, read from the egg's configuration as the server last sent it.
 */
public class EggCopywritingMgr {
    private final EggSession session;

    public EggCopywritingMgr(EggSession session) {
        this.session = session;
    }

    /**
     * The texts of the configuration last loaded; empty ones until then.
     */
    public EggCopywritingBean getCopywriting() {
        Gson gson = new Gson();
        try {
            EggCopywritingBean bean = gson.fromJson(gson.toJsonTree(session.getEggConfigInfo().getEggThemeBeanMap()), EggCopywritingBean.class);
            return bean != null ? bean : new EggCopywritingBean();
        } catch (JsonParseException e) {
            return new EggCopywritingBean();
        }
    }
}
