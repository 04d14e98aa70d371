/*
 * Wires an ApmConfig into the monitoring runtime: init feeds the config's ReportDispatcher to the
 * shared subscriber, metrics and event-handler objects, passes the hook settings to the handler,
 * then builds and starts the Matrix trace plugin. Listeners get onInit before any registration
 * happens. Matrix receives the same dispatcher as its plugin listener, so issues it reports flow
 * back through the same listener list.
 */
package com.fenlario.lib.apm;

import android.app.Application;
import android.os.Build;

import com.fenlario.lib.apm.config.DynamicConfig;
import com.fenlario.lib.apm.config.HookConfig;
import com.fenlario.lib.apm.event.ApmEventHandler;
import com.fenlario.lib.apm.event.ApmMetrics;
import com.fenlario.lib.apm.event.ApmSubscriber;
import com.fenlario.lib.apm.listener.ApmEventListener;
import com.fenlario.lib.apm.trace.JankTracer;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.ReflectUtils;
import com.tencent.matrix.Matrix;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.TraceConfig;

public class ApmManager {
    private static String tag = "APMMgr";
    /**
     * Static objects shared by every init call and exposed through the getters below, so a second
     * init reuses these same three instances.
     */
    private static ApmSubscriber subscriber = new ApmSubscriber();
    private static ApmMetrics metrics = new ApmMetrics();
    private static ApmEventHandler eventHandler = new ApmEventHandler();

    public static void init(Application context, ApmConfig config) {
        // Below API 19 nothing is registered and Matrix is never started; listeners do not even
        // receive onInit.
        if (Build.VERSION.SDK_INT < 19) {
            Logger.i(tag, "Not Support");
            return;
        }
        for (ApmEventListener listener : config.getReportDispatcher().getListeners()) {
            listener.onInit(config);
        }
        subscriber.register(config.getReportDispatcher());
        metrics.register(config.getReportDispatcher());
        eventHandler.register(config.getReportDispatcher());
        HookConfig hookConfig = config.getHookConfig();
        // A null hook config leaves the event handler's sampling and naming settings untouched.
        if (hookConfig != null) {
            eventHandler.setSampleDecider(hookConfig.getSampleDecider());
            eventHandler.setSceneNameProvider(hookConfig.getSceneNameProvider());
        }
        initMatrix(context, config);
        Logger.d(tag, "APM init end:%s", System.currentTimeMillis());
    }

    private static void initMatrix(Application context, ApmConfig config) {
        DynamicConfig dynamicConfig = config.getDynamicConfig();
        boolean fpsEnabled = dynamicConfig.isFpsEnabled();
        boolean evilMethodTraceEnabled = dynamicConfig.isEvilMethodEnabled();

        Logger.i(tag,"APMMgr.initMatrix");
        Matrix.Builder matrixBuilder = new Matrix.Builder(context);
        matrixBuilder.patchListener(config.getReportDispatcher());

        // ANR tracing follows the same dynamic flag as evil-method tracing; with DynamicConfig
        // both flags are always true.
        TraceConfig traceConfig = new TraceConfig.Builder()
                .dynamicConfig(dynamicConfig)
                .enableFPS(fpsEnabled)
                .enableEvilMethodTrace(evilMethodTraceEnabled)
                .enableAnrTrace(evilMethodTraceEnabled)
                .isDebug(AppConfig.isDebug())
                .build();
        TracePlugin tracePlugin = new TracePlugin(traceConfig);
        matrixBuilder.plugin(tracePlugin);

        Matrix.init(matrixBuilder.build());

        //inject trace if evilMethodTracer is enabled
        if (config.isEvilMethodTracerEnabled()) {
            // The field is replaced after Matrix.init and before tracePlugin.start(), so it
            // already holds the JankTracer when the plugin starts; the string must match the field
            // name inside TracePlugin.
            ReflectUtils.setField(tracePlugin, "evilMethodTracer", new JankTracer(traceConfig));
        }
        tracePlugin.start();
    }

    public static ApmSubscriber getSubscriber() {
        return subscriber;
    }

    public static ApmMetrics getMetrics() {
        return metrics;
    }
}
