// Stand-in for Tencent Matrix (not served): raises an evil-method issue for a main-thread message
// that takes the configured threshold or longer.
package com.tencent.matrix.trace.tracer;

import android.os.Looper;

import com.tencent.matrix.Matrix;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.matrix.trace.constants.Constants;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.trace.util.Utils;
import com.tencent.matrix.util.DeviceUtil;
import com.tencent.matrix.util.MatrixHandlerThread;
import com.tencent.matrix.util.MatrixLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * The issue carries the cost, the CPU usage, the visible scene and the main thread's stack as the
 * message ended; it is reported on the Matrix thread.
 */
public class EvilMethodTracer extends Tracer {
    private final long evilThresholdMs;

    public EvilMethodTracer(TraceConfig config) {
        this.evilThresholdMs = config.getEvilThresholdMs();
    }

    @Override
    public void dispatchEnd(long beginNs, long cpuBeginMs, long endNs, long cpuEndMs, long token, boolean isVsyncFrame) {
        final long cost = TimeUnit.NANOSECONDS.toMillis(endNs - beginNs);
        if (cost < evilThresholdMs) {
            return;
        }
        // This stack is taken on the main thread inside the message-end callback, after the slow
        // message has finished, so it shows the monitor's own frames; Matrix builds the stack from
        // the instrumented method records of the message itself.
        final String stack = Utils.getStack(Looper.getMainLooper().getThread().getStackTrace(), "", 30);
        final String usage = Utils.calculateCpuUsage(cpuEndMs - cpuBeginMs, cost);
        final String scene = AppMethodBeat.getVisibleScene();
        MatrixHandlerThread.getDefaultHandler().post(new Runnable() {
            @Override
            public void run() {
                TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
                if (plugin == null) {
                    return;
                }
                try {
                    JSONObject json = DeviceUtil.getDeviceInfo(new JSONObject(), Matrix.with().getApplication());
                    json.put("detail", Constants.Type.NORMAL);
                    json.put("cost", cost);
                    json.put("usage", usage);
                    json.put("scene", scene);
                    json.put("stack", stack);
                    Issue issue = new Issue();
                    issue.setTag(Constants.TAG_EVIL_METHOD);
                    issue.setContent(json);
                    plugin.onDetectIssue(issue);
                } catch (JSONException e) {
                    MatrixLog.e("Matrix.EvilMethodTracer", "[JSONException error: %s", e);
                }
            }
        });
    }
}
