/*
 * A singleton that hands each call unchanged to ConnectManager, so listeners added here get pushes
 * alongside those added there and share its duplicate check.
 */
package com.dalvenix.core.connect;

import com.google.protobuf.nano.MessageNano;

/**
 * Push registration under the name some callers use; the pushes come through ConnectManager.
 */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(PushListener listener, int cmdId, Class<? extends MessageNano> clazz) {
        ConnectManager.getInstance().register(listener, cmdId, clazz);
    }

    public void unregister(PushListener listener, int cmdId) {
        ConnectManager.getInstance().unregister(listener, cmdId);
    }

    /**
     * Drops every registration of this listener, whatever its command id.
     */
    public void unregister(PushListener listener) {
        ConnectManager.getInstance().unregister(listener);
    }
}
