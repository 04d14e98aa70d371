/*
 * Turns game and room-game requests into suspending calls. Each public function fills a GameExt
 * request, often through req for the shared gameid, roomid and openId, and hands it to call with
 * the server function name and a factory for the empty response message. call runs a DataRequest
 * inside suspendCancellableCoroutine and resumes with an ApiResult: code 0, an empty message and
 * the answer on success, or the error's code and message and no answer. RoomApi reuses call;
 * GameRoomInfoRequest is a callback-style request for the same function getGameRoomInfo uses.
 */
package com.prinovik.data.remote.api

import com.dalvenix.core.data.exception.DataException
import com.dalvenix.core.data.request.DataRequest
import com.google.protobuf.nano.MessageNano
import com.prinovik.network.api.ApiResult
import kotlinx.coroutines.suspendCancellableCoroutine
import proto.nano.GameExt
import kotlin.coroutines.resume

/**
 * The game requests as suspending calls: each sends its request to the server and resumes with
 * the answer, or with the error's code and message.
 */
object GameApi {
    suspend fun startGame(gameId: Long, roomId: Long, openId: Long) =
        call("game.StartGame", req(GameExt.StartGameReq(), gameId, roomId, openId)) { GameExt.StartGameRes() }

    suspend fun getGameList(type: Int) =
        call("game.GetGameList", GameExt.GetGameListReq().apply { this.type = type }) { GameExt.GetGameListRes() }

    /**
     * req sets the shared ids and returns the ExitGameReq, so the chair flag is set on that same
     * object.
     */
    suspend fun exitGame(gameId: Long, roomId: Long, openId: Long, isOnChair: Boolean) =
        call("game.ExitGame", req(GameExt.ExitGameReq(), gameId, roomId, openId).apply { setOnChair(isOnChair) }) { GameExt.ExitGameRes() }

    suspend fun getOpenIdAndCode(appId: Long, gameId: Long, roomId: Long, ownerId: Long) =
        call("game.GetOpenIdAndCode", GameExt.GetOpenIdAndCodeReq().also {
            it.appId = appId
            it.gameId = gameId
            it.roomid = roomId
            it.ownerId = ownerId
        }) { GameExt.GetOpenIdAndCodeRes() }

    suspend fun createGameRoom(gameId: Long, roomId: Long, playerId: Long, version: Int, singleVideo: Boolean) =
        call("game.CreateGameRoom", GameExt.CreateGameRoomReq().also {
            it.gameid = gameId
            it.roomid = roomId
            it.playerId = playerId
            it.version = version
            it.singleVideo = singleVideo
        }) { GameExt.CreateGameRoomRes() }

    suspend fun getGameRoomInfo(roomId: Long, version: Int) =
        call("game.GetGameRoomInfo", GameExt.GetGameRoomInfoReq().also {
            it.roomid = roomId
            it.version = version
        }) { GameExt.GetGameRoomInfoRes() }

    /**
     * The chair number is set after req, on the JoinGameReq it hands back.
     */
    suspend fun joinGame(gameId: Long, roomId: Long, openId: Long, chairId: Int) =
        call("game.JoinGame", req(GameExt.JoinGameReq(), gameId, roomId, openId).apply { setChairId(chairId) }) { GameExt.JoinGameRes() }

    suspend fun heartBeat(gameId: Long, roomId: Long, openId: Long) =
        call("game.HeartBeat", req(GameExt.HeartBeatReq(), gameId, roomId, openId)) { GameExt.HeartBeatRes() }

    suspend fun readyGame(gameId: Long, roomId: Long, openId: Long) =
        call("game.ReadyGame", req(GameExt.ReadyGameReq(), gameId, roomId, openId)) { GameExt.ReadyGameRes() }

    suspend fun cancelReadyGame(gameId: Long, roomId: Long, openId: Long) =
        call("game.CancelReadyGame", req(GameExt.CancelReadyGameReq(), gameId, roomId, openId)) { GameExt.CancelReadyGameRes() }

    suspend fun cancelJoinGame(gameId: Long, roomId: Long, openId: Long) =
        call("game.CancelJoinGame", req(GameExt.CancelJoinGameReq(), gameId, roomId, openId)) { GameExt.CancelJoinGameRes() }

    suspend fun endGame(gameId: Long, roomId: Long, openId: Long, targetId: Long) =
        call("game.EndGame", req(GameExt.EndGameReq(), gameId, roomId, openId).apply { setTargetId(targetId) }) { GameExt.EndGameRes() }

    suspend fun getUserCurrentGameInfo(userId: Long) =
        call("game.GetUserCurrentGameInfo", GameExt.GetUserCurrentGameInfoReq().apply { this.userId = userId }) { GameExt.UserCurrentGameInfoRes() }

    suspend fun reportGameServerRestart(gameId: Long, roomId: Long, openId: Long) =
        call("game.ReportGameServerRestart", req(GameExt.ReportGameServerRestartReq(), gameId, roomId, openId)) { GameExt.StartGameRes() }

    /**
     * Generic over the request subtype, so callers get the same object back with its own type and
     * can chain its setters, such as setChairId or setTargetId.
     */
    private fun <Q : GameExt.GameReq> req(req: Q, gameId: Long, roomId: Long, openId: Long): Q {
        req.gameid = gameId
        req.roomid = roomId
        req.openId = openId
        return req
    }

    /**
     * internal so RoomApi can use it; the response factory is called from getRspProxy, so each
     * request gets its own empty message to fill.
     */
    internal suspend fun <T : MessageNano> call(function: String, req: MessageNano, rsp: () -> T): ApiResult<T> =
        suspendCancellableCoroutine { cont ->
            object : DataRequest<MessageNano, T>(req) {
                override fun getFuncName() = function

                override fun getRspProxy() = rsp()

                override fun onResponse(answer: T, fromCache: Boolean) {
                    // Resumes only while the coroutine still waits, so a reply arriving after
                    // cancellation is dropped.
                    if (cont.isActive) cont.resume(ApiResult(0, "", answer))
                }

                override fun onError(error: DataException, fromCache: Boolean) {
                    // A null error message becomes an empty string, so both outcomes carry a
                    // non-null message; the data is null.
                    if (cont.isActive) cont.resume(ApiResult<T>(error.code, error.message ?: "", null))
                }
            }.execute()
        }
}

/**
 * The room's games (the games a room may open).
 */
object RoomApi {
    /**
     * Goes through GameApi.call, so the room's game list comes back in the same ApiResult shape.
     */
    suspend fun getRoomGameList(roomId: Long) =
        GameApi.call("room.GetRoomGameList", GameExt.GetRoomGameListReq().apply { this.roomId = roomId }) { GameExt.GetRoomGameListRes() }
}

/**
 * Asks for a room's game session; callers override onResponse (and onError).
 */
open class GameRoomInfoRequest(req: GameExt.GetGameRoomInfoReq) : DataRequest<GameExt.GetGameRoomInfoReq, GameExt.GetGameRoomInfoRes>(req) {
    /**
     * Fixes only the function name and the response message; the caller's subclass handles
     * onResponse and onError.
     */
    override fun getFuncName() = "game.GetGameRoomInfo"

    override fun getRspProxy() = GameExt.GetGameRoomInfoRes()
}
