/*
 * Wraps a theme map copied at construction, null taken as empty, so isDefaultTheme is true when no
 * entries came; getTheme returns that copy itself.
 */
package com.prinovik.app.egg.serviceapi.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * An egg theme; one without entries is the default theme.
 */
public class EggThemeBean {
    private final Map<String, Object> theme;

    public EggThemeBean() {
        this(null);
    }

    public EggThemeBean(Map<String, Object> theme) {
        this.theme = theme != null ? new HashMap<>(theme) : new HashMap<String, Object>();
    }

    public Map<String, Object> getTheme() {
        return theme;
    }

    public boolean isDefaultTheme() {
        return theme.isEmpty();
    }
}
