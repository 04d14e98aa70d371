package com.prinovik.network.api.pk

import com.dalvenix.core.net.error.ServiceError
import com.prinovik.network.api.ApiResult
import com.prinovik.network.request.PkRequests
import kotlinx.coroutines.suspendCancellableCoroutine
import proto.nano.HallRankProto
import kotlin.coroutines.resume

/**
 * The PK requests as suspending calls: each sends its request and resumes with the answer or the
 * error.
 */
object PkApi {
    /**
     * The PK rank list of a type (5 score, 6 charm, 7 contribution); only that type's section of the
     * answer is filled.
     */
    suspend fun getPkRankList(type: Int): ApiResult<HallRankProto.RankListInfo> =
        suspendCancellableCoroutine { cont ->
            val req = HallRankProto.PkRankReq()
            req.type = type
            object : PkRequests.PkRankRequest(req) {
                override fun onResponse(rsp: HallRankProto.RankListInfo, fromCache: Boolean) {
                    super.onResponse(rsp, fromCache)
                    if (cont.isActive) cont.resume(ApiResult(rsp, null))
                }

                override fun onError(error: ServiceError, fromCache: Boolean) {
                    if (cont.isActive) cont.resume(ApiResult<HallRankProto.RankListInfo>(null, error))
                }
            }.execute()
        }
}
