package com.fenlario.lib.apm.listener;

import com.fenlario.lib.apm.ApmConfig;
import com.fenlario.lib.apm.event.ApmEvent;
import com.tencent.matrix.report.Issue;

/**
 * A listener of ReportDispatcher: told of the start, of each APM event and of each Matrix issue.
 */
public interface ApmEventListener {
    void onInit(ApmConfig config);

    void onEvent(ApmEvent event);

    void onReportIssue(Issue issue);
}
