// Stand-in for Tencent Matrix (not served): the dynamic config interface that the trace plugin reads.
package com.tencent.mrs.plugin;

/**
 * Settings the plugins read by key, each with the caller's default.
 */
public interface IDynamicConfig {
    enum ExptEnum {
        clicfg_matrix_trace_evil_method_threshold
    }

    String get(String key, String defStr);

    int get(String key, int defInt);

    long get(String key, long defLong);

    boolean get(String key, boolean defBool);

    float get(String key, float defFloat);
}
