/*
 * Relays game events from the event bus to the attached GameView on the main thread, and triggers
 * two follow-ups when all game resources are ready. Each @Subscribe handler reads its event,
 * sometimes filters it, and calls one view method through getView(), so events that arrive while
 * no view is attached are dropped. The resource-ready handler also schedules a delayed ready
 * request through IGameService. Once per presenter, when the room's game state is 4, it also
 * schedules a delayed server-restart report, and onGameStart cancels the shared scope job that
 * parents that report.
 */
package com.talrelin.miya.game.presenter

import com.vallebex.paopao.service.game.GameEvent
import com.vallebex.paopao.service.game.GameEvents
import com.vallebex.paopao.service.game.IGameService
import com.vallebex.paopao.service.room.chat.RoomEventProto
import com.prinovik.data.remote.api.GameApi
import com.talrelin.miya.game.ui.gamefragment.GameView
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.baseview.BaseFragmentation
import com.dalvenix.core.ui.mvp.BasePresenter
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameFragmentPresenter : BasePresenter<GameView>() {
    /**
     * Parent job for the restart report. onGameStart cancels it, and it is replaced with a fresh
     * job before the next launch because a cancelled job cannot start children.
     */
    private var scope = SupervisorJob()
    /**
     * Set on the first resource-ready event, so the restart-report branch runs at most once per
     * presenter instance; later events still reach the ready request above.
     */
    private var resourceHandled = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameResult(event: GameEvents.GameResultEvent) {
        Logger.info("onGameResult()")
        // A null gameResult is dropped without notifying the view.
        event.data.gameResult?.let { getView()?.onGameResult(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameResourceAllReady(event: GameEvent.GameResourceAllReady) {
        Logger.info("onGameResourceAllReady()")
        getView()?.onGameAllReady()
        (getView() as? BaseFragmentation)?.launch {
            delay(200)
            // The state is read after the 200 ms wait, so a change during the wait is seen. The
            // ready request goes out when the state is null or anything other than 4, and only if
            // the game is loaded.
            val gamestate = ServiceContainer.get(IGameService::class.java).gameSession.gameRoom?.gameState
            if (gamestate == null || gamestate != 4) {
                if (ServiceContainer.get(IGameService::class.java).gameSession.isGameLoaded) {
                    Logger.info("readyGame(),2")
                    ServiceContainer.get(IGameService::class.java).readyGame()
                }
            }
        }
        if (resourceHandled) return
        resourceHandled = true
        ServiceContainer.get(IGameService::class.java).gameSession.run {
            if (gameRoom?.gameState == 4) {
                if (scope.isCancelled) scope = SupervisorJob()
                // The report is sent 2000 ms later, and only if room and game info are still set
                // then; if scope is cancelled by onGameStart during the wait, this job is
                // cancelled with it.
                launch(scope) {
                    delay(2000)
                    gameRoom ?: return@launch
                    gameInfo ?: return@launch
                    Logger.info("reportGameServerRestart()")
                    // The !! relies on the gameInfo check just above; roomId and playerId come
                    // from the same session.
                    GameApi.reportGameServerRestart(gameInfo!!.gameid, roomId, playerId)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomJoinSuccess(event: RoomEventProto.RoomEnterEvent) {
        getView()?.onRoomJoinSuccess()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameStart(event: GameEvent.GameStart) {
        getView()?.onGameStart()
        Logger.info("onGameStart()")
        scope.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameChanged(event: GameEvents.GameChangeEvent) {
        getView()?.onGameChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRoomInfoGet(event: GameEvent.GameRoomInfoGet) {
        //自己触发的请求不做处理
        if(!event.silent){
            if (event.response?.gameRoomInfo != null){
                getView()?.onGameRoomInfo(event.response?.gameRoomInfo)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameInfoGet(event: GameEvent.GameInfoResult) {
        // postTime is passed through unchanged from the request made in getGameInfoById.
        getView()?.onGameInfoLoaded(event.gameInfo, event.postTime)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameUrlGet(event: GameEvent.GameUrlResult) {
        getView()?.onGameUrlLoaded(event.gameId, event.url, event.getType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameDownloadProgressUpdate(event: GameEvents.DownloadProgressEvent) {
        getView()?.onGameProgress(event.url, event.progress)
    }
}
