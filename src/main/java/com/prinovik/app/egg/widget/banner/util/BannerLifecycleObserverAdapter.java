/*
 * Bridges annotation-based Lifecycle events to a BannerLifecycleObserver: each start, stop and
 * destroy event is logged, then forwarded to the controller along with the owner passed to the
 * constructor.
 */
package com.prinovik.app.egg.widget.banner.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleOwner;

public class BannerLifecycleObserverAdapter implements LifecycleObserver {
    /**
     * Receives every forwarded event and is used without a null check, so it must be non-null.
     */
    private BannerLifecycleObserver controller;
    private LifecycleOwner lifecycleOwner;

    public BannerLifecycleObserverAdapter(LifecycleOwner lifecycleOwner, BannerLifecycleObserver controller) {
        this.lifecycleOwner = lifecycleOwner;
        this.controller = controller;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        com.dalvenix.core.log.Logger.info("onStart");
        this.controller.onStart(this.lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        com.dalvenix.core.log.Logger.info("onStop");
        this.controller.onStop(this.lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        com.dalvenix.core.log.Logger.info("onDestroy");
        this.controller.onDestroy(this.lifecycleOwner);
    }
}
