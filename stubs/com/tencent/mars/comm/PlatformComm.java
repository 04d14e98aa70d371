// Stand-in for com.tencent.mars.comm.PlatformComm of Tencent Mars (not served): the context Mars keeps.
package com.tencent.mars.comm;

import android.content.Context;

/**
 * The application context that Mars keeps for the platform calls (the one the app's start stored).
 */
public final class PlatformComm {
    public static Context context = com.dalvenix.core.app.BaseApp.gContext;

    private PlatformComm() {
    }
}
