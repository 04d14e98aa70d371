/*
 * Holds a context, an integer mode and a URL gathered by its builder. It marks itself started on
 * the first start call and logs its settings then. Later start calls do nothing.
 */
package com.fenlario.jdnuwa;

import android.content.Context;

import com.dalvenix.core.log.Logger;

/**
 * Built by Builder with a context, a mode and optionally a report URL; start() starts it once.
 */
public final class NuWaManager {
    private static final String TAG = "NuWaManager";

    private final Context context;
    private final int mode;
    private final String url;
    /**
     * Set once by start and never reset.
     */
    private boolean started;

    private NuWaManager(Builder builder) {
        this.context = builder.context;
        this.mode = builder.mode;
        this.url = builder.url;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        Logger.info(TAG, "start mode=%d url=%s", mode, url);
    }

    public boolean isStarted() {
        return started;
    }

    public int getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private Context context;
        /**
         * The mode is 0 when setMode is never called.
         */
        private int mode;
        /**
         * Starts as the empty string, and setUrl turns null into it, so getUrl never returns null.
         */
        private String url = "";

        public Builder setContext(Context context) {
            // The application context is kept instead of the passed one; null stays null.
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url == null ? "" : url;
            return this;
        }

        public NuWaManager build() {
            return new NuWaManager(this);
        }
    }
}
