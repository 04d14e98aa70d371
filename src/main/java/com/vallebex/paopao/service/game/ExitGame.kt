/*
 * Reports leaving a game room through GameRemote and logs the request and response.
 */
package com.vallebex.paopao.service.game

import com.prinovik.net.api.game.GameRemote
import com.dalvenix.core.log.Logger

internal suspend fun exitGame(gameId: Long, roomId: Long, openId: Long) {
    Logger.log("exitGame(),gameid:$gameId,roomId:$roomId,openId:$openId")
    // The response is only logged, not returned.
    GameRemote.exitGame(gameId, roomId, openId, true).also { resp ->
        Logger.log("exitGame(),code:${resp.code}," + "msg:${resp.msg}")
    }
}
