package com.talrelin.miya.game.ui.gamefragment

import proto.nano.GameExt

/**
 * The game screen as its presenter drives it.
 */
interface GameView {
    fun onGameRoomInfo(gameRoomInfoRes: GameExt.GameRoomInfo?)

    /** reqCode is the code the screen asked with; other askers' answers are dropped. */
    fun onGameInfoLoaded(gameInfoRes: GameExt.GameInfo?, reqCode: Int)

    fun onGameUrlLoaded(gameId: Long, gameUrlRes: String?, reqCode: Int)

    fun onGameProgress(gameUrlZip: String, progress: Long)

    fun onRoomJoinSuccess()

    fun onGameResult(gameResult: GameExt.GameResult)

    fun onGameAllReady()

    fun onGameStart()

    fun onGameChanged()
}
