package com.dalvenix.core.connect;

import com.google.protobuf.nano.MessageNano;

import java.util.Map;

/**
 * Receives server pushes registered through PushManager or ConnectManager, on the main thread.
 * ConnectManager calls onMessage, which by default hands on to onPush; a listener overrides the
 * one it needs.
 */
public interface PushListener {
    default void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
    }

    default void onMessage(int cmdId, Class<?> clazz, MessageNano message, Map<String, String> tips) {
        onPush(cmdId, message, tips);
    }
}
