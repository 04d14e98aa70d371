package com.prinovik.data.remote.api

import com.prinovik.network.api.ApiResult
import proto.nano.DecorateExt

/**
 * The personal blacklist at the server.
 */
object BlackListApi {
    /**
     * One page (from 1) of the logged-in player's blacklist.
     */
    suspend fun getBlackList(page: Int): ApiResult<DecorateExt.BlackListRes> =
        remoteCall("friend.BlackList", DecorateExt.PlayerReq().apply { this.page = page }, DecorateExt.BlackListRes())

    /**
     * Takes the player off the logged-in player's blacklist.
     */
    suspend fun removeBlackList(id: Long): ApiResult<DecorateExt.Empty> =
        remoteCall("friend.RemoveBlack", DecorateExt.PlayerReq().apply { playerId = id }, DecorateExt.Empty())
}
