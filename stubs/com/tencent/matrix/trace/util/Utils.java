// Stand-in for Tencent Matrix (not served): the trace plugin's helpers.
package com.tencent.matrix.trace.util;

public final class Utils {
    private Utils() {
    }

    /**
     * The first limit frames, one a line, each behind preFix.
     */
    public static String getStack(StackTraceElement[] trace, String preFix, int limit) {
        if (trace == null || trace.length < 3) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < trace.length && i < limit; i++) {
            builder.append(preFix).append("at ").append(trace[i]).append('\n');
        }
        return builder.toString();
    }

    /**
     * The share of the wall time that the thread spent on the CPU, e.g. "25.00%".
     */
    public static String calculateCpuUsage(long threadMs, long ms) {
        if (threadMs <= 0) {
            return ms > 1000 ? "0%" : "100%";
        }
        if (threadMs >= ms) {
            return "100%";
        }
        return String.format("%.2f", 100f * threadMs / ms) + "%";
    }

    /**
     * The process's priority and nice value.
     */
    public static int[] getProcessPriority(int pid) {
        int nice;
        try {
            nice = android.os.Process.getThreadPriority(pid);
        } catch (RuntimeException e) {
            nice = 0;
        }
        return new int[]{20 + nice, nice};
    }
}
