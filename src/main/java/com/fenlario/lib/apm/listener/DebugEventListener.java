/*
 * Logs each start, event and issue from the dispatcher at debug level, all under one tag.
 */
package com.fenlario.lib.apm.listener;

import com.fenlario.lib.apm.ApmConfig;
import com.fenlario.lib.apm.event.ApmEvent;
import com.dalvenix.core.log.Logger;
import com.tencent.matrix.report.Issue;

/**
 * Logs what the dispatcher hands out, for debug builds.
 */
public class DebugEventListener implements ApmEventListener {
    private static final String TAG = "APMDebug";

    @Override
    public void onInit(ApmConfig config) {
        // Only the config's evil-method tracer flag is logged.
        Logger.d(TAG, "init, evil method tracer enabled: %s", config.isEvilMethodTracerEnabled());
    }

    @Override
    public void onEvent(ApmEvent event) {
        Logger.d(TAG, "event %s", event);
    }

    @Override
    public void onReportIssue(Issue issue) {
        // The issue is logged through its own toString.
        Logger.d(TAG, "issue %s", issue);
    }
}
