/*
 * Fans monitoring output out to an ordered list of ApmEventListener instances: dispatchEvent
 * forwards app events and onReportIssue forwards Matrix issues, each to every listener in
 * insertion order. The Matrix lifecycle callbacks do nothing.
 */
package com.fenlario.lib.apm;

import com.fenlario.lib.apm.event.ApmEvent;
import com.fenlario.lib.apm.listener.ApmEventListener;
import com.fenlario.lib.apm.listener.DebugEventListener;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.log.Logger;
import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;
import com.tencent.matrix.report.Issue;

import java.util.ArrayList;
import java.util.List;

public class ReportDispatcher implements PluginListener {
    private List<ApmEventListener> listeners = new ArrayList<>();

    /**
     * In debug builds a DebugEventListener is present from construction, ahead of any listener
     * added later.
     */
    public ReportDispatcher() {
        if (AppConfig.isDebug()) {
            listeners.add(new DebugEventListener());
        }
    }

    public ReportDispatcher addListener(ApmEventListener listener) {
        listeners.add(listener);
        return this;
    }

    /**
     * Returns the live list, so changes made through it affect dispatching directly.
     */
    public List<ApmEventListener> getListeners() {
        return listeners;
    }

    /**
     * 处理、上报数据
     */
    public void dispatchEvent(ApmEvent event) {
        for (ApmEventListener eventListener : listeners) {
            eventListener.onEvent(event);
        }
    }

    @Override
    public void onInit(Plugin plugin) {

    }

    @Override
    public void onStart(Plugin plugin) {

    }

    @Override
    public void onStop(Plugin plugin) {

    }

    @Override
    public void onDestroy(Plugin plugin) {

    }

    @Override
    public void onReportIssue(Issue issue) {
        Logger.i("APMReportObserver", "ReportIssue :" + issue.toString());
        // A listener that throws stops delivery to the listeners after it.
        for (ApmEventListener eventListener : listeners) {
            eventListener.onReportIssue(issue);
        }
    }
}
