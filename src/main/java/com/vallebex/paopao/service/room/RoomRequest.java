/*
 * Adapts DataRequest to a room call given as data: the function name is handed back by getFuncName
 * and the supplier makes the response message, so callers only subclass it anonymously with their
 * handlers.
 */
package com.vallebex.paopao.service.room;

import com.dalvenix.core.data.request.DataRequest;
import com.google.protobuf.nano.MessageNano;

import java.util.function.Supplier;

/**
 * A request of the room functions ("room.*"): callers override onResponse/onError and call
 * execute().
 */
public class RoomRequest<Req extends MessageNano, Rsp extends MessageNano> extends DataRequest<Req, Rsp> {
    private final String function;
    private final Supplier<Rsp> rsp;

    public RoomRequest(String function, Req req, Supplier<Rsp> rsp) {
        super(req);
        this.function = function;
        this.rsp = rsp;
    }

    @Override
    public String getFuncName() {
        return function;
    }

    @Override
    public Rsp getRspProxy() {
        // Calls the supplier on each call, so every call returns a new empty response message.
        return rsp.get();
    }
}
