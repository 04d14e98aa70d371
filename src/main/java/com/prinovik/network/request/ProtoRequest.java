/*
 * Gives the app's protobuf requests a shared answer store and one error type. execute(CachePolicy)
 * records the policy, then runs the request. onResponse writes each network answer's bytes into a
 * static map common to all subclasses. The final onError(DataException) consults that map under
 * NetFirst before converting the failure for the onError(ServiceError) overload. Subclasses that
 * override onResponse must call super for answers to be stored.
 */
package com.prinovik.network.request;

import com.dalvenix.core.cache.policy.CachePolicy;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.data.request.DataRequest;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.error.ServiceError;
import com.google.protobuf.nano.MessageNano;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import proto.nano.GiftProtoMessages;

/**
 * Base of the app's protobuf requests: a DataRequest whose failures come to
 * onError(ServiceError, fromCache), whatever their kind (a local failure keeps its negative code),
 * and which can run under a CachePolicy. Under NetFirst each answer is kept per function and
 * request; when the server can't answer, the kept answer is delivered instead, with fromCache
 * true.
 */
public abstract class ProtoRequest<Req extends MessageNano, Rsp extends MessageNano> extends DataRequest<Req, Rsp> {
    private static final String TAG = "ProtoRequest";
    /**
     * Within this class, an entry is removed only when its bytes fail to decode.
     */
    private static final Map<String, byte[]> answers = new ConcurrentHashMap<>();

    private CachePolicy cachePolicy;

    protected ProtoRequest(Req req) {
        super(req);
    }

    public void execute(CachePolicy policy) {
        this.cachePolicy = policy;
        execute();
    }

    private String cacheKey() {
        // Arrays.toString renders the request bytes as text. For example, a request encoding to
        // bytes 8 and 5 under pk.GetPkRank gives the key pk.GetPkRank[8, 5].
        return getFuncName() + Arrays.toString(MessageNano.toByteArray(mReq));
    }

    @Override
    public void onResponse(Rsp rsp, boolean fromCache) {
        // Stores an answer only when some policy was set and the answer came from the network, so
        // a cached answer is never written back.
        if (cachePolicy != null && !fromCache && rsp != null) {
            answers.put(cacheKey(), MessageNano.toByteArray(rsp));
        }
    }

    @Override
    public final void onError(DataException error, boolean fromCache) {
        // Only NetFirst reads the store; under another policy, answers are kept but never used
        // here.
        if (cachePolicy == CachePolicy.NetFirst && !fromCache) {
            byte[] kept = answers.get(cacheKey());
            if (kept != null) {
                Rsp rsp = getRspProxy();
                try {
                    MessageNano.mergeFrom(rsp, kept);
                    Logger.debug(TAG, "%s failed (%s), answering from cache", getFuncName(), error.getMessage());
                    onResponse(rsp, true);
                    return;
                } catch (Exception e) {
                    // An undecodable entry is dropped, and the failure goes on as if nothing had
                    // been kept.
                    answers.remove(cacheKey());
                }
            }
        }
        ServiceError serviceError = error instanceof ServiceError
                ? (ServiceError) error : new ServiceError(error.getCode(), error.getMessage());
        onError(serviceError, fromCache);
    }

    public void onError(ServiceError error, boolean fromCache) {
    }

    public static class MakeFriendRequest extends ProtoRequest<GiftProtoMessages.MakeFriendReq, GiftProtoMessages.MakeFriendRsp> {
        public MakeFriendRequest(GiftProtoMessages.MakeFriendReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.MakeFriend";
        }

        @Override
        public GiftProtoMessages.MakeFriendRsp getRspProxy() {
            return new GiftProtoMessages.MakeFriendRsp();
        }
    }
}
