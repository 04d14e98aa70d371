/*
 * Creates its EggInfo and EggConfigInfo once and returns those same objects, so callers change the
 * egg state in place rather than replacing it.
 */
package com.prinovik.app.egg.serviceapi;

import com.prinovik.app.egg.serviceapi.bean.EggConfigInfo;
import com.prinovik.app.egg.serviceapi.bean.EggInfo;

/**
 * The egg's state as the server last told it.
 */
public class EggSession {
    private final EggInfo eggInfo = new EggInfo();
    private final EggConfigInfo eggConfigInfo = new EggConfigInfo();

    public EggInfo getEggInfo() {
        return eggInfo;
    }

    public EggConfigInfo getEggConfigInfo() {
        return eggConfigInfo;
    }
}
