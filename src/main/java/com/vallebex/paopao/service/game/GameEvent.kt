package com.vallebex.paopao.service.game

import com.prinovik.network.api.ApiResult
import proto.nano.GameExt

/**
 * Events of the game service and the game screen, posted on the app's event bus.
 */
class GameEvent {
    /** A game's info (null when the list has no such game); postTime is the asker's request code. */
    class GameInfoResult(val gameInfo: GameExt.GameInfo?, val postTime: Int)

    /** A game's URL or folder (null when there is none); getType is the asker's request code. */
    class GameUrlResult(val gameId: Long, val url: String?, val getType: Int)

    class CreateGameRoomResult(val gameInfo: GameExt.GameInfo, val result: ApiResult<GameExt.CreateGameRoomRes>)

    class LastGameInfo(val data: GameExt.UserCurrentGameInfoRes?)

    /** The answer to getGameRoomInfoAsync (null response on failure); silent for the service's own asks. */
    class GameRoomInfoGet(val response: GameExt.GetGameRoomInfoRes?, val silent: Boolean)

    /** The game's resources are loaded. */
    class GameResourceAllReady

    /** The game started. */
    class GameStart

    /** The game screen's state changed. */
    class GameStateEvent
}
