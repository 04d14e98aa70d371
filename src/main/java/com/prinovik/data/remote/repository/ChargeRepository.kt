package com.prinovik.data.remote.repository

import com.prinovik.data.remote.api.remoteCall
import com.prinovik.network.api.ApiResult
import proto.nano.ChargeProto

/**
 * The top-up data at the server.
 */
object ChargeRepository {
    /**
     * The charge packages of the list type for the player.
     */
    suspend fun getChargeList(type: Int, uid: Long): ApiResult<ChargeProto.ChongZhiRes> =
        remoteCall("pay.ChargeList", ChargeProto.ChongZhiReq().apply { this.type = type; this.uid = uid }, ChargeProto.ChongZhiRes())
}
