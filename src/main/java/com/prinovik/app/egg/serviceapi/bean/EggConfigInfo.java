package com.prinovik.app.egg.serviceapi.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The egg's configuration: the theme's entries ("enterImg", "enterUrl", ...) as the server sends
 * them.
 */
public class EggConfigInfo {
    private final Map<String, Object> eggThemeBeanMap = new HashMap<>();

    public Map<String, Object> getEggThemeBeanMap() {
        return eggThemeBeanMap;
    }
}
