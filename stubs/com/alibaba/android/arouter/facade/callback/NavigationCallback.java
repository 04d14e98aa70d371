// Stand-in for the ARouter API: NavigationCallback, told what became of a Postcard's navigation.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface NavigationCallback {
    /** The path has a route. */
    void onFound(Postcard postcard);

    /** The path has no route; nothing was opened. */
    void onLost(Postcard postcard);

    /** The activity of the route was started. */
    void onArrival(Postcard postcard);
}
