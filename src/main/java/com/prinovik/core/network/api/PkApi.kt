package com.prinovik.core.network.api

import com.dalvenix.core.data.exception.DataException
import com.dalvenix.core.net.error.ServiceError
import com.prinovik.network.api.ApiResult
import com.vallebex.paopao.service.room.RoomRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import proto.nano.RoomSettingProto
import kotlin.coroutines.resume

/**
 * The room's PK switch at the server, as suspending calls.
 */
object PkApi {
    private suspend fun call(function: String, req: RoomSettingProto.SettingReq): ApiResult<RoomSettingProto.PkInfo> =
        suspendCancellableCoroutine { cont ->
            object : RoomRequest<RoomSettingProto.SettingReq, RoomSettingProto.PkInfo>(function, req, { RoomSettingProto.PkInfo() }) {
                override fun onResponse(rsp: RoomSettingProto.PkInfo, fromCache: Boolean) {
                    if (cont.isActive) cont.resume(ApiResult(rsp, null))
                }

                override fun onError(error: DataException, fromCache: Boolean) {
                    val failure = error as? ServiceError ?: ServiceError(error.code, error.message)
                    if (cont.isActive) cont.resume(ApiResult<RoomSettingProto.PkInfo>(null, failure))
                }
            }.execute()
        }

    suspend fun getPkInfo(roomId: Long): ApiResult<RoomSettingProto.PkInfo> {
        val req = RoomSettingProto.SettingReq()
        req.roomId = roomId
        return call("room.GetPkInfo", req)
    }

    /**
     * Flips the room's PK: wasOn is the switch's state before the tap, so PK is switched off when
     * it was on and on when it was off. The answer is the new state.
     */
    suspend fun setPkEnabled(roomId: Long, wasOn: Boolean): ApiResult<RoomSettingProto.PkInfo> {
        val req = RoomSettingProto.SettingReq()
        req.roomId = roomId
        req.value = if (wasOn) 0 else 1
        return call("room.SetPk", req)
    }
}
