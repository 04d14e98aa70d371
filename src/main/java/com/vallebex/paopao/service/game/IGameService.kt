package com.vallebex.paopao.service.game

import com.dalvenix.core.service.IService
import com.prinovik.network.api.ApiResult
import proto.nano.GameExt

/**
 * The game service of the room (implemented by com.talrelin.miya.game.service.GameService): the
 * game list, a game's info and URL, the room's game session, join, ready, exit and the heartbeat.
 * Results of the non-suspending calls are posted as GameEvent.
 */
interface IGameService : IService {
    var gameSession: IGameSession

    /** Posts GameEvent.GameInfoResult with postTime. */
    fun getGameInfoById(gameId: Long, postTime: Int)

    suspend fun startGame(): ApiResult<GameExt.StartGameRes>

    /** Asks the player; on yes leaves the game first. The callback gets the answer. */
    fun confirmExitGame(callback: (Boolean) -> Unit)

    fun selectGameTemplate()

    /** Posts GameEvent.GameUrlResult: the page URL (or the unzipped folder when folder is true). */
    fun getGameUrl(gameInfo: GameExt.GameInfo?, folder: Boolean?, getType: Int)

    suspend fun getRoomGameList(): GameExt.GetRoomGameListRes?

    suspend fun exitGame(): ApiResult<GameExt.ExitGameRes>

    fun exitGame(gameid: Long, roomId: Long, openId: Long)

    suspend fun getOpenIdAndCode(from: String, to: String): ApiResult<GameExt.GetOpenIdAndCodeRes>

    suspend fun createGameRoom(gameId: Long, roomId: Long, playerId: Long, singleVideo: Boolean): ApiResult<GameExt.CreateGameRoomRes>

    /** Posts GameEvent.GameRoomInfoGet; silent (and starting the heartbeat) when checkReconnect. */
    fun getGameRoomInfoAsync(roomId: Long, checkReconnect: Boolean = false)

    fun releaseGameResource()

    suspend fun joinGame(): ApiResult<GameExt.JoinGameRes>

    fun startHeartBeat()

    suspend fun getUserIconBase64(icon: String): String?

    fun showGameResultDialog(result: GameExt.GameResult)

    suspend fun readyGame(): ApiResult<GameExt.ReadyGameRes>

    suspend fun cancelReadyGame(): ApiResult<GameExt.CancelReadyGameRes>

    suspend fun cancelJoinGame(): ApiResult<GameExt.CancelJoinGameRes>

    fun getGameChairInfoByPlayerId(playerId: Long): GameExt.GameChairInfo?

    fun isAllPlayerReady(): Boolean

    fun getMyLastGameInfoAsync()
}
