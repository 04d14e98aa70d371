package com.prinovik.app.common.youngmode;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.SharedPrefsUtil;

/**
 * The young mode (teenager protection): while it is on, rooms, organizations, gold, income, the
 * shop and real-name authentication are closed. It is stored under "young_mode".
 */
public final class YoungModeHelper {
    public static final String KEY = "young_mode";

    private YoungModeHelper() {
    }

    public static boolean isYoungMode() {
        return SharedPrefsUtil.getInstance(BaseApp.getContext()).getBoolean(KEY, false);
    }
}
