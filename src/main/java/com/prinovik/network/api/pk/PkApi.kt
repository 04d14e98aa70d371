/*
 * Bridges PK callback requests to coroutines. getPkRankList runs a PkRankRequest, whose base
 * ProtoRequest has already turned each failure into a ServiceError, and returns an ApiResult. The
 * room PK functions build a PkReq through req and pass it to call, which runs a RoomRequest and
 * returns a Result carrying the answer or just the error text.
 */
package com.prinovik.network.api.pk

import com.dalvenix.core.data.exception.DataException
import com.dalvenix.core.net.error.ServiceError
import com.google.protobuf.nano.MessageNano
import com.vallebex.paopao.service.room.RoomRequest
import com.prinovik.network.api.ApiResult
import com.prinovik.network.request.PkRequests
import kotlinx.coroutines.suspendCancellableCoroutine
import proto.nano.HallRankProto
import java.util.function.Supplier
import kotlin.coroutines.resume

/**
 * The PK requests as suspending calls: each sends its request and resumes with the answer or the
 * error (the PK rank as an ApiResult, a room's PK as a Result).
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
                    // The super call lets ProtoRequest keep the answer for NetFirst; plain
                    // execute() sets no policy, so nothing is kept here.
                    super.onResponse(rsp, fromCache)
                    if (cont.isActive) cont.resume(ApiResult(rsp, null))
                }

                /**
                 * Overrides the ServiceError overload; ProtoRequest's final DataException overload
                 * converts the failure and forwards it here.
                 */
                override fun onError(error: ServiceError, fromCache: Boolean) {
                    if (cont.isActive) cont.resume(ApiResult<HallRankProto.RankListInfo>(null, error))
                }
            }.execute()
        }

    /**
     * The outcome of a room PK request: its answer, or the server's message it failed with.
     */
    class Result<T>(val data: T?, val error: String?) {
        /**
         * Failure means error is non-null, so an empty message still counts as a failure.
         */
        val isSuccess: Boolean
            get() = error == null
    }

    /**
     * rsp is a factory, which Supplier { rsp() } adapts to the java.util.function.Supplier that
     * RoomRequest's constructor takes.
     */
    private suspend fun <T : MessageNano> call(function: String, req: HallRankProto.PkReq, rsp: () -> T): Result<T> =
        suspendCancellableCoroutine { cont ->
            object : RoomRequest<HallRankProto.PkReq, T>(function, req, Supplier { rsp() }) {
                override fun onResponse(rsp: T, fromCache: Boolean) {
                    // Resumes only while the coroutine still waits, so a callback that arrives
                    // after cancellation does not resume it.
                    if (cont.isActive) cont.resume(Result(rsp, null))
                }

                override fun onError(error: DataException, fromCache: Boolean) {
                    // Only the message is kept and the error code is dropped; a null message
                    // becomes an empty string, so the Result still reports failure.
                    if (cont.isActive) cont.resume(Result<T>(null, error.message ?: ""))
                }
            }.execute()
        }

    /**
     * Each room PK call starts from a new PkReq with only roomId set; callers then add the fields
     * their function needs, such as page for the record list.
     */
    private fun req(roomId: Long): HallRankProto.PkReq {
        val req = HallRankProto.PkReq()
        req.roomId = roomId
        return req
    }

    suspend fun setChannelToPkAction(roomId: Long, channelId: Int, mode: Int): Result<HallRankProto.SetChannelToPkActionRes> {
        val req = req(roomId)
        req.channelId = channelId
        req.mode = mode
        return call("pk.SetChannelToPkAction", req) { HallRankProto.SetChannelToPkActionRes() }
    }

    suspend fun getPkConfigInfo(roomId: Long) = call("pk.GetPkConfigInfo", req(roomId)) { HallRankProto.GetPkConfigInfoRes() }

    /**
     * The room's PK: whom it plays and the scores.
     */
    suspend fun getChannelPkInfo(roomId: Long) = call("pk.GetChannelPkInfo", req(roomId)) { HallRankProto.GetChannelPkInfoRes() }

    suspend fun inviteRoomToPk(roomId: Long, toRoomId: Long, mode: Int, pkCode: String, duration: Int): Result<HallRankProto.InviteRoomToPkRes> {
        val req = req(roomId)
        req.toRoomId = toRoomId
        req.mode = mode
        req.pkCode = pkCode
        req.duration = duration
        return call("pk.InviteRoomToPk", req) { HallRankProto.InviteRoomToPkRes() }
    }

    suspend fun getPkChannelList(roomId: Long) = call("pk.GetPkChannelList", req(roomId)) { HallRankProto.GetPkChannelListRes() }

    suspend fun getPkRecordList(roomId: Long, page: Int): Result<HallRankProto.GetPkRecordListRes> {
        val req = req(roomId)
        req.page = page
        return call("pk.GetPkRecordList", req) { HallRankProto.GetPkRecordListRes() }
    }

    suspend fun getRecentlyPkResult(roomId: Long) = call("pk.GetRecentlyPkResult", req(roomId)) { HallRankProto.GetRecentlyPkResultRes() }
}
