/*
 * Both badge kinds share a top level of 100. Each icon lookup returns one fixed drawable, whatever
 * level it is given.
 */
package com.prinovik.app.common;

import com.prinovik.app.R;

/**
 * The wealth and charm level badges.
 */
public final class LevelUtils {
    private static final int MAX_LEVEL = 100;

    private LevelUtils() {
    }

    public static int getMaxWealthLevel() {
        return MAX_LEVEL;
    }

    public static int getWealthLevelIcon(int level) {
        return R.drawable.level_wealth_icon;
    }

    public static int getMaxCharmLevel() {
        return MAX_LEVEL;
    }

    public static int getCharmLevelIcon(int level) {
        return R.drawable.level_charm_icon;
    }
}
