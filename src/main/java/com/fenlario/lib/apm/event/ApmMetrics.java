/*
 * Counts reported issues per tag once it is registered with a dispatcher. onInit and onEvent are
 * ignored.
 */
package com.fenlario.lib.apm.event;

import com.fenlario.lib.apm.ApmConfig;
import com.fenlario.lib.apm.ReportDispatcher;
import com.fenlario.lib.apm.listener.ApmEventListener;
import com.tencent.matrix.report.Issue;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the issues (by tag) that the dispatcher hands out.
 */
public class ApmMetrics implements ApmEventListener {
    private final Map<String, Integer> issues = new HashMap<>();

    public void register(ReportDispatcher dispatcher) {
        dispatcher.addListener(this);
    }

    /**
     * A tag that has never been seen counts as 0.
     */
    public synchronized int getIssueCount(String tag) {
        Integer count = issues.get(tag);
        return count == null ? 0 : count;
    }

    @Override
    public void onInit(ApmConfig config) {
    }

    @Override
    public void onEvent(ApmEvent event) {
    }

    @Override
    public synchronized void onReportIssue(Issue issue) {
        // Calling the synchronized getIssueCount here takes the same lock again, which Java
        // allows. A null tag is counted under the HashMap's null key.
        issues.put(issue.getTag(), getIssueCount(issue.getTag()) + 1);
    }
}
