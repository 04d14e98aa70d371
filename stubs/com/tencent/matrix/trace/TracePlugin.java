// Stand-in for Tencent Matrix (not served): the trace plugin, here with its evil-method tracer.
package com.tencent.matrix.trace;

import android.app.Application;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.matrix.trace.constants.Constants;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.trace.tracer.EvilMethodTracer;

/**
 * init creates the evil-method tracer; start makes it listen to the main looper when the config
 * enables it.
 */
public class TracePlugin extends Plugin {
    private final TraceConfig traceConfig;
    private EvilMethodTracer evilMethodTracer;

    public TracePlugin(TraceConfig config) {
        this.traceConfig = config;
    }

    @Override
    public void init(Application app, PluginListener listener) {
        super.init(app, listener);
        AppMethodBeat.register(app);
        evilMethodTracer = new EvilMethodTracer(traceConfig);
    }

    @Override
    public void start() {
        super.start();
        if (traceConfig.isEvilMethodTraceEnable()) {
            evilMethodTracer.onStartTrace();
        }
    }

    @Override
    public void stop() {
        super.stop();
        evilMethodTracer.onCloseTrace();
    }

    @Override
    public String getTag() {
        return Constants.TAG_EVIL_METHOD;
    }
}
