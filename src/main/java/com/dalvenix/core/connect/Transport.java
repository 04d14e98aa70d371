package com.dalvenix.core.connect;

import java.util.Map;

/**
 * The far end of the app's connection: takes a request (function name and encoded request
 * message) and answers it with the encoded response or an error, and hands server pushes to the
 * receiver set on it. ConnectManager holds the one installed transport.
 */
public interface Transport {
    void send(String function, byte[] body, Callback callback);

    /**
     * Where the transport delivers pushes (server to app). Set by ConnectManager.install.
     */
    void setPushReceiver(PushReceiver receiver);

    interface Callback {
        void onAnswer(byte[] body);

        void onError(int code, String message);
    }

    interface PushReceiver {
        void onPush(int cmdId, byte[] body, Map<String, String> tips);
    }
}
