/*
 * Implements the game service: it fetches and caches game metadata, resolves a local or remote URL
 * for each game, wraps the game-room HTTP calls, keeps a periodic heartbeat, and reacts to room
 * events by leaving or ending games. Many results are delivered by posting events to CoreEventBus
 * or EventSender instead of return values, and that work runs in GlobalScope coroutines.
 * gameSession is the shared state: it holds room, game info, player and load state, is read by
 * most methods, and is replaced with a fresh GameRoomState by releaseGameResource. The heartbeat
 * starts only after room and game info are set, and ends when stopHeartBeat cancels its job or the
 * session loses that info.
 */
package com.talrelin.miya.game.service

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Base64
import com.bumptech.glide.Glide
import com.fenlario.jdnuwa.util.Md5Utils
import com.vallebex.paopao.service.app.ImageUrls
import com.vallebex.paopao.service.game.GameEvent
import com.vallebex.paopao.service.game.GameEventType
import com.vallebex.paopao.service.game.GameEvents
import com.vallebex.paopao.service.game.IGameService
import com.vallebex.paopao.service.game.IGameSession
import com.vallebex.paopao.service.resource.IResourceService
import com.vallebex.paopao.service.room.IRoomService
import com.vallebex.paopao.service.room.chat.RoomEventProto
import com.vallebex.paopao.service.room.event.RoomEvent
import com.vallebex.paopao.service.room.util.RoomTools
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.event.LoginEvents
import com.prinovik.network.api.ApiResult
import com.prinovik.data.remote.api.GameApi
import com.prinovik.data.remote.api.GameRoomInfoRequest
import com.prinovik.data.remote.api.RoomApi
import com.talrelin.miya.game.util.ResourceDownloader
import com.talrelin.miya.game.ui.dialog.ExitGameDialog
import com.talrelin.miya.game.ui.dialog.GameListDialog
import com.talrelin.miya.game.ui.dialog.GameResultDialog
import com.dalvenix.core.CoreConfig
import com.dalvenix.core.CoreEventBus
import com.dalvenix.core.EventSender
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.data.exception.DataException
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.BaseService
import com.dalvenix.core.service.IService
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.util.ZipUtils
import com.tianxin.downloadcenter.backgroundprocess.core.util.file.FileUtil
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import proto.nano.GameExt
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class GameService : BaseService(), IGameService {

    private val TAG = "GameService"

    /**
     * Cache of game metadata keyed by game id. Only getGameList fills it, replacing every entry on
     * a successful non-empty response, so old entries survive a failed refresh.
     */
    private val gameMap = ConcurrentHashMap<Long, GameExt.GameInfo>()

    /**
     * Sent as the client version with createGameRoom and with both game-room-info requests.
     */
    private val gameClientVersion = 4

    override var gameSession: IGameSession = GameRoomState()

    /**
     * Non-null while a result dialog is open; the dismiss callback resets it, so no second dialog
     * is opened on top.
     */
    private var gameResultDialog : GameResultDialog? = null

    /**
     * Keeps startHeartBeat from starting a second loop; set by heartBeat and cleared by
     * stopHeartBeat.
     */
    private var isHeartBeating = false

    /**
     * Parent of every heartbeat coroutine, so one cancel stops the pending delay and the whole
     * loop; startHeartBeat replaces it once it is completed.
     */
    private var heartbeatJob : CompletableJob = Job()

    override fun onStart(vararg args: IService?) {
        super.onStart(*args)
        GameEventRegistrar().RegisterEventBus()
    }
    /**
     * Answers from the cache when the id is present; otherwise it refreshes the whole list first.
     * In both cases a GameInfoResult is posted with postTime echoed, and its info is null if the
     * id is still unknown after the refresh.
     */
    override fun getGameInfoById(gameId: Long, postTime: Int) {
        if (gameMap.containsKey(gameId)) {
            CoreEventBus.post(GameEvent.GameInfoResult(gameMap[gameId], postTime))
        } else {
            GlobalScope.launch {
                getGameList()
                CoreEventBus.post(
                    GameEvent.GameInfoResult(
                        gameMap[gameId],
                        postTime
                    )
                )
            }
        }
    }

    override suspend fun startGame(): ApiResult<GameExt.StartGameRes> {
        Logger.info("suspend fun startGame()")
        // Missing game info sends game id 0.
        return GameApi.startGame(
            gameSession.gameInfo?.gameid ?: 0,
            gameSession.roomId,
            gameSession.playerId
        )
    }

    override fun confirmExitGame(callback: (Boolean) -> Unit) {
        // With no activity on the stack the callback is never invoked. On confirm, the game or
        // seat is left before the answer is reported.
        GlobalScope.launch(Dispatchers.Main) {
            val activity = BaseApp.gStack.topActivity() ?: return@launch
            val confirmed = ExitGameDialog(activity).awaitResult()
            if (confirmed) {
                checkToExitGame()
            }
            callback.invoke(confirmed)
        }
    }

    suspend fun downloadGameRes(zipFile: File, targetDir: File) = withContext(Dispatchers.IO) {
        ZipUtils.unzip(zipFile.absolutePath, targetDir.absolutePath, "")
        zipFile.delete()
    }

    override fun selectGameTemplate() {
        showGameListDialog()
    }

    override fun getGameUrl(gameInfo: GameExt.GameInfo?, folder: Boolean?, getType: Int) {
        Logger.info("getGameUrl(),zip url:" + gameInfo?.gameUrlZip)
        if (gameInfo == null) {
            // A null game posts id 0 and a null URL, so the listener still gets an answer.
            postGameUrl(0, null, getType)
            return
        }
        if (TextUtils.isEmpty(gameInfo.gameUrlZip) || TextUtils.isEmpty(gameInfo.gameUrlZipMd5)) {
            Logger.info("no zip url or md5! return gameUrl:" + gameInfo.gameUrl)
            // Folder mode has no remote directory to fall back to, so null is posted.
            if (folder == true) {
                postGameUrl(gameInfo.gameid, null, getType)
            } else {
                postGameUrl(gameInfo.gameid, gameInfo.gameUrl, getType)
            }

            return
        }
        try {
            val gameFolder = getGameCacheDir(gameInfo.gameid)
            if (!gameFolder.exists()) {
                gameFolder.mkdirs()
            }
            val zipFleName = getZipFileName(gameInfo)
            val unzipFolder = File(gameFolder, zipFleName)
            val gameHtmlFile = File(unzipFolder, "index.html")
            val gameJsFile = File(unzipFolder, "main.js")
            // folder == null matches neither of the first two branches and takes the download
            // path.
            if (folder == false && gameHtmlFile.exists()) {
                Logger.info("local files found !")
                val url =
                    if (folder == true) {
                        unzipFolder.absolutePath
                    } else {
                        "file://" + gameHtmlFile.absolutePath
                    }
                postGameUrl(gameInfo.gameid, url, getType)
                return
            } else if (folder == true && gameJsFile.exists()) {
                Logger.info("main.js found! and 'folder' is true, return folder path!")
                val url = unzipFolder.absolutePath
                postGameUrl(gameInfo.gameid, url, getType)
                return
            } else {
                Logger.info("local files not found !")
                // An unzip folder without the expected file is treated as incomplete.
                if (unzipFolder.exists()) {
                    //解压目录已存在，先删除整个游戏目录
                    FileUtil.deleteDir(gameFolder)
                }
                val zipFileNameWithSuffix = "$zipFleName.zip"
                // The zip sits beside the unzip folder, for example
                // <cache>/h5_game/<id>/<name>.zip.
                val zipFile = File(gameFolder.absolutePath + File.separator + zipFileNameWithSuffix)
                GlobalScope.launch {
                    if (!zipFile.exists()) {
                        //下载zip(耗时操作)
                        val url = downloadGameRes(gameInfo, folder)
                        postGameUrl(gameInfo.gameid, url, getType)
                        return@launch
                    } else {
                        Logger.info("local zipFile exists !")
                        val md5 = Md5Utils.getFileMd5(zipFile)
                        // Both digests are lower-cased, so upper- and lower-case hex strings
                        // compare equal.
                        if (md5.lowercase(Locale.getDefault()) != gameInfo.gameUrlZipMd5.lowercase(Locale.getDefault())) {
                            //md5校验不同，删除重新下载
                            zipFile.delete()
                            //下载zip(耗时操作)
                            val url = downloadGameRes(gameInfo, folder)
                            postGameUrl(gameInfo.gameid, url, getType)

                            return@launch
                        } else {
                            //md5校验相同，解压（耗时操作）
                            withContext(Dispatchers.IO) {
                                ZipUtils.unzip(
                                    zipFile.absolutePath,
                                    unzipFolder.absolutePath,
                                    ""
                                )
                                zipFile.delete()
                            }
                            val url: String?
                            if (folder == true) {
                                // After unzipping, folder mode returns the directory without
                                // checking its contents; otherwise index.html decides between the
                                // local file and the remote URL.
                                url = unzipFolder.absolutePath
                            } else if (gameHtmlFile.exists()) {
                                Logger.info("local zipFile check success !")
                                url = "file://" + gameHtmlFile.absolutePath
                            } else {
                                Logger.info("local zipFile check fail !")
                                url = gameInfo.gameUrl
                            }
                            postGameUrl(gameInfo.gameid, url, getType)
                            return@launch
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (folder == true) {
                postGameUrl(gameInfo.gameid, null, getType)
            } else {
                postGameUrl(gameInfo.gameid, gameInfo.gameUrl, getType)
            }
        }

    }

    private fun postGameUrl(gameId: Long, url: String?, getType: Int) {
        CoreEventBus.post(GameEvent.GameUrlResult(gameId, url, getType))
    }

    fun showGameListDialog() {
        // Does nothing when no activity is on the stack.
        BaseApp.gStack.topActivity()?.let {
            GameListDialog(it).show()
        }
    }

    /**
     * Requests the list with argument 1. A failed or empty response returns an empty list and
     * leaves gameMap untouched, while a good one replaces the whole cache.
     */
    suspend fun getGameList(): MutableList<GameExt.GameInfo> {
        Logger.info("getGameList()")
        val res = GameApi.getGameList(1)
        var gameList : MutableList<GameExt.GameInfo> = mutableListOf()
        if (res.isSuccess()) {
            val gameListRes = res.getData() as GameExt.GetGameListRes?
            if (gameListRes != null && gameListRes.gameList != null && gameListRes.gameList.isNotEmpty()) {
                gameList = gameListRes.gameList.toMutableList()
                gameMap.clear()
                for (gameInfo in gameList) {
                    gameMap[gameInfo.gameid] = gameInfo
                }
            }
        }
        return gameList
    }

    /**
     * With filterRoomGames on, the cache is refreshed first and the room's list is cut down to
     * games present in gameMap; for example, room ids [1,2,3] with cache {1,3} give [1,3]. With it
     * off, the list is set to an empty array. The list is changed on the response object in place.
     */
    override suspend fun getRoomGameList(): GameExt.GetRoomGameListRes? {
        Logger.info("getRoomGameList()")
        if (CoreConfig.filterRoomGames) {
            getGameList()
        }

        val roomSession = ServiceContainer.get(IRoomService::class.java).roomSession
        val result = RoomApi.getRoomGameList(roomSession.roomInfo.roomId)
        val response = result.getData() as GameExt.GetRoomGameListRes?
        if (CoreConfig.filterRoomGames) {
            val filterList = mutableListOf<GameExt.GameInfo>()
            response?.gameList?.forEach { i ->
                gameMap[i.gameid]?.let { filterList.add(it) }
            }
            response?.gameList = filterList.toTypedArray()
        } else {
            response?.gameList = mutableListOf<GameExt.GameInfo>().toTypedArray()
        }
        return result.getData() as GameExt.GetRoomGameListRes?
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRoomInfoUpdate(event: GameEvents.GameRoomInfoEvent) {
        // Keeps the session room in step with pushed room info, including a null value.
        ServiceContainer.get(IGameService::class.java).gameSession.gameRoom =
            event.data.gameRoomInfo
    }

    override suspend fun exitGame(): ApiResult<GameExt.ExitGameRes> {
        Logger.info("suspend exitGame(),gameid:${gameSession.gameInfo?.gameid},roomId:" +
                "${gameSession.roomId},openId:${gameSession.playerId}")
        // The player counts as on a chair when the game room's chair list holds their id; this
        // flag is sent with the exit request.
        val isOnChair = getGameChairInfoByPlayerId(gameSession.playerId) != null
        return GameApi.exitGame(
            gameSession.gameInfo?.gameid ?: 0,
            gameSession.roomId,
            gameSession.playerId,
            isOnChair
        )
    }

    /**
     * The callback runs on the main thread with whether the exit call succeeded.
     */
    fun exitGame(callback: (Boolean) -> Unit) {
        Logger.info("exitGameAsync()")
        GlobalScope.launch {
            val m = exitGame()
            withContext(Dispatchers.Main) {
                callback.invoke(m.isSuccess())
            }
        }
    }

    /**
     * Always sends true as the seated flag for these explicit ids, and only logs the outcome.
     */
    override fun exitGame(gameid: Long, roomId: Long, openId: Long) {
        GlobalScope.launch {
            Logger.info("exitGame(),gameid:$gameid,roomId:$roomId,openId:$openId")
            val result = GameApi.exitGame(gameid, roomId, openId, true)
            Logger.info("exitGame(),code:${result.code},msg:${result.msg}")
        }
    }

    private fun getGameCacheDir(gameId: Long): File {
        // The path is <externalCacheDir>/h5_game/<gameId>; it is not created here.
        var folderSb = File(
            BaseApp.gContext.externalCacheDir,
            "h5_game"
        )
        folderSb = File(folderSb, gameId.toString())
        return folderSb
    }

    /**
     * Both the unzip folder name and the zip file name come from this value, so they stay paired.
     */
    private fun getZipFileName(gameInfo: GameExt.GameInfo): String {
        return RoomTools.getInstance().fileNameHelper.createName(gameInfo.gameUrlZip)
    }

    private suspend fun downloadGameRes(gameInfo: GameExt.GameInfo?, folder: Boolean?): String? {
        Logger.info("downloadGameRes(),zipUrl:" + gameInfo?.gameUrlZip)
        if (gameInfo == null) {
            return null
        }
        val gameFolder = getGameCacheDir(gameInfo.gameid)
        val zipFileName = getZipFileName(gameInfo)
        val unzipFolder = File(
            gameFolder,
            zipFileName
        )
        //先删除游戏目录
        if (gameFolder.exists()) {
            FileUtil.deleteDir(gameFolder)
        }
        gameFolder.mkdirs()
        // The cache directory is computed again here, but it is the same path as gameFolder.
        val downloadFilePath: String? = ResourceDownloader.instance.downloadFile(
            gameInfo.gameUrlZip,
            getGameCacheDir(gameInfo.gameid).absolutePath,
            "${zipFileName}.zip"
        )
        Logger.info("download complete!downloadFilePath:$downloadFilePath")
        if (!TextUtils.isEmpty(downloadFilePath)) {
            val file = File(downloadFilePath)
            if (file.exists()) {
                Logger.info("zipFile.exists()")
                val md5 = Md5Utils.getFileMd5(file)
                if (md5.lowercase(Locale.getDefault()) ==
                        gameInfo.gameUrlZipMd5.lowercase(Locale.getDefault())) {
                    Logger.info("zipFile md5 file check ok !")
                    //md5文件校验相同才解压
                    withContext(Dispatchers.IO) {
                        ZipUtils.unzip(
                            file.absolutePath,
                            unzipFolder.absolutePath,
                            ""
                        )
                        // The archive is removed only after a successful checksum and unzip; a
                        // mismatched file stays in place.
                        file.delete()
                    }
                }
            }
        }
        if (folder == true) {
            return unzipFolder.absolutePath
        } else {
            val gameHtmlFile = File(unzipFolder, "index.html")
            if (gameHtmlFile.exists()) {
                Logger.info("gameHtmlFile.exists()," + gameHtmlFile)
                return "file://" + gameHtmlFile.absolutePath
            }
            return gameInfo.gameUrl
        }
    }

    /**
     * from and to must be numeric strings, since toLong throws NumberFormatException otherwise.
     */
    override suspend fun getOpenIdAndCode(from: String, to: String): ApiResult<GameExt.GetOpenIdAndCodeRes> {
        val roomId = ServiceContainer.get(IGameService::class.java).gameSession.roomId
        val ownerId = ServiceContainer.get(IGameService::class.java).gameSession.ownerId
        return GameApi.getOpenIdAndCode(
            from.toLong(),
            to.toLong(),
            roomId,
            ownerId)
    }

    override suspend fun createGameRoom(gameId: Long, roomId: Long, playerId: Long, singleVideo: Boolean): ApiResult<GameExt.CreateGameRoomRes> {
        Logger.info("suspend createGameRoom()")
        return GameApi.createGameRoom(gameId, roomId, playerId, gameClientVersion, singleVideo)
    }

    fun createGameRoomAsync(gameInfo: GameExt.GameInfo, puid: Long, roomId: Long, singleVideo: Boolean) {
        // CreateGameRoomResult is posted with the original game info whether the call succeeded or
        // not.
        GlobalScope.launch {
            val r = createGameRoom(gameInfo.gameid, roomId, puid, singleVideo)
            CoreEventBus.post(GameEvent.CreateGameRoomResult(gameInfo, r))
        }
    }

    suspend fun getGameRoomInfo(roomId: Long): ApiResult<GameExt.GetGameRoomInfoRes> {
        return GameApi.getGameRoomInfo(roomId, gameClientVersion)
    }

    override fun getGameRoomInfoAsync(roomId: Long, checkReconnect: Boolean) {
        val request = GameExt.GetGameRoomInfoReq()
        request.version = gameClientVersion
        request.roomid = roomId
        // checkReconnect becomes the silent flag of the callback; execute sends the request.
        RoomInfoCallback(checkReconnect, request, request).execute()
    }

    /**
     * The answer is kept in the session and posted as GameRoomInfoGet; a reconnect check is
     * silent and starts the heartbeat.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun RoomInfoCallback(silent: Boolean, requestInfo: GameExt.GetGameRoomInfoReq, callback: GameExt.GetGameRoomInfoReq) = object : GameRoomInfoRequest(callback) {
        override fun onResponse(response: GameExt.GetGameRoomInfoRes?, fromCache: Boolean) {
            super.onResponse(response, fromCache)
            // The session room is overwritten, with null when the response has no room info,
            // before listeners are told.
            gameSession.gameRoom = response?.gameRoomInfo
            if (silent) {
                // A silent reconnect check resumes the heartbeat, which itself still requires room
                // and game info.
                startHeartBeat()
            }
            EventSender.send(GameEvent.GameRoomInfoGet(response, silent))
        }

        override fun onError(error: DataException?, fromCache: Boolean) {
            super.onError(error, fromCache)
            if (!silent) {
                ToastUtil.show(error?.message)
            }
            // Listeners always receive a GameRoomInfoGet, with a null response on error.
            EventSender.send(GameEvent.GameRoomInfoGet(null, silent))
        }
    }

    override fun releaseGameResource() {
        // Stops the heartbeat, destroys the secondary session and the resource service, then swaps
        // in a fresh GameRoomState so later calls start from an empty session.
        Logger.info("releaseGameResource()")
        stopHeartBeat()
        gameSession.gameSession2?.destroy()
        ServiceContainer.get(IResourceService::class.java).destroy()
        gameSession = GameRoomState()
    }

    /**
     * Three paths: a player already seated joins directly. Otherwise a reserved chair is picked
     * when roomPattern is 81, 15 or 40, and an empty chair for any other pattern, and the player
     * is seated there first. Both joining paths refuse once the game chair list holds maxGameNum
     * entries, for example 4 of 4, and on success they start the heartbeat and send readyGame.
     */
    override suspend fun joinGame(): ApiResult<GameExt.JoinGameRes> {
        Logger.info("suspend joinGame()")
        if (gameSession.gameRoom == null) {
            return ApiResult(-1, "游戏已结束", null)
        }
        val isInit = ServiceContainer.get(IRoomService::class.java).roomSession.roomInfo.roomPattern == 81
        val isAudit = ServiceContainer.get(IRoomService::class.java).roomSession.roomInfo.roomPattern == 15
        val isPush = ServiceContainer.get(IRoomService::class.java).roomSession.roomInfo.roomPattern == 40
        // index is a chair index; the seated branch returns from inside the if and never assigns
        // it.
        val index =
            if (ServiceContainer.get(IRoomService::class.java).roomSession.chairsInfo.isOnChair(gameSession.playerId)) {
                //已在座位上，直接加入游戏
                if (gameSession.gameRoom!!.gameChairList.size >= gameSession.maxGameNum) {
                    return ApiResult(-1, "游戏已满人", null)
                } else {
                    val gameId = gameSession.gameInfo?.gameid ?: 0
                    val r = GameApi.joinGame(
                        gameId, gameSession.roomId, gameSession.playerId, 0
                    )
                    if (r.isSuccess()) {
                        startHeartBeat()
                        Logger.info("readyGame(),1")
                        // The result of readyGame is discarded; readyGame itself returns -1 unless
                        // loadState is GAME_ALL_READY.
                        readyGame()
                    }
                    return r
                }
            } else if (isAudit || isInit || isPush) {
                ServiceContainer.get(IRoomService::class.java).roomSession.chairsInfo.findReservedChair()
            } else {
                ServiceContainer.get(IRoomService::class.java).roomSession.chairsInfo.findEmptyChair()
            }
        // A negative index means no suitable chair was found.
        if (index < 0) {
            //满人
            return ApiResult(-1, "游戏已满人", null)
        } else {
            if (gameSession.gameRoom!!.gameChairList.size >= gameSession.maxGameNum) {
                return ApiResult(-1, "游戏已满人", null)
            } else {
                //抢占坐
                ServiceContainer.get(IRoomService::class.java).roomBasicMgr.chairCtrl.sitChair(gameSession.playerId, index)
                val gameId = gameSession.gameInfo?.gameid ?: 0
                val r = GameApi.joinGame(
                    gameId, gameSession.roomId, gameSession.playerId, 0
                )
                if (r.isSuccess()) {
                    startHeartBeat()
                    Logger.info("readyGame(),4")
                    readyGame()
                }
                return r
            }
        }
    }

    override fun startHeartBeat() {
        // Does nothing if a loop is already running or if room or game info is missing.
        Logger.info("startHeartBeat()")
        if (isHeartBeating) {
            return
        }
        if (gameSession.gameRoom != null && gameSession.gameInfo != null) {
            if (heartbeatJob.isCompleted) {
                heartbeatJob = Job()
            }
            heartBeat()
        }
    }

    override suspend fun getUserIconBase64(icon: String): String? {
        var base64: String? = null
        // Runs on the IO dispatcher because the Glide get() call blocks until the image has
        // loaded; when no bitmap results, null is returned.
        withContext(Dispatchers.IO) {
            val url = ImageUrls.getFullUrl(icon)
            // 30x30 thumbnail, loaded synchronously
            val bitmap = Glide.with(BaseApp.gContext).load(url).asBitmap().into(30, 30).get() as Bitmap?
            if (bitmap != null) {
                base64 = bitmapToBase64(bitmap)
            }
        }
        return base64
    }

    override fun showGameResultDialog(result: GameExt.GameResult) {
        // After 100 ms, the dialog is shown only when the top activity's simple class name is
        // RoomActivity, the room pattern is 81 and no result dialog is already open.
        GlobalScope.launch(Dispatchers.Main) {
            delay(100)
            BaseApp.gStack.topActivity()?.let {
                if (it.javaClass.simpleName != "RoomActivity") {
                    return@launch
                }
                if (ServiceContainer.get(IRoomService::class.java).roomSession.roomInfo.roomPattern == 81) {
                    if (gameResultDialog == null) {
                        gameResultDialog = GameResultDialog(it, result)
                        gameResultDialog?.setOnDismissCallback {
                            gameResultDialog = null
                        }
                        gameResultDialog?.show()
                        gameResultDialog?.refreshResult()
                    }
                }
            }
        }
    }

    /**
     * Compresses to JPEG at quality 100, then encodes with Base64.DEFAULT, which inserts line
     * breaks; an IOException yields null.
     */
    private fun bitmapToBase64(bitmap: Bitmap?): String? {
        if (bitmap == null) {
            return null
        }
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                baos.flush()
                baos.close()

                val b = baos.toByteArray()
                result = Base64.encodeToString(b, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (baos != null) {
                    baos.flush()
                    baos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    override suspend fun readyGame(): ApiResult<GameExt.ReadyGameRes> {
        Logger.info("readyGame()")
        // Refuses with code -1 and an empty message until loadState is GAME_ALL_READY, so an early
        // caller gets a failure without a server call.
        if (gameSession.loadState != GameEventType.GAME_ALL_READY) {
            return ApiResult(-1, "", null)
        }
        val gameId = gameSession.gameInfo?.gameid ?: 0
        return GameApi.readyGame(gameId, gameSession.roomId, gameSession.playerId)
    }

    override suspend fun cancelReadyGame(): ApiResult<GameExt.CancelReadyGameRes> {
        val gameId = gameSession.gameInfo?.gameid ?: 0
        return GameApi.cancelReadyGame(
            gameId, gameSession.roomId, gameSession.playerId
        )
    }

    fun cancelReadyGameAsync() {
        GlobalScope.launch {
            cancelReadyGame()
        }
    }

    /**
     * Returns -1 with no room or when the chair count equals gameNum, and 0 otherwise; it only
     * tells whether a place is free, not which chair.
     */
    fun getNextGameChairId(): Int {
        if (gameSession.gameRoom == null) {
            return -1
        }
        if (gameSession.gameRoom!!.gameNum == gameSession.gameRoom!!.gameChairList.size) {
            return -1
        }
        return 0
    }

    override suspend fun cancelJoinGame(): ApiResult<GameExt.CancelJoinGameRes> {
        Logger.info("suspend cancelJoinGame()")
        return GameApi.cancelJoinGame(
            gameSession.gameInfo?.gameid ?: 0, gameSession.roomId, gameSession.playerId
        )
    }

    fun cancelJoinGameAsync() {
        GlobalScope.launch {
            cancelJoinGame()
        }
    }

    /**
     * Linear scan of the room's chair list; returns null when there is no room, no list or no
     * matching player.
     */
    override fun getGameChairInfoByPlayerId(playerId: Long): GameExt.GameChairInfo? {
        val gameInfo = gameSession.gameRoom
        if (gameInfo == null || gameInfo.gameChairList == null) {
            return null
        } else if (gameInfo.gameChairList.isNotEmpty()) {
            for (gameChairInfo in gameInfo.gameChairList) {
                if (gameChairInfo.playerId == playerId) {
                    return gameChairInfo
                }
            }
        }
        return null
    }

    /**
     * True only when the chair count is one of the counts in gameNumList and every chair has
     * gameReadyStatus 1; for example, gameNumList [2,4] with 3 chairs gives false even if all are
     * ready.
     */
    override fun isAllPlayerReady(): Boolean {
        val gameInfo = gameSession.gameRoom ?: return false
        if (gameInfo.gameChairList == null || gameInfo.gameChairList.isEmpty()) {
            return false
        }
        val baseInfo = gameSession.gameInfo ?: return false

        if (baseInfo.gameNumList == null) {
            return false
        }
        //支持该人数玩法，判断准备标记
        if (baseInfo.gameNumList.contains(gameInfo.gameChairList.size)) {
            for (chairInfo in gameInfo.gameChairList) {
                //说明有人没有准备好
                if (chairInfo.gameReadyStatus != 1) {
                    return false
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun getMyLastGameInfoAsync() {
        Logger.info("getMyLastGameInfoAsync()")
        // Waits 1000 ms, then queries the logged-in user's current game and posts LastGameInfo
        // only on success; a failure posts nothing.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            val userId = ServiceContainer.get(UserService::class.java).userSession.masterProfile.id
            val getCurrentGameInfo = getUserCurrentGameInfo(userId)
            if (getCurrentGameInfo.isSuccess()) {
                CoreEventBus.post(GameEvent.LastGameInfo(getCurrentGameInfo.getData() as GameExt.UserCurrentGameInfoRes?))
            }
        }
    }

    /**
     * Each run sends one heartbeat, waits, then calls heartBeat again, which launches a new child
     * of heartbeatJob, so cancelling the job stops the loop at its delay. The wait is
     * heartbeatTime seconds, or 60000 ms when that is below 1; for example, heartbeatTime 15 gives
     * 15000 ms. The loop ends when game info or the room is null at its checks.
     */
    private fun heartBeat() {
        isHeartBeating = true
        GlobalScope.launch(heartbeatJob) {
            Logger.debug(TAG, "heartBeat()")

            if (gameSession.gameInfo == null) {
                return@launch
            }

            val backInfo = GameApi.heartBeat(gameSession.gameInfo!!.gameid, gameSession.roomId, gameSession.playerId)

            if (backInfo.isSuccess()) {
                Logger.debug(TAG, "gameHeartBeat() --> success ")
            } else {
                Logger.debug(TAG, "gameHeartBeatFail() --> msg:${backInfo.getMessage()} ")
            }

            //心跳间隔时间
            if (gameSession.gameRoom == null) {
                return@launch
            }

            val t = gameSession.gameRoom?.heartbeatTime ?: 0L
            if (t < 1L) {
                delay(60000)
            } else {
                delay((gameSession.gameRoom?.heartbeatTime ?: 60L) * 1000)
            }
            // 递归发送下一次心跳
            heartBeat()
        }
    }

    suspend fun getUserCurrentGameInfo(userId: Long): ApiResult<GameExt.UserCurrentGameInfoRes> {
        return GameApi.getUserCurrentGameInfo(userId)
    }

    /**
     * A started game is exited, a seat alone cancels the join, and with neither nothing is sent.
     */
    private suspend fun checkToExitGame() {
        if (gameSession.isGameStarted) {
            exitGame()
        } else if (gameSession.isSeated) {
            cancelJoinGame()
        }
    }

    @Subscribe
    fun onLeaveRoom(event: RoomEventProto.RoomLeaveEvent) {
        Logger.info("onLeaveRoom(RoomEvent.RoomLeaveSuccess)")
        if (isHeartBeating) {
            stopHeartBeat()
        }
        // Runs in order on the main thread: cancel the join if seated, exit, then release.
        // exitGame reads the session before releaseGameResource replaces it.
        GlobalScope.launch(Dispatchers.Main) {
            if (gameSession.isSeated) {
                cancelJoinGame()
            }
            exitGame()
            releaseGameResource()
        }
    }

    @Subscribe
    fun onLeaveChairSuccess(event: RoomEvent.LeaveChairSuccess) {
        Logger.info("onLeaveChair(RoomEvent.LeaveChairSuccess)")
        // The player's own leave goes through checkToExitGame; when another seated player leaves,
        // this client calls endGame with that user as the target.
        if (event.userId == gameSession.playerId) {
            //自己离开座位
            GlobalScope.launch {
                checkToExitGame()
            }

        } else if (gameSession.isSeatedById(event.userId)) {
            //游戏中的其他玩家离开座位
            GlobalScope.launch {
                val gameId = gameSession.gameInfo?.gameid ?: return@launch
                GameApi.endGame(gameId, gameSession.roomId, gameSession.playerId, event.userId)
            }
        }
    }

    @Subscribe
    fun onBroadcastChairLeave(chairLeave: GameExt.BroadcastChairLeave) {
        Logger.info("onEvent(BroadcastChairLeave)")
        // Acts only when the broadcast targets this player.
        if (chairLeave.targetId == gameSession.playerId) {
            GlobalScope.launch {
                checkToExitGame()
            }
        }
    }

    /**
     * 被踢出房间
     */
    @Subscribe
    fun onKickUserOutSuccess(event: RoomEvent.KickUserOutSuccess) {
        Logger.info("onKickUserOutSuccess(),userId:" + event.userId)
        // Without game info there is no game id to end, so nothing is sent.
        if (gameSession.gameInfo == null) {
            return
        }
        if (gameSession.isSeatedById(event.userId)) {
            GlobalScope.launch {
                val gameId = gameSession.gameInfo!!.gameid
                GameApi.endGame(gameId, gameSession.roomId, gameSession.playerId, event.userId)
            }
        }
    }

    @Subscribe
    fun onRoomSettingBack(event: RoomEvent.RoomSettingBack?) {
        // Update type 8 triggers an exit and then a release, in that order.
        if (event?.roomUpdateInfo?.roomUpdateType == 8) {
            GlobalScope.launch(Dispatchers.Main) {
                exitGame()
                releaseGameResource()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserReLogin(event: LoginEvents.LongLoginEvent) {
        Logger.info("onUserReLogin()")
        // A login as a different user than the session's player drops the session; the same user
        // keeps it.
        if (gameSession.playerId != ServiceContainer.get(
                UserService::class.java
            ).userSession.masterProfile.id
        ) {
            releaseGameResource()
        }
    }

    private fun stopHeartBeat() {
        Logger.debug(TAG, "stopHeartBeat")
        // Clears the flag so startHeartBeat can run again, and startHeartBeat replaces the
        // cancelled job once it has completed.
        isHeartBeating = false
        heartbeatJob.cancel()
    }


}
