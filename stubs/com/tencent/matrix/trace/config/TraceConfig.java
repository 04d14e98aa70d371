// Stand-in for Tencent Matrix (not served): the trace plugin's settings.
package com.tencent.matrix.trace.config;

import com.tencent.mrs.plugin.IDynamicConfig;

/**
 * Which tracers run, and the evil-method threshold read from the dynamic config (700 ms when it
 * gives none).
 */
public class TraceConfig {
    public static final int DEFAULT_EVIL_METHOD_THRESHOLD_MS = 700;

    private IDynamicConfig dynamicConfig;
    /**
     * The Builder sets fpsEnable and anrTraceEnable, but this stub has no getter for them.
     * Matrix's TraceConfig exposes them as isFPSEnable and isAnrTraceEnable.
     */
    private boolean fpsEnable;
    private boolean evilMethodTraceEnable;
    private boolean anrTraceEnable;
    private boolean debug;

    private TraceConfig() {
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEvilMethodTraceEnable() {
        return evilMethodTraceEnable;
    }

    public int getEvilThresholdMs() {
        return dynamicConfig == null ? DEFAULT_EVIL_METHOD_THRESHOLD_MS
                : dynamicConfig.get(IDynamicConfig.ExptEnum.clicfg_matrix_trace_evil_method_threshold.name(),
                DEFAULT_EVIL_METHOD_THRESHOLD_MS);
    }

    public static class Builder {
        private final TraceConfig config = new TraceConfig();

        public Builder dynamicConfig(IDynamicConfig dynamicConfig) {
            config.dynamicConfig = dynamicConfig;
            return this;
        }

        public Builder enableFPS(boolean enable) {
            config.fpsEnable = enable;
            return this;
        }

        public Builder enableEvilMethodTrace(boolean enable) {
            config.evilMethodTraceEnable = enable;
            return this;
        }

        public Builder enableAnrTrace(boolean enable) {
            config.anrTraceEnable = enable;
            return this;
        }

        public Builder isDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public TraceConfig build() {
            return config;
        }
    }
}
