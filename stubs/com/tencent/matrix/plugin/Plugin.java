// Stand-in for Tencent Matrix (not served): the base of a Matrix plugin.
package com.tencent.matrix.plugin;

import android.app.Application;

import com.tencent.matrix.report.Issue;

/**
 * A plugin is initialised by Matrix.Builder.build with the app and the listener, then started;
 * each issue it detects goes to the listener.
 */
public abstract class Plugin {
    private Application application;
    private PluginListener listener;

    public void init(Application app, PluginListener listener) {
        this.application = app;
        this.listener = listener;
        listener.onInit(this);
    }

    public void start() {
        if (listener != null) {
            listener.onStart(this);
        }
    }

    public void stop() {
        if (listener != null) {
            listener.onStop(this);
        }
    }

    public Application getApplication() {
        return application;
    }

    public void onDetectIssue(Issue issue) {
        issue.setPlugin(this);
        if (listener != null) {
            listener.onReportIssue(issue);
        }
    }

    public abstract String getTag();
}
