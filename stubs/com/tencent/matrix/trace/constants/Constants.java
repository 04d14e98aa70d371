// Stand-in for Tencent Matrix (not served): the trace plugin's constants.
package com.tencent.matrix.trace.constants;

public final class Constants {
    private Constants() {
    }

    public static final String TAG_EVIL_METHOD = "Trace_EvilMethod";

    public enum Type {
        NORMAL, ENTER, ANR, FULL, STARTUP, LAG
    }
}
