package com.prinovik.app;

import android.app.Application;

/**
 * The program's start.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
