// Stand-in for Tencent Matrix (not served): the process's plugin container.
package com.tencent.matrix;

import android.app.Application;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;
import com.tencent.matrix.util.MatrixLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the plugins. build() initialises each plugin with the app and the patch listener.
 */
public class Matrix {
    private static volatile Matrix sInstance;

    private final Application application;
    private final List<Plugin> plugins;

    private Matrix(Application application, List<Plugin> plugins, PluginListener listener) {
        this.application = application;
        this.plugins = plugins;
        for (Plugin plugin : plugins) {
            plugin.init(application, listener);
        }
    }

    /**
     * The first instance of an application stays; a later one of the same application is ignored.
     * An instance of a new application (a new start of the app in this JVM) replaces the old one,
     * whose plugins stop.
     */
    public static Matrix init(Matrix matrix) {
        synchronized (Matrix.class) {
            if (sInstance != null && sInstance.application == matrix.application) {
                MatrixLog.e("Matrix.Matrix", "Matrix instance is already set. this invoking will be ignored");
            } else {
                if (sInstance != null) {
                    for (Plugin plugin : sInstance.plugins) {
                        plugin.stop();
                    }
                }
                sInstance = matrix;
            }
        }
        return sInstance;
    }

    public static Matrix with() {
        if (sInstance == null) {
            throw new RuntimeException("you must init Matrix sdk first");
        }
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public <T extends Plugin> T getPluginByClass(Class<T> cls) {
        for (Plugin plugin : plugins) {
            if (cls.isInstance(plugin)) {
                return cls.cast(plugin);
            }
        }
        return null;
    }

    public static class Builder {
        private final Application application;
        private PluginListener pluginListener;
        private final List<Plugin> plugins = new ArrayList<>();

        public Builder(Application application) {
            this.application = application;
        }

        public Builder plugin(Plugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Builder patchListener(PluginListener listener) {
            this.pluginListener = listener;
            return this;
        }

        public Matrix build() {
            return new Matrix(application, plugins, pluginListener);
        }
    }
}
