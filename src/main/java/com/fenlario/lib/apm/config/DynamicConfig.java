/*
 * Supplies the values Matrix asks for by key: only the int lookup for the evil-method threshold
 * key answers with its own value, 400 ms, and every other lookup returns the caller's default. FPS
 * and evil-method tracing are both reported as always enabled.
 */
package com.fenlario.lib.apm.config;

import com.tencent.mrs.plugin.IDynamicConfig;

public class DynamicConfig implements IDynamicConfig {
    private int evilMethodThresholdMs = 400;

    @Override
    public int get(String key, int defAny) {
        if (ExptEnum.clicfg_matrix_trace_evil_method_threshold.name().equals(key)) {
            return evilMethodThresholdMs;
        }
        return defAny;
    }
    @Override
    public float get(String key, float defAny) {
        return defAny;
    }
    @Override
    public long get(String key, long defAny) {
        return defAny;
    }
    @Override
    public String get(String key, String defAny) {
        return defAny;
    }

    @Override
    public boolean get(String key, boolean defAny) {
        return defAny;
    }

    public boolean isFpsEnabled() {
        return true;
    }

    public boolean isEvilMethodEnabled() {
        return true;
    }
}
