/*
 * Turns a callback DataRequest into a suspending call. An anonymous DataRequest names the server
 * function, offers rsp as the message to decode into, and is executed at once; its callbacks then
 * resume the waiting coroutine with an ApiResult.
 */
package com.prinovik.data.remote.api

import com.dalvenix.core.data.exception.DataException
import com.dalvenix.core.data.request.DataRequest
import com.dalvenix.core.net.error.ServiceError
import com.google.protobuf.nano.MessageNano
import com.prinovik.network.api.ApiResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Sends the request to the server function and resumes with its answer, decoded into rsp, or the
 * error it failed with.
 */
suspend fun <Q : MessageNano, R : MessageNano> remoteCall(function: String, req: Q, rsp: R): ApiResult<R> =
    suspendCancellableCoroutine { cont ->
        object : DataRequest<Q, R>(req) {
            override fun getFuncName() = function

            override fun getRspProxy() = rsp

            override fun onResponse(rsp: R, fromCache: Boolean) {
                if (cont.isActive) cont.resume(ApiResult(rsp, null))
            }

            override fun onError(error: DataException, fromCache: Boolean) {
                // A failure that is not already a ServiceError is rewrapped with its code and
                // message, so ApiResult always holds a ServiceError.
                val serviceError = error as? ServiceError ?: ServiceError(error.code, error.message)
                if (cont.isActive) cont.resume(ApiResult<R>(null, serviceError))
            }
        }.execute()
    }
