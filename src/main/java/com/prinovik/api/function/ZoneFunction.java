package com.prinovik.api.function;

import com.dalvenix.core.data.request.DataRequest;
import com.google.protobuf.nano.MessageNano;

/**
 * A request of the me page and the zone (profiles, follows, visitors, photos, best friends, gift
 * walls): the server function's name, the request message and an empty answer to decode into.
 * Callers override onResponse/onError and call execute().
 */
public class ZoneFunction<Q extends MessageNano, R> extends DataRequest<Q, R> {
    private final String funcName;
    private final R rspProxy;

    public ZoneFunction(String funcName, Q req, R rspProxy) {
        super(req);
        this.funcName = funcName;
        this.rspProxy = rspProxy;
    }

    @Override
    public String getFuncName() {
        return funcName;
    }

    @Override
    public R getRspProxy() {
        return rspProxy;
    }
}
