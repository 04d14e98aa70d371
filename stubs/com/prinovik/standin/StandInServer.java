// Stands in for the app's backend, which can't be had: an in-process server behind the app's connection.
package com.prinovik.standin;

import com.dalvenix.core.connect.Transport;
import com.dalvenix.core.log.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The server stand-in. It keeps a small state loaded from server-data.json on the class path and
 * answers each request through a handler table keyed by function name: the handler decodes the
 * request message, answers from the state and the request's fields (or refuses with a code and a
 * message), and the answer is encoded back. push sends a message to the app. Each instance starts
 * from the data file afresh; getInstance is the one created last (the one the app installed).
 */
public class StandInServer implements Transport {
    private static final String TAG = "StandInServer";
    public static final String DATA_FILE = "com/prinovik/standin/server-data.json";

    private static volatile StandInServer current;

    private final Map<String, Handler<?>> handlers = new HashMap<>();
    private final Gson gson = new Gson();
    private final JsonObject data;
    private PushReceiver pushReceiver;
    private final List<Runnable> afterAnswer = new ArrayList<>();

    final UserState users;

    public StandInServer() {
        data = loadData();
        users = new UserState(data, gson);
        LoginHandlers.install(this);
        HallPageHandlers hallPages = HallPageHandlers.install(this);
        RoomHandlers rooms = RoomHandlers.install(this, hallPages);
        RoomSettingHandlers settings = RoomSettingHandlers.install(this, hallPages, RoomUserHandlers.install(this, hallPages, rooms));
        VisitHandlers.install(this, hallPages, rooms);
        HallHandlers.install(this, hallPages, rooms);
        PkHandlers pks = PkHandlers.install(this, hallPages);
        EggHandlers.install(this, hallPages, rooms);
        SettingHandlers.install(this);
        BroadcastHandlers.install(this, rooms);
        FriendHandlers.install(this);
        PayHandlers.install(this);
        ZoneHandlers zone = ZoneHandlers.install(this);
        GameHandlers.install(this);
        TrendHandlers.install(this);
        GiftHandlers.install(this, hallPages, rooms, pks, settings, zone);
        current = this;
    }

    /**
     * The server the app installed, or a new one when none was made yet.
     */
    public static StandInServer getInstance() {
        StandInServer server = current;
        if (server == null) {
            synchronized (StandInServer.class) {
                if (current == null) {
                    new StandInServer();
                }
                server = current;
            }
        }
        return server;
    }

    private static JsonObject loadData() {
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IllegalStateException("missing " + DATA_FILE + " on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    /**
     * The data file's section of that name (e.g. "rooms"), for the handlers of later parts.
     */
    public JsonObject data() {
        return data;
    }

    public Gson gson() {
        return gson;
    }

    public UserState users() {
        return users;
    }

    /**
     * The one-click login SDK's part: a token for the phone number of this device (the data file's
     * device.phone), which login.TokenLogin accepts once.
     */
    public String issueOneClickToken() {
        synchronized (this) {
            return users.issueOneClickToken(users.devicePhone());
        }
    }

    /**
     * The last SMS code the server sent to the phone number, or null; what the phone would show.
     */
    public String lastSmsCode(String phone) {
        synchronized (this) {
            return users.lastSmsCode(phone);
        }
    }

    /**
     * Adds (or replaces) the handler of a function. reqFactory gives a new, empty request message
     * to decode into.
     */
    public <Q extends MessageNano> void handle(String function, Supplier<Q> reqFactory, Handler.Body<Q> body) {
        handlers.put(function, new Handler<>(reqFactory, body));
    }

    @Override
    public void send(String function, byte[] body, Callback callback) {
        Handler<?> handler = handlers.get(function);
        if (handler == null) {
            Logger.warn(TAG, "no handler for %s", function);
            callback.onError(Refusal.NO_SUCH_FUNCTION, "服务暂不可用: " + function);
            return;
        }
        byte[] answer;
        List<Runnable> then;
        try {
            synchronized (this) {
                afterAnswer.clear();
                answer = handler.run(body);
                then = new ArrayList<>(afterAnswer);
            }
        } catch (Refusal refusal) {
            callback.onError(refusal.code, refusal.getMessage());
            return;
        } catch (Exception e) {
            Logger.warn(TAG, "%s failed: %s", function, e);
            callback.onError(Refusal.SERVER_ERROR, "服务器错误");
            return;
        }
        callback.onAnswer(answer);
        then.forEach(Runnable::run);
    }

    /**
     * Runs the task once the answer of the request being handled has gone out (a push that
     * follows the answer).
     */
    void afterAnswer(Runnable task) {
        afterAnswer.add(task);
    }

    @Override
    public void setPushReceiver(PushReceiver receiver) {
        this.pushReceiver = receiver;
    }

    /**
     * Sends a push to the app; it reaches the listeners registered for cmdId on the main thread.
     */
    public void push(int cmdId, MessageNano message) {
        push(cmdId, message, Collections.<String, String>emptyMap());
    }

    public void push(int cmdId, MessageNano message, Map<String, String> tips) {
        PushReceiver receiver = pushReceiver;
        if (receiver == null) {
            Logger.warn(TAG, "push %d dropped: no app connected", cmdId);
            return;
        }
        receiver.onPush(cmdId, MessageNano.toByteArray(message), tips);
    }

    /**
     * One function's handler: decodes the request, runs the body, encodes the answer.
     */
    public static final class Handler<Q extends MessageNano> {
        public interface Body<Q extends MessageNano> {
            MessageNano answer(Q request);
        }

        private final Supplier<Q> reqFactory;
        private final Body<Q> body;

        Handler(Supplier<Q> reqFactory, Body<Q> body) {
            this.reqFactory = reqFactory;
            this.body = body;
        }

        byte[] run(byte[] requestBytes) throws Exception {
            Q request = MessageNano.mergeFrom(reqFactory.get(), requestBytes);
            return MessageNano.toByteArray(body.answer(request));
        }
    }
}
