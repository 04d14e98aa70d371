/*
 * Replaces Matrix's evil-method tracer with one that samples the main thread's stack while a
 * message is dispatched. dispatchBegin schedules StackSampler every 50 ms on the Matrix handler
 * thread, doFrame records the latest frame phase costs, and dispatchEnd stops sampling and, when
 * the dispatch took at least the threshold, hands snapshots to report. report runs on the handler
 * thread, picks the most frequently sampled stack, logs a text report and raises a
 * Trace_EvilMethod issue through the TracePlugin.
 */
package com.fenlario.lib.apm.trace;

import android.os.Looper;
import android.os.Process;

import com.dalvenix.core.log.Logger;
import com.tencent.matrix.Matrix;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.matrix.trace.constants.Constants;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.trace.tracer.EvilMethodTracer;
import com.tencent.matrix.trace.util.Utils;
import com.tencent.matrix.util.DeviceUtil;
import com.tencent.matrix.util.MatrixHandlerThread;
import com.tencent.matrix.util.MatrixLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class JankTracer extends EvilMethodTracer {

    private final TraceConfig config;
    private long thresholdMs;
    /**
     * Input, animation and traversal cost of the most recent frame, in that order; each doFrame
     * overwrites them.
     */
    private long[] frameCosts = new long[3];
    /**
     * Synchronized because StackSampler appends on the Matrix handler thread while the dispatch
     * callbacks copy and clear it.
     */
    private List<StackTraceElement[]> stacks = Collections.synchronizedList(new ArrayList<StackTraceElement[]>());

    private StackSampler sampler = new StackSampler();

    public JankTracer(TraceConfig config) {
        super(config);
        this.config = config;
        // The threshold is read once at construction; later changes to the trace config do not
        // affect this tracer.
        this.thresholdMs = this.config.getEvilThresholdMs();
    }

    @Override
    public void doFrame(String scene, long start, long end, long frameCost, long input, long animation, long traversal) {
        frameCosts[0] = input;
        frameCosts[1] = animation;
        frameCosts[2] = traversal;
    }

    @Override
    public void dispatchBegin(long beginNs, long cpuBeginMs, long token) {
        super.dispatchBegin(beginNs, cpuBeginMs, token);

        // Removing first keeps a single pending sampler across consecutive dispatches; the first
        // sample comes 50 ms after the dispatch begins.
        MatrixHandlerThread.getDefaultHandler().removeCallbacks(sampler);
        MatrixHandlerThread.getDefaultHandler().postDelayed(sampler, 50);
    }

    @Override
    public void dispatchEnd(long beginNs, long cpuBeginMs, long endNs, long cpuEndMs, long token, boolean isVsyncFrame) {
        super.dispatchEnd(0, 0, 0, 0, 0, isVsyncFrame);

        // Stops the self-reposting sampler so no further stacks are taken for this dispatch.
        MatrixHandlerThread.getDefaultHandler().removeCallbacks(sampler);

        // For example, begin 0 ns and end 450,000,000 ns give 450 ms, which against a 400 ms
        // threshold is reported, with about eight stacks sampled by then.
        long cost = TimeUnit.NANOSECONDS.toMillis(endNs - beginNs);
        if (cost >= thresholdMs) {
            // Copies are needed because report runs later on another thread, while frameCosts
            // keeps changing and stacks is cleared just below.
            long[] copy = new long[3];
            System.arraycopy(frameCosts, 0, copy, 0, 3);
            String scene = AppMethodBeat.getVisibleScene();
            ArrayList<StackTraceElement[]> stacksCopy = new ArrayList<>(stacks);
            sampler.report(stacksCopy, copy,
                    scene, cost, cpuEndMs - cpuBeginMs);
        }
        // Cleared after every dispatch, fast or slow, so samples never carry over into the next
        // message.
        stacks.clear();

    }

    private class StackSampler implements Runnable {

        @Override
        public void run() {
            // Each run captures the main looper thread's current stack and reschedules itself, so
            // sampling continues every 50 ms until the callbacks are removed.
            stacks.add(Looper.getMainLooper().getThread().getStackTrace());

            MatrixHandlerThread.getDefaultHandler().postDelayed(this, 50);
        }

        public void report(final List<StackTraceElement[]> stacks,
                           final long[] frameCosts, final String scene, final long cost, final long cpuCost) {
            MatrixHandlerThread.getDefaultHandler().post(new Runnable() {
                @Override
                public void run() {
                    // No samples, for example when the sampler never ran during the dispatch,
                    // means nothing is logged or reported.
                    if (stacks.size() < 1) {
                        return;
                    }
                    // Identical formatted stacks are counted so the most frequent one marks where
                    // the main thread spent most time; samples A, A, B, A, C give A a count of 3
                    // and make it the top stack.
                    Map<String, Integer> map = new HashMap<>();
                    for (StackTraceElement[] stack : stacks) {
                        String str = Utils.getStack(stack, "", 30);
                        if (null != map.get(str)) {
                            map.put(str, map.get(str) + 1);

                        } else {
                            map.put(str, 1);
                        }
                    }

                    List<Map.Entry<String, Integer>> list = new ArrayList<>(map.entrySet());
                    // Sorts by count, highest first; ties keep HashMap iteration order, so which
                    // tied stack wins is not fixed.
                    Collections.sort(list,
                            new Comparator<Object>() {
                                public int compare(Object obj1, Object obj2) {
                                    Map.Entry<String, Integer> d1 = (Map.Entry<String, Integer>) obj1;
                                    Map.Entry<String, Integer> d2 = (Map.Entry<String, Integer>) obj2;
                                    return d2.getValue().compareTo(d1.getValue());
                                }
                            });


                    String topStack = list.get(0).getKey();
                    // Usage string derived from CPU time versus wall time of the dispatch; it is
                    // passed in buildReport's threadStackEntries parameter and printed as usage.
                    String usage = Utils.calculateCpuUsage(cpuCost, cost);

                    int[] processStat = Utils.getProcessPriority(Process.myPid());
                    String reportString = buildReport(scene
                            , processStat
                            , isForeground()
                            , topStack
                            , 0L
                            , "", usage, frameCosts[0]
                            , frameCosts[1]
                            , frameCosts[2]
                            , cost);
                    Logger.i("Matrix.EvilMethodExTracer", "%s", reportString);
                    try {
                        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
                        // Without a registered TracePlugin the text report is still logged, but no
                        // issue is raised.
                        if (null == plugin) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject = DeviceUtil.getDeviceInfo(jsonObject, Matrix.with().getApplication());
                        jsonObject.put("detail", Constants.Type.NORMAL);
                        jsonObject.put("cost", cost);
                        jsonObject.put("usage", usage);
                        jsonObject.put("scene", scene);
                        jsonObject.put("stack", topStack);
                        jsonObject.put("stackKey", "");

                        Issue issue = new Issue();
                        issue.setTag("Trace_EvilMethod");
                        issue.setContent(jsonObject);
                        // The issue carries the top stack in full even when the config is not in
                        // debug mode and buildReport leaves it out of the log.
                        plugin.onDetectIssue(issue);
                    } catch (JSONException e) {
                        MatrixLog.e("Matrix.EvilMethodExTracer", "[JSONException error: %s", e);
                    }
                }
            });
        }

        /**
         * processStat[0] and processStat[1] are printed as priority and nice, so the array needs
         * at least two entries.
         */
        private String buildReport(final String scene
                , final int[] processStat
                , final boolean isForeground
                , final String stack
                , final long anrTotalTimeMs
                , final String anrDump
                , final String threadStackEntries
                , final long inputCost
                , final long animationCost
                , final long traversalCost
                , final long dispatchCost) {
            StringBuilder print = new StringBuilder();
            print
                    .append(String.format("-\n>>>>>>>>>>>>>>>>>>>>> maybe happens Jankiness!(%sms) <<<<<<<<<<<<<<<<<<<<<\n", dispatchCost))
                    .append("|* ").append("scene: ").append(scene).append("\n")
                    .append("|* [ProcessStat]").append("\n")
                    .append("|*\t\t").append("Priority: ").append(processStat[0]).append("\n")
                    .append("|*\t\t").append("Nice: ").append(processStat[1]).append("\n")
                    .append("|*\t\t").append("Foreground: ").append(isForeground).append("\n")
                    .append("|* [CPU]").append("\n")
                    .append("|*\t\t").append("usage: ").append(threadStackEntries).append("\n")
                    .append("|* [doFrame]").append("\n")
                    .append("|*\t\t").append("inputCost: ").append(inputCost).append("\n")
                    .append("|*\t\t").append("animationCost: ").append(animationCost).append("\n")
                    .append("|*\t\t").append("traversalCost: ").append(traversalCost).append("\n")
                    .append("|* [Trace]").append("\n")
            ;

            if (config.isDebug()) {
                print.append(stack);
            }
            print.append("=========================================================================");
            return print.toString();
        }


    }
}
