/*
 * Manages the client side of an H5 game played inside a room: it caches the game catalogue,
 * resolves a playable URL by downloading, checking and unpacking a zip, and wraps the GameApi
 * calls that create, join, ready, heartbeat and leave a game. Most calls read the game id, room id
 * and open id from the shared gameSession, and releaseGameResource replaces that session with a
 * fresh GameSession. Joining starts a self-rescheduling heartbeat chain under heartbeatJob, which
 * stopHeartBeat, cancelJoinGame and checkToExitGame end. EventBus subscribers react to room
 * events, such as leaving the room or a chair, by cancelling the join, exiting the game or kicking
 * players out of it.
 */
package com.vallebex.paopao.service.game

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.vallebex.paopao.service.gift.DownloadHelper
import com.vallebex.paopao.service.room.IRoomService
import com.vallebex.paopao.service.room.event.RoomEvent
import com.vallebex.paopao.service.user.IUserService
import com.prinovik.data.remote.api.ApiResult
import com.prinovik.data.remote.api.GameApi
import com.prinovik.data.remote.api.RoomApi
import com.talrelin.miya.game.ui.dialog.GameListDialog
import com.dalvenix.core.CoreConfig
import com.dalvenix.core.EventPoster
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.BaseService
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.service.ServiceArg
import com.tianxin.downloadcenter.backgroundprocess.util.common.file.FileUtils
import proto.nano.GameExt
import proto.nano.RoomExt
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameService : BaseService(), IGameService {
    /**
     * Catalogue keyed by gameid, filled only by getGameList. It is cleared and refilled only when
     * a successful response carries a non-empty list, so a failed or empty fetch leaves the
     * previous entries in place.
     */
    private val gameMap = ConcurrentHashMap<Long, GameExt.GameInfo>()

    //当前游戏会话
    override var gameSession: IGameSession = GameSession()

    /**
     * Parent of every heartbeat coroutine. Cancelling it stops the chain, and after cancellation
     * startHeartBeat replaces it, because a cancelled job accepts no new children.
     */
    private var heartbeatJob: CompletableJob = SupervisorJob()
    private var isHeartBeating = false

    private val TAG = "GameService"

    /**
     * Runs the base start-up and then GameServiceInitializer.
     */
    override fun onStart(vararg params: ServiceArg) {
        super.onStart(*params)
        GameServiceInitializer().init()
    }

    /**
     * Returns the cached entry when present. Otherwise it refetches the whole catalogue once and
     * looks again, giving null if the id is still unknown or the fetch failed.
     */
    override suspend fun getGameInfoById(gameID: Long): GameExt.GameInfo? {
        if (gameMap.containsKey(gameID)) {
            return gameMap[gameID]
        }
        getGameList()
        return if (gameMap.containsKey(gameID)) {
            gameMap[gameID]
        } else null
    }

    /**
     * 在游戏信息选通过之后
     * 准备进入游戏
     */
    override suspend fun startGame(): ApiResult<GameExt.StartGameRes> {
        // A session without game info sends gameid 0 to the server rather than failing locally.
        val gameId = gameSession.getGameInfo()?.gameid ?: 0L
        return GameApi.startGame(gameId, gameSession.getRoomId(), gameSession.getOpenId())
    }

    override fun selectGameTemplate() {
        showGameListDialog()
    }

    /**
     * Shows the picker only when the top activity is an AppCompatActivity. Otherwise it does
     * nothing.
     */
    fun showGameListDialog() {
        val roomActivity = BaseApp.gStack.getTopActivity()
        if (roomActivity is AppCompatActivity)
            GameListDialog(roomActivity).show()
    }

    /**
     * 获取游戏Url
     * 如果存在,直接返回,
     * 如果不存在,下载相应的游戏文件,
     * 下载完成之后解压,检查文件完整性,
     * 成功返回本地Url,失败返回远程Url
     */
    override suspend fun getGameUrl(gameInfo: GameExt.GameInfo?): String? {
        Logger.info("getGameUrl(),zip url:${gameInfo?.gameUrlZip}")
        gameInfo ?: return null
        if (TextUtils.isEmpty(gameInfo.gameUrlZip)
            || TextUtils.isEmpty(gameInfo.gameUrlZipMd5)
        ) {
            Logger.info("no zip url or md5!")
            return gameInfo.gameUrl
        }
        try {
            val gameBaseDir = getGameCacheDir(gameInfo.gameid)
            if (!gameBaseDir.exists()) {
                gameBaseDir.mkdirs()
            }
            val dirName = getGameZipName(gameInfo)
            val gameUnzipDir = File(gameBaseDir, dirName)
            val gameHtmlFile = File(gameUnzipDir, "index.html")
            // index.html is the marker of a finished unpack, so its presence alone short-circuits
            // the MD5 check.
            if (gameHtmlFile.exists()) {
                Logger.info("local files found !")
                //压缩包校验通过,而且解压文件存在
                return "file://${gameHtmlFile.absolutePath}"
            }

            Logger.info("local files not found !")
            // This deletes the whole per-game directory, any zip inside it included, so the
            // zipFile check below then finds nothing and the flow goes to download.
            if (gameUnzipDir.exists()) {
                //尝试删除不完整的解压文件，重新走下载解压校验流程
                FileUtils.deleteDir(gameBaseDir)
            }

            val zipFileName = "$dirName.zip"
            //查看压缩包是否存在
            val zipFile = File(gameBaseDir.absolutePath + File.separator + zipFileName)
            if (!zipFile.exists()) {
                return downloadGameRes(gameInfo)
            }

            Logger.info("local zipFile exists !")
            //压缩包存在,校验压缩包
            val zipMd5 = com.fenlario.jdnuwa.util.MD5Utils.getFileMd5(zipFile)
            // Hex digests are compared case-insensitively, so "AB12" from the server matches
            // "ab12" computed locally.
            if (zipMd5.toLowerCase(Locale.getDefault()) == gameInfo.gameUrlZipMd5.toLowerCase(Locale.getDefault())) {
                //md5文件校验通过
                withContext(Dispatchers.IO) {
                    unzipGameRes(zipFile, gameUnzipDir)
                }
                if (gameHtmlFile.exists()) {
                    Logger.info("local zipFile check success !")
                    return "file://${gameHtmlFile.absolutePath}"
                }
                Logger.info("local zipFile check fail !")
                //解压失败,依然返回的远程文件
                return gameInfo.gameUrl
            }
            //游戏文件md5校验失败,重新走下载解压流程
            zipFile.delete()
            return downloadGameRes(gameInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return gameInfo.gameUrl
    }

    @Synchronized
    suspend fun getGameList(): List<GameExt.GameInfo> {
        // The argument 1 is passed through to the server unchanged.
        val netResp = GameApi.getGameList(1)
        if (netResp.isSuccess()) {
            val list = (netResp.getData() as? GameExt.GetGameListRes)?.gameList
            if (list != null && list.isNotEmpty()) {
                // Copies the array into a list before it replaces the map contents, and that list
                // is what callers get back.
                val result = list.toList()
                gameMap.clear()
                for (item in result) {
                    gameMap[item.gameid] = item
                }
                return result
            }
        }

        // Failure and an empty list both return an empty list without touching gameMap.
        return arrayListOf()
    }

    @Synchronized
    override suspend fun getRoomGameList(): RoomExt.GetRoomGameListRes? {
        if (CoreConfig.gameListEnabled) {
            getGameList()
        }
        val roomService =
            ServiceContainer.get(IRoomService::class.java).roomSession
        val res = RoomApi.getRoomGameList(roomService.roomBaseInfo.getRoomId())
        if (CoreConfig.gameListEnabled) {
            val realList: MutableList<GameExt.GameInfo> = ArrayList()
            val gameList = res.getData() as RoomExt.GetRoomGameListRes?
            gameList?.gameList?.forEach {
                // Room entries missing from the catalogue are dropped, and the order of the room
                // list is kept.
                if (gameMap.containsKey(it.gameid) && gameMap[it.gameid] != null) {
                    realList.add(gameMap[it.gameid]!!)
                }
            }
            (res.getData() as RoomExt.GetRoomGameListRes?)?.gameList = realList.toTypedArray()
        } else {
            (res.getData() as RoomExt.GetRoomGameListRes?)?.gameList = (ArrayList<GameExt.GameInfo>()).toTypedArray()
        }
        return res.getData() as RoomExt.GetRoomGameListRes?
    }

    /**
     * 接收房间游戏信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRoomInfoUpdate(event: GameEvent.GameRoomInfoUpdate) {
        // Runs on the main thread and stores the pushed room info in the session that
        // ServiceContainer returns for IGameService.
        ServiceContainer.get(IGameService::class.java)
            .gameSession
            .setGameRoomInfo(event.getData().gameRoomInfo)
    }

    /**
     * 退出游戏
     */
    override suspend fun exitGame(): ApiResult<GameExt.ExitGameRes> {
        // Reports to the server whether this player still holds a game chair. The check uses the
        // current game room info, so it must run before releaseGameResource swaps the session.
        Logger.info("suspend exitGame(),gameid:${gameSession.getGameInfo()?.gameid},roomId:${gameSession.getRoomId()},openId:${gameSession.getOpenId()}")

        //是否在游戏中
        val isGameStart = getGameChairInfoByPlayerId(playerId = gameSession.getOpenId()) != null
        val gameId = gameSession.getGameInfo()?.gameid ?: 0L
        return GameApi.exitGame(
            gameId, gameSession.getRoomId(),
            gameSession.getOpenId(), isGameStart
        )
    }

    /**
     * Fire-and-forget variant for an arbitrary room, user and game. The in-game flag is still
     * derived from the current session's chair list.
     */
    override fun exitGame(roomId: Long, uid: Long, gameId: Long) {
        GlobalScope.launch {
            GameApi.exitGame(gameId, roomId, uid, getGameChairInfoByPlayerId(uid) != null)
        }
    }

    /**
     * Exits in the background and delivers only the success flag on the main thread.
     */
    fun exitGame(callback: (isSuccess: Boolean) -> Unit) {
        Logger.info("exitGameAsync()")
        GlobalScope.launch {
            val resp = exitGame()
            withContext(Dispatchers.Main) {
                callback(resp.isSuccess())
            }
        }
    }

    /**
     * appId and gameId arrive as strings and are parsed with toLong, so a non-numeric value throws
     * NumberFormatException before any request is made.
     */
    override suspend fun getOpenIdAndCode(appId: String, gameId: String): ApiResult<GameExt.GetOpenIdAndCodeRes> {
        val roomId = ServiceContainer.get(IGameService::class.java)
            .gameSession
            .getRoomId()
        val gameRoomId = ServiceContainer.get(IGameService::class.java)
            .gameSession
            .getGameRoomId()
        return GameApi.getOpenIdAndCode(appId.toLong(), gameId.toLong(), roomId, gameRoomId)
    }

    override suspend fun createGameRoom(
        gameId: Long,
        roomId: Long,
        sourceId: Long
    ): ApiResult<GameExt.CreateGameRoomRes> {
        return GameApi.createGameRoom(gameId, roomId, sourceId)
    }

    /**
     * Posts CreateGameRoomResult whether the request succeeded or not. Listeners must check the
     * ApiResult themselves.
     */
    fun createGameRoomAsync(
        gameInfo: GameExt.GameInfo,
        roomId: Long,
        sourceId: Long
    ) {
        GlobalScope.launch {
            val result = createGameRoom(gameInfo.gameid, roomId, sourceId)
            EventPoster.post(GameEvent.CreateGameRoomResult(gameInfo, result))
        }
    }

    /**
     * Starts on the main dispatcher, so the callback runs on the main thread once exitGame
     * returns.
     */
    override fun confirmExitGame(callback: (isExit: Boolean) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val resp = exitGame()
            callback(resp.isSuccess())
        }
    }

    override suspend fun getGameRoomInfo(gameRoomId: Long): ApiResult<GameExt.GetGameRoomInfoRes> {
        return GameApi.getGameRoomInfo(gameRoomId)
    }

    /**
     * The callback gets null when the request fails or its data is not a GetGameRoomInfoRes.
     */
    override fun getGameRoomInfoAsync(gameRoomId: Long, callback: (result: GameExt.GameRoomInfo?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val gameRoomInfoResp = getGameRoomInfo(gameRoomId)
            val response = gameRoomInfoResp.getData() as? GameExt.GetGameRoomInfoRes?
            val gameRoomInfo = response?.gameRoomInfo
            callback(gameRoomInfo)
        }
    }

    /**
     * Must run after any call that needs the old session's ids, because everything afterwards
     * reads the new, empty GameSession.
     */
    override fun releaseGameResource() {
        Logger.info("releaseGameResource()")
        gameSession.getWebView()?.destroy()
        gameSession = GameSession()// 释放之后重新初始化游戏会话
    }

    /**
     * 加入游戏
     */
    override suspend fun joinGame(): ApiResult<GameExt.JoinGameRes> {
        // Without game room info the game counts as over. There are two paths: a player already on
        // a room chair joins directly, and otherwise a free chair is chosen and taken first. Both
        // check the chair count against gameNum and, when the join succeeds, start the heartbeat
        // and mark the player ready.
        Logger.info("joinGame()")
        if (gameSession.getGameRoomInfo() == null) {
            return ApiResult(-1, "游戏已结束", null)
        }
        val roomService =
            ServiceContainer.get(IRoomService::class.java)
        val isGameRoom = roomService.roomSession.masterInfo.isGameRoom()
        // 是否是单人房
        var isSingleRoom = ServiceContainer.get(IRoomService::class.java).roomSession.masterInfo.getRoomPattern() == 15
        var isSecretRoom =
            ServiceContainer.get(IRoomService::class.java).roomSession.masterInfo.getRoomPattern() == 40
        val gameChairId: Int
        gameChairId = if (ServiceContainer.get(IRoomService::class.java)
                .roomSession
                .getChairsInfo()
                .isOnChair(gameSession.getOpenId())
        ) {
            // Seated path: with gameNum 4 and 4 entries in gameChairList, the join is refused
            // before any request.
            val playerNum = gameSession.getGameRoomInfo()!!.gameChairList.size
            if (playerNum >= gameSession.getGameRoomInfo()!!.gameNum) {
                return ApiResult(-1, "游戏已满人", null)
            }
            var gameId = 0L
            gameSession.getGameInfo()?.gameid?.let {gameId=it}
            val res = GameApi.joinGame(
                gameId,
                gameSession.getRoomId(), gameSession.getOpenId(),
                0
            )
            if (res.isSuccess()) {
                // The heartbeat starts before the ready call, and a failed ready does not undo the
                // join.
                startHeartBeat()
                Logger.info("readyGame(),1")
                readyGame()
            }
            return res
        } else {
            if (isSingleRoom || isGameRoom || isSecretRoom) {
                ServiceContainer.get(IRoomService::class.java)
                        .roomSession
                        .getChairsInfo()
                        .getFreeChairId()
            } else {
                ServiceContainer.get(IRoomService::class.java)
                        .roomSession
                        .getChairsInfo()
                        .getFreeNormalChairId()
            }
        }
        // A negative id means the room chair lookup found no free seat.
        if (gameChairId < 0) { //游戏已满人
            return ApiResult(-1, "游戏已满人", null)
        }
        val playerNumber = gameSession.getGameRoomInfo()!!.gameChairList.size
        if (playerNumber >= gameSession.getGameRoomInfo()!!.gameNum) {
            return ApiResult(-1, "游戏已满人", null)
        }
        // Sits the player on the room chair before the game join. If the join then fails, the room
        // seat is kept.
        ServiceContainer.get(IRoomService::class.java)
            .roomBasicMgr
            .getChairsCtrl()
            .sitChair(gameSession.getOpenId(), gameChairId)
        var gameId = 0L
        gameSession.getGameInfo()?.gameid?.let {gameId=it}
        val enterGameResp = GameApi.joinGame(
            gameId,
            gameSession.getRoomId(), gameSession.getOpenId(),
            0
        )
        if (enterGameResp.isSuccess()) {
            startHeartBeat()
            Logger.info("readyGame(),4")
            readyGame()
        }
        return enterGameResp
    }

    /**
     * Needs both game room info and game info. If either is missing, it returns without starting
     * anything and without setting isHeartBeating.
     */
    private fun startHeartBeat() {
        Logger.info("startHeartBeat()")
        // isHeartBeating keeps a second call from starting a parallel beat chain. It is cleared
        // by stopHeartBeat or when the chain ends on its own.
        if (isHeartBeating) return

        if (gameSession.getGameRoomInfo() != null
            && gameSession.getGameInfo() != null
        ) {
            // A cancelled job starts no new children, so a job that is no longer active is
            // replaced before the chain is restarted.
            if (!heartbeatJob.isActive)
                heartbeatJob = SupervisorJob()
            heartBeat()
        }
    }

    /**
     * The interval comes from heartbeatTime in seconds: 15 waits 15000 ms, and 0 or a negative
     * value waits 60000 ms. The request result is only logged, so failed beats keep the chain
     * going.
     */
    private fun heartBeat() {
        isHeartBeating = true
        // Each beat launches the next one as a new child of heartbeatJob after its delay, so
        // cancelling heartbeatJob ends the whole chain. Returning early when game info or room
        // info is null also ends it and clears isHeartBeating.
        GlobalScope.launch(heartbeatJob) {
            Logger.debug(TAG, "heartBeat()")
            gameSession.getGameInfo() ?: run { isHeartBeating = false; return@launch }
            val resp =
                GameApi.gameHeartBeat(
                    gameSession.getGameInfo()!!.gameid,
                    gameSession.getRoomId(), gameSession.getOpenId()
                )
            if (resp.isSuccess()) {
                Logger.debug(TAG, "gameHeartBeat() --> success ")
            } else {
                Logger.debug(TAG, "gameHeartBeatFail() --> msg:${resp.getMessage()} ")
            }

            gameSession.getGameRoomInfo() ?: run { isHeartBeating = false; return@launch }
            val beatTime = gameSession.getGameRoomInfo()?.heartbeatTime ?: 0L
            if (beatTime < 1) delay(60 * 1000)
            else {
                delay((gameSession.getGameRoomInfo()?.heartbeatTime ?: 60L) * 1000)
            }
            heartBeat()
        }
    }

    /**
     * Order matters here: cancel the join if joined, then exit, then release, since release
     * replaces the session the two calls read their ids from.
     */
    @Subscribe
    fun onLeaveRoom(event: RoomEvent.RoomLeaveSuccess) {
        Logger.info("onLeaveRoom(RoomEvent.RoomLeaveSuccess)")
        GlobalScope.launch(Dispatchers.Main) {
            if (gameSession.isJoined()) {
                cancelJoinGame()
            }
            exitGame()
            releaseGameResource()
        }
    }

    @Subscribe
    fun onLeaveChairSuccess(event: RoomEvent.LeaveChairSuccess) {
        Logger.info("onLeaveChair(RoomEvent.LeaveChairSuccess)")
        // When this user leaves a chair, the service decides whether to exit or cancel. When
        // another user in the game leaves, this client asks the server to kick them, sending its
        // own open id as the requester.
        if (event.getUserId() == gameSession.getOpenId()) {
            GlobalScope.launch {
                checkToExitGame()
            }
        } else {
            //是否在游戏中
            if (gameSession.isPlayerInGame(event.getUserId())) {
                GlobalScope.launch {
                    gameSession.getGameInfo() ?: return@launch
                    GameApi.kickPlayerOut(
                        gameSession.getGameInfo()!!.gameid,
                        gameSession.getRoomId(), gameSession.getOpenId(), event.getUserId()
                    )
                }
            }
        }
    }

    @Subscribe
    fun onBroadcastChairLeave(chairLeave: RoomExt.BroadcastChairLeave) {
        Logger.info("onEvent(BroadcastChairLeave)")
        if (chairLeave.targetId == gameSession.getOpenId()) {
            GlobalScope.launch {
                //判断是否需要请出游戏
                checkToExitGame()
            }
        }
    }

    @Subscribe
    fun onKickUserOutSuccess(event: RoomEvent.KickUserOutSuccess) {
        Logger.info("onKickUserOutSuccess(),userId:${event.getUserId()}")
        // Without game info nothing is sent, even if the chair list still names the user.
        gameSession.getGameInfo() ?: return
        if (gameSession.isPlayerInGame(event.getUserId())) { //是否在游戏中
            GlobalScope.launch {
                GameApi.kickPlayerOut(
                    gameSession.getGameInfo()!!.gameid, gameSession.getRoomId(), gameSession.getOpenId(),
                    event.getUserId()
                )
            }
        }
    }

    @Subscribe
    fun onRoomSettingBack(event: RoomEvent.RoomSettingBack?) {
        if (event != null && event.getUpdateInfo() != null) {
            // Update type 8 triggers exit and release on the main thread. Other update types are
            // ignored here.
            if (event.getUpdateInfo().roomUpdateType == 8) { //游戏方式更改,直接退出游戏
                GlobalScope.launch(Dispatchers.Main) {
                    exitGame()
                    releaseGameResource()
                }
            }
        }
    }

    /**
     * The heartbeat is stopped first in every case. Playing takes priority over joined, and a
     * session in neither state only loses its heartbeat.
     */
    private suspend fun checkToExitGame() {
        stopHeartBeat()
        when {
            gameSession.isPlaying() -> {
                exitGame()
            }
            gameSession.isJoined() -> {
                cancelJoinGame()
            }
        }
    }

    /**
     * Clearing the flag and cancelling the job together let a later startHeartBeat build a fresh
     * chain.
     */
    private fun stopHeartBeat() {
        Logger.debug(TAG, "stopHeartBeat")
        isHeartBeating = false
        heartbeatJob.cancel()
    }

    override suspend fun readyGame(): ApiResult<GameExt.ReadyGameRes> {
        Logger.info("readyGame()")
        val gameId = gameSession.getGameInfo()?.gameid ?: 0L
        return GameApi.readyGame(gameId, gameSession.getRoomId(), gameSession.getOpenId())
    }

    override suspend fun cancelReadyGame(): ApiResult<GameExt.CancelReadyGameRes> {
        val gameId = gameSession.getGameInfo()?.gameid ?: 0L
        return GameApi.cancelReadyGame(gameId, gameSession.getRoomId(), gameSession.getOpenId())
    }

    /**
     * Fire-and-forget, and the result is discarded.
     */
    fun cancelReadyGameAsync() {
        GlobalScope.launch {
            cancelReadyGame()
        }
    }

    /**
     * Returns -1 when there is no room info or every game seat is taken (gameChairList size equals
     * gameNum), and 0 otherwise.
     */
    fun getNextGameChairId(): Int {
        gameSession.getGameRoomInfo() ?: return -1
        val gameChairNum = gameSession.getGameRoomInfo()!!.gameNum
        val gameChairs = gameSession.getGameRoomInfo()!!.gameChairList
        return if (gameChairNum == gameChairs.size) -1 else 0
    }

    /**
     * The heartbeat stops before the request, so it stays stopped even if cancelling fails.
     */
    override suspend fun cancelJoinGame(): ApiResult<GameExt.CancelJoinGameRes> {
        stopHeartBeat()
        val gameId = gameSession.getGameInfo()?.gameid ?: 0L
        return GameApi.cancelJoinGame(gameId, gameSession.getRoomId(), gameSession.getOpenId())
    }

    fun cancelJoinGameAsync() {
        GlobalScope.launch {
            cancelJoinGame()
        }
    }

    /**
     * Linear scan of the current room info's chairs. It returns the first chair whose playerId
     * matches, or null when there is no room info or no match.
     */
    override fun getGameChairInfoByPlayerId(playerId: Long): GameExt.GameChair? {
        val chairList = gameSession.getGameRoomInfo()?.gameChairList
        if (chairList != null && chairList.isNotEmpty()) {
            for (chair in chairList) {
                if (chair.playerId == playerId) {
                    return chair
                }
            }
        }
        return null
    }

    /**
     * True only when every seat is filled and each chair has gameReadyStatus 1. With gameNum 4 and
     * only 3 chairs, the result is false even if all 3 are ready. An empty chair list is also
     * false.
     */
    override fun isAllPlayerReady(): Boolean {
        val gameStart = gameSession.getGameRoomInfo()
        if (gameStart != null) {
            val gameChairType = gameStart.gameChairList
            if (gameChairType != null && gameChairType.isNotEmpty()) {
                if (gameStart.gameChairList.size == gameStart.gameNum) {
                    for (gameChair in gameChairType) {
                        if (gameChair.gameReadyStatus != 1) { //游戏没有完全准备
                            return false
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取当前用户是否在游戏中
     */
    override fun getMyLastGameInfoAsync() {
        // Waits one second before querying the logged-in user's current game. It posts
        // UserCurrentGameInfo only on success, so failures are silent.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            val loginUser =
                ServiceContainer.get(IUserService::class.java)
                .userSession
                .masterProfile
            val resp = getUserCurrentGameInfo(loginUser.id)
            if (resp.isSuccess()) {
                EventPoster.post(
                    GameEvent.UserCurrentGameInfo(
                        resp.getData()
                    )
                )
            }
        }
    }

    suspend fun getUserCurrentGameInfo(userId: Long): ApiResult<GameExt.GetUserCurrentGameInfoRes> {
        return GameApi.getUserCurrentGameInfo(userId)
    }

    //获取游戏保存路径
    private fun getGameCacheDir(gameID: Long): File {
        // Layout is <external cache>/h5_game/<gameid>, one directory per game that holds both the
        // zip and its unpacked folder.
        val externalCacheDir = BaseApp.gContext.externalCacheDir
        val h5GameDir = File(externalCacheDir, "h5_game")
        return File(h5GameDir, gameID.toString())
    }

    //获取游戏文件夹名称
    private fun getGameZipName(gameInfo: GameExt.GameInfo): String {
        // The name is produced by the room helper's file name generator from gameUrlZip, and
        // getGameUrl and downloadGameRes both rely on getting it the same way.
        return com.vallebex.paopao.service.room.util.RoomHelper.getInstance().fileNameGenerator.generate(gameInfo.gameUrlZip)
    }

    //解压游戏压缩包到指定目录
    private fun unzipGameRes(zipFile: File, targetDir: File) {
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        // The trailing separator makes the prefix test match only real children. For example, a
        // sibling directory named "<target>x" does not pass.
        val targetPath = targetDir.canonicalPath + File.separator
        ZipInputStream(zipFile.inputStream()).use { zipInput ->
            var entry = zipInput.nextEntry
            while (entry != null) {
                // An entry name such as "../a.js" resolves outside targetPath and is not written.
                val outFile = File(targetDir, entry.name)
                //跳过指向目标目录之外的条目
                if (outFile.canonicalPath.startsWith(targetPath)) {
                    if (entry.isDirectory) {
                        outFile.mkdirs()
                    } else {
                        outFile.parentFile?.mkdirs()
                        // copyTo reads only the current entry, because ZipInputStream reports end
                        // of stream at each entry boundary.
                        outFile.outputStream().use { zipInput.copyTo(it) }
                    }
                }
                entry = zipInput.nextEntry
            }
        }
    }

    /**
     * 下载H5游戏zip包
     *
     */
    private suspend fun downloadGameRes(gameInfo: GameExt.GameInfo?): String? {
        // Same directory layout as getGameUrl. Any existing unpack directory removes the whole
        // per-game directory before the download.
        Logger.info("downloadGameRes(),zipUrl:${gameInfo?.gameUrlZip}")
        gameInfo ?: return null

        val gameCacheDir = getGameCacheDir(gameInfo.gameid)
        val gameUnzipDirName = getGameZipName(gameInfo)
        val gameUnzipDir = File(gameCacheDir, gameUnzipDirName)
        if (gameUnzipDir.exists()) {
            //尝试删除不完整的解压文件，重新走下载解压校验流程
            FileUtils.deleteDir(gameCacheDir)
        }
        // Saves to the per-game cache directory as <name>.zip. An empty returned path is treated
        // as a failed download.
        val downloadFilePath = DownloadHelper.download(
            gameInfo.gameUrlZip, getGameCacheDir(gameInfo.gameid).absolutePath,
            "$gameUnzipDirName.zip"
        )

        Logger.info("download complete!downloadFilePath:$downloadFilePath")
        if (!TextUtils.isEmpty(downloadFilePath)) {
            val zipFile = File(downloadFilePath)
            if (zipFile.exists()) {
                //下载完成,进行md5值比对
                Logger.info("zipFile.exists()")
                val downloadFileMd5Value = com.fenlario.jdnuwa.util.MD5Utils.getFileMd5(zipFile)
                // On an MD5 mismatch the zip is left on disk. A later getGameUrl call finds it,
                // fails the check again, deletes it and downloads again.
                if (downloadFileMd5Value.toLowerCase(Locale.getDefault())
                        == gameInfo.gameUrlZipMd5.toLowerCase(Locale.getDefault())
                ) {
                    //下载完成成功,解压到固定目录
                    Logger.info("zipFile md5 file check ok !")
                    withContext(Dispatchers.IO) {
                        unzipGameRes(zipFile, gameUnzipDir)
                    }
                }
            }
        }

        val gameHtmlFile = File(gameUnzipDir, "index.html")
        // Returns the local page only if unpacking produced index.html. Otherwise it returns the
        // remote gameUrl.
        return if (gameHtmlFile.exists()) {
            Logger.info("gameHtmlFile.exists()," + gameHtmlFile);
            "file://${gameHtmlFile.absolutePath}"
        }
        else
            gameInfo.gameUrl
    }
}
