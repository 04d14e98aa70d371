/*
 * Holds the current egg theme as a process-wide singleton. It starts with a fresh EggThemeBean and
 * reports the default theme until loadThemes runs. loadThemes replaces the bean with the one from
 * EggService, copies its default flag and queues a named background task. The getters only return
 * these cached values, so they reflect the most recent load.
 */
package com.prinovik.app.egg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.prinovik.app.egg.serviceapi.EggService;
import com.prinovik.app.egg.serviceapi.bean.EggThemeBean;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.thread.NamedRunnable;
import com.dalvenix.core.thread.TaskExecutor;

import java.util.Map;
import java.util.WeakHashMap;

public class EggThemeManager {

    private boolean themeDefault = true;
    private Map<String, Drawable> drawableCache = new WeakHashMap<>();
    private EggThemeBean eggTheme;
    private Context context = BaseApp.gContext;

    /**
     * Holder idiom: the JVM creates the instance lazily and once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final EggThemeManager instance = new EggThemeManager();
    }

    public static EggThemeManager getInstance() {
        return SingletonHolder.instance;
    }

    public EggThemeManager() {
        eggTheme = new EggThemeBean();
    }

    /**
     * Assumes getEggThemes returns a non-null bean, because its flag is read straight away; the
     * theme is assigned before the flag.
     */
    public void loadThemes() {
        eggTheme = ServiceContainer.getService(EggService.class).getEggThemes();
        themeDefault = eggTheme.isDefaultTheme();
        initAnim();
    }

    /**
     * Runs checkAnimReady on the TaskExecutor, not on the caller's thread.
     */
    private void initAnim() {
        TaskExecutor.getInstance().execute(new NamedRunnable() {

            @Override
            public void run() {
                checkAnimReady();
            }

            @Override
            public String getName() {
                return "EggAnimResourceManager.initAnim";
            }
        });
    }

    private void checkAnimReady() {
        if (getInstance().isDefaultTheme()) {
        }
    }

    public EggThemeBean getEggTheme() {
        return eggTheme;
    }

    public boolean isDefaultTheme() {
        return themeDefault;
    }
}
