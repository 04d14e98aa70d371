package com.dalvenix.core.net.request;

import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.data.request.DataRequest;
import com.dalvenix.core.net.error.RequestError;
import com.google.protobuf.nano.MessageNano;

/**
 * A request of the net layer: a DataRequest whose failure comes as a RequestError, to
 * onError(RequestError, RequestCall), which hands on to onError(RequestError, boolean) by default.
 */
public abstract class RequestCall<Req extends MessageNano, Rsp> extends DataRequest<Req, Rsp> {

    protected RequestCall(Req req) {
        super(req);
    }

    @Override
    public final void onError(DataException error, DataRequest<?, ?> request) {
        onError(new RequestError(error), this);
    }

    public void onError(RequestError error, RequestCall<?, ?> call) {
        onError(error, false);
    }

    public void onError(RequestError error, boolean fromCache) {
    }
}
