package com.dalvenix.core.data.request;

import com.dalvenix.core.connect.ConnectManager;
import com.dalvenix.core.connect.Transport;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.error.ServiceError;
import com.google.protobuf.nano.MessageNano;

/**
 * One request to the server: encodes its request message, sends it under its function name
 * through the installed connection, and decodes the answer into a new response message. The
 * answer comes to onResponse, a failure to onError, both on the main thread; fromCache is false
 * for answers from the server. A subclass overrides either onError form: the two-argument one
 * with the request, or the one with fromCache, which the first hands on to by default. A server
 * refusal arrives as a ServiceError, a local failure as a DataException with a negative code.
 *
 * @param <Req> the request message
 * @param <Rsp> the response message; getRspProxy gives a new, empty one to decode into
 */
public abstract class DataRequest<Req extends MessageNano, Rsp> {
    private static final String TAG = "DataRequest";

    protected final Req mReq;

    protected DataRequest(Req req) {
        this.mReq = req;
    }

    public Req getRequest() {
        return mReq;
    }

    /**
     * The server function this request calls, e.g. "login.PasswordLogin".
     */
    public abstract String getFuncName();

    /**
     * A new, empty response message that the answer is decoded into.
     */
    public abstract Rsp getRspProxy();

    public void execute() {
        final String function = getFuncName();
        byte[] body = MessageNano.toByteArray(mReq);
        Logger.debug(TAG, "-> %s", function);
        ConnectManager.getInstance().send(function, body, new Transport.Callback() {
            @Override
            public void onAnswer(byte[] answer) {
                Rsp rsp = getRspProxy();
                if (!(rsp instanceof MessageNano)) {
                    deliverError(new DataException(DataException.CODE_BAD_ANSWER, "无法解析的应答: " + function));
                    return;
                }
                try {
                    MessageNano.mergeFrom((MessageNano) rsp, answer);
                } catch (Exception e) {
                    deliverError(new DataException(DataException.CODE_BAD_ANSWER, "无法解析的应答: " + function, e));
                    return;
                }
                Logger.debug(TAG, "<- %s", function);
                onResponse(rsp, false);
            }

            @Override
            public void onError(int code, String message) {
                Logger.debug(TAG, "<- %s error %d %s", function, code, message);
                deliverError(code < 0 ? new DataException(code, message) : new ServiceError(code, message));
            }
        });
    }

    private void deliverError(DataException error) {
        onError(error, this);
    }

    public void onResponse(Rsp rsp, boolean fromCache) {
    }

    public void onError(DataException error, DataRequest<?, ?> request) {
        onError(error, false);
    }

    public void onError(DataException error, boolean fromCache) {
    }
}
