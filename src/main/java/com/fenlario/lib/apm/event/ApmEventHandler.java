/*
 * register must be called first: until then every issue is ignored. Only issues tagged as evil
 * methods become events. The top activity is read at the moment each issue arrives. onInit and
 * onEvent do nothing here, so this handler acts only on issues.
 */
package com.fenlario.lib.apm.event;

import android.app.Activity;

import com.fenlario.lib.apm.ApmConfig;
import com.fenlario.lib.apm.ReportDispatcher;
import com.fenlario.lib.apm.listener.ApmEventListener;
import com.dalvenix.core.app.ActivityRecord;
import com.dalvenix.core.app.BaseApp;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.constants.Constants;

/**
 * Turns the dispatcher's Matrix issues into APM events: the sample decider keeps or drops each
 * one (all are kept without a decider), the scene name provider names the activity on top, and a
 * kept event goes back to the dispatcher's listeners.
 */
public class ApmEventHandler implements ApmEventListener {
    private ReportDispatcher dispatcher;
    private SampleDecider sampleDecider;
    private SceneNameProvider sceneNameProvider;

    public interface SampleDecider {
        boolean shouldSample(ActivityRecord activity, int eventType);
    }

    public interface SceneNameProvider {
        String getSceneName(ActivityRecord activity);
    }

    /**
     * The dispatcher is stored before the handler starts listening, so that onReportIssue can send
     * events back through it.
     */
    public void register(ReportDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.addListener(this);
    }

    public void setSampleDecider(SampleDecider sampleDecider) {
        this.sampleDecider = sampleDecider;
    }

    public void setSceneNameProvider(SceneNameProvider sceneNameProvider) {
        this.sceneNameProvider = sceneNameProvider;
    }

    @Override
    public void onInit(ApmConfig config) {
    }

    @Override
    public void onEvent(ApmEvent event) {
    }

    @Override
    public void onReportIssue(Issue issue) {
        // typeOf gives 0 for any tag other than evil method, and those issues are dropped.
        int type = typeOf(issue);
        if (type == 0 || dispatcher == null) {
            return;
        }
        Activity top = BaseApp.gStack.topActivity();
        // With no activity on top the record is null. The decider is still asked, with null, and
        // no scene name is looked up, so the scene stays null.
        ActivityRecord record = top == null ? null : new ActivityRecord(top);
        if (sampleDecider != null && !sampleDecider.shouldSample(record, type)) {
            return;
        }
        String scene = sceneNameProvider != null && record != null ? sceneNameProvider.getSceneName(record) : null;
        dispatcher.dispatchEvent(new ApmEvent(type, scene, issue.getContent()));
    }

    private static int typeOf(Issue issue) {
        // The comparison starts from the constant, so a null tag gives 0 instead of failing.
        return Constants.TAG_EVIL_METHOD.equals(issue.getTag()) ? ApmEvent.TYPE_EVIL_METHOD : 0;
    }
}
