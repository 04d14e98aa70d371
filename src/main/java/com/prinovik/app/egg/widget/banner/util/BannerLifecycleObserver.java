package com.prinovik.app.egg.widget.banner.util;

import androidx.lifecycle.LifecycleOwner;

/**
 * A banner that follows its screen: auto-play runs between start and stop.
 */
public interface BannerLifecycleObserver {
    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
