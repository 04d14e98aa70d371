package com.fenlario.lib.apm.event;

import com.fenlario.lib.apm.ApmConfig;
import com.fenlario.lib.apm.ReportDispatcher;
import com.fenlario.lib.apm.listener.ApmEventListener;
import com.dalvenix.core.EventCenter;
import com.tencent.matrix.report.Issue;

/**
 * Posts each sampled APM event on the app's event bus, for the app's subscribers.
 */
public class ApmSubscriber implements ApmEventListener {

    public void register(ReportDispatcher dispatcher) {
        dispatcher.addListener(this);
    }

    @Override
    public void onInit(ApmConfig config) {
    }

    @Override
    public void onEvent(ApmEvent event) {
        EventCenter.post(event);
    }

    @Override
    public void onReportIssue(Issue issue) {
    }
}
