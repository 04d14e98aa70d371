package com.dalvenix.core.connect;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.connect.service.ConnectEvents;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.google.protobuf.nano.MessageNano;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's connection to the server. The start installs the transport once; requests go out
 * through send, and both their answers and the server's pushes are handed back on the main thread,
 * pushes decoded into the message class each listener registered for the command id.
 */
public final class ConnectManager implements Transport.PushReceiver {
    private static final String TAG = "ConnectManager";
    private static final ConnectManager INSTANCE = new ConnectManager();

    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private volatile Transport transport;
    private Handler mainHandler;

    private ConnectManager() {
    }

    public static ConnectManager getInstance() {
        return INSTANCE;
    }

    /**
     * Installs the connection. Called once by the app's start; a later call replaces the transport.
     * Posts LongConnectEvent(true) once the connection is up.
     */
    public void install(Transport transport) {
        synchronized (this) {
            this.transport = transport;
        }
        // The push listeners of the services of an earlier start go with them.
        registrations.clear();
        transport.setPushReceiver(this);
        Logger.info(TAG, "connection installed: %s", transport.getClass().getName());
        runOnMain(() -> EventCenter.post(new ConnectEvents.LongConnectEvent(true)));
    }

    public boolean isConnected() {
        return transport != null;
    }

    /**
     * Sends one request. The callback is called once, on the main thread, with the answer body or
     * an error; without an installed connection the error is DataException.CODE_NO_CONNECTION.
     */
    public void send(String function, byte[] body, Transport.Callback callback) {
        Transport current = transport;
        if (current == null) {
            runOnMain(() -> callback.onError(DataException.CODE_NO_CONNECTION, "网络未连接"));
            return;
        }
        current.send(function, body, new Transport.Callback() {
            @Override
            public void onAnswer(byte[] answer) {
                runOnMain(() -> callback.onAnswer(answer));
            }

            @Override
            public void onError(int code, String message) {
                runOnMain(() -> callback.onError(code, message));
            }
        });
    }

    /**
     * Registers a listener for one push command; the pushed body is decoded into a new instance of
     * clazz for it. The same listener may register several commands.
     */
    public void register(PushListener listener, int cmdId, Class<? extends MessageNano> clazz) {
        if (listener == null || clazz == null) {
            return;
        }
        for (Registration r : registrations) {
            if (r.listener == listener && r.cmdId == cmdId && r.clazz == clazz) {
                return;
            }
        }
        registrations.add(new Registration(listener, cmdId, clazz));
    }

    public void unregister(PushListener listener, int cmdId) {
        for (Registration r : registrations) {
            if (r.listener == listener && r.cmdId == cmdId) {
                registrations.remove(r);
            }
        }
    }

    public void unregister(PushListener listener) {
        for (Registration r : registrations) {
            if (r.listener == listener) {
                registrations.remove(r);
            }
        }
    }

    @Override
    public void onPush(int cmdId, byte[] body, Map<String, String> tips) {
        Map<String, String> pushTips = tips == null ? Collections.<String, String>emptyMap() : tips;
        for (Registration r : registrations) {
            if (r.cmdId != cmdId) {
                continue;
            }
            MessageNano message;
            try {
                message = MessageNano.mergeFrom(r.clazz.getDeclaredConstructor().newInstance(), body);
            } catch (Exception e) {
                Logger.warn(TAG, "push %d does not decode as %s: %s", cmdId, r.clazz.getName(), e);
                continue;
            }
            final MessageNano decoded = message;
            runOnMain(() -> r.listener.onMessage(cmdId, r.clazz, decoded, pushTips));
        }
    }

    private void runOnMain(Runnable task) {
        Handler handler;
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(task);
    }

    private static final class Registration {
        final PushListener listener;
        final int cmdId;
        final Class<? extends MessageNano> clazz;

        Registration(PushListener listener, int cmdId, Class<? extends MessageNano> clazz) {
            this.listener = listener;
            this.cmdId = cmdId;
            this.clazz = clazz;
        }
    }
}
