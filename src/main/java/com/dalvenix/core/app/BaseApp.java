package com.dalvenix.core.app;

import android.content.Context;

/**
 * The application's context and its activity stack, filled by the start.
 */
public final class BaseApp {
    public static Context gContext;
    public static final ActivityStack gStack = new ActivityStack();

    private BaseApp() {
    }

    public static Context getContext() {
        return gContext;
    }
}
