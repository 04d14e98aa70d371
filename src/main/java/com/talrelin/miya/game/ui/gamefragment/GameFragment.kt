/*
 * Hosts a room game inside this fragment. It finds the game room, then the game's info, then its
 * launch URL, and finally attaches a game view that runs that URL. Each step is answered either
 * from the shared game session in IGameService or by an asynchronous request whose reply comes
 * back through a GameView callback. In the fullest case the order is initData, onGameRoomInfo,
 * initGameInfo, onGameInfoLoaded, onGameUrlLoaded and then initGameViews. The fields roomInfo,
 * gameInfo and gameUrl cache the chain's results and are cleared together by releaseData, while
 * switching guards restarts triggered by a game change or result.
 */
package com.talrelin.miya.game.ui.gamefragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.vallebex.paopao.service.app.ImageUrls
import com.vallebex.paopao.service.game.GameEvent.GameStateEvent
import com.vallebex.paopao.service.game.GameEventType
import com.vallebex.paopao.service.game.IGameService
import com.vallebex.paopao.service.game.GameWebView
import com.vallebex.paopao.service.room.RoomService2
import com.vallebex.paopao.service.user.UserService
import com.prinovik.app.room.event.game.RoomGameEvent.GameStartEvent
import com.talrelin.miya.game.R
import com.talrelin.miya.game.presenter.GameFragmentPresenter
import com.talrelin.miya.game.ui.view.H5GameView
import com.talrelin.miya.game.ui.view.NativeGameView
import com.talrelin.miya.game.ui.view.RoomGamePrepareView
import com.talrelin.miya.game.util.ImageLoader
import com.dalvenix.core.EventCenter
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.BaseMvpFragment
import kotlinx.coroutines.delay
import proto.nano.GameExt.GameInfo
import proto.nano.GameExt.GameResult
import proto.nano.GameExt.GameRoomInfo

class GameFragment : BaseMvpFragment<GameView, GameFragmentPresenter>(), GameView {

    override fun createPresenter(): GameFragmentPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): GameFragmentPresenter {
        return GameFragmentPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_game
    }

    /**
     * Game view in use. It is also stored in the game session, so a later instance of this
     * fragment can reattach it instead of loading the URL again.
     */
    private var gameView: GameWebView? = null
    /**
     * Set while onGameChanged or onGameResult restarts the chain; both return early while it is
     * true, so a second trigger during a reload is dropped.
     */
    private var switching = false
    private var roomInfo: GameRoomInfo? = null
    private var gameInfo: GameInfo? = null
    private var gameUrl: String? = null
    private var gameStarted = false

    override fun onStart() {
        super.onStart()
        if (gameView != null) {
            gameView?.start()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores overlays from the session's load state: a started game hides both loading and
        // prepare views, an all-ready game shows the prepare view, and any other state keeps the
        // layout's defaults.
        when (ServiceContainer.get(IGameService::class.java).gameSession.getLoadState()) {
            GameEventType.GAME_STARTED -> {
                view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.GONE
                view?.findViewById<RoomGamePrepareView>(R.id.gamePrepareView)?.visibility = View.GONE
            }
            GameEventType.GAME_ALL_READY -> {
                view?.findViewById<RoomGamePrepareView>(R.id.gamePrepareView)?.visibility = View.VISIBLE
                view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.GONE
            }
            else ->{

            }
        }
        setupCoverTouch()
        val loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_game_loading)
        view?.findViewById<ImageView>(R.id.ivGameLoading)?.startAnimation(loadingAnimation)
        initData()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupCoverTouch() {
        // The cover only posts an event on touch; it does not start the game view itself.
        view?.findViewById<FrameLayout>(R.id.gameCover)?.setOnTouchListener(CoverTouchListener)
    }

    private object CoverTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Each press on the cover posts GameStartEvent. Returning false leaves the touch
            // unconsumed, so other handlers can still receive it.
            if (event.action == MotionEvent.ACTION_DOWN) {
                EventCenter.post(GameStartEvent())
            }
            return false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The game view writes its own state into the same bundle.
        gameView?.saveState(outState)
    }

    private fun initData() {
        Logger.info("initData()")
        view?.findViewById<TextView>(R.id.tvProgress)?.visibility = View.GONE
        // Only rooms whose roomPattern is 81 host a game here; any other room clears cached data
        // and ends a running switch.
        if (ServiceContainer.get(RoomService2::class.java).getRoomSession().getRoomInfo().roomPattern != 81) {
            releaseData()
            switching = false
            return
        }
        // A game room already in the session skips the lookup. Otherwise the joined room's id
        // drives the request, and a roomId of 0 stops the chain.
        val gameRoomInfo = ServiceContainer.get(IGameService::class.java).gameSession.getGameRoom()
        if (gameRoomInfo == null) {
            val roomId = ServiceContainer.get(RoomService2::class.java).getRoomSession().getRoomInfo().roomId
            if (roomId == 0L) {
                Logger.warn("roomId == 0L")
                switching = false
                return
            }
            onRoomHasJoined(roomId)
        } else {
            roomInfo = gameRoomInfo
            initGameInfo()
        }
    }

    private fun onRoomHasJoined(roomId: Long) {
        Logger.info("onRoomHasJoined()")
        // Stops when the fragment has no view, since nothing could be shown.
        view?.findViewById<FrameLayout>(R.id.loadingLayout) ?: return
        val roomType = ServiceContainer.get(RoomService2::class.java).getRoomSession().getRoomInfo().roomPattern
        if (roomType != 81) {
            releaseData()
            return
        }
        val gameRoomInfo = ServiceContainer.get(IGameService::class.java).gameSession.getGameRoom()
        if (gameRoomInfo != null) {
            onGameRoomInfo(gameRoomInfo)
        } else {
            Logger.info("getGameRoomInfoAsync()")
            // The reply arrives later through onGameRoomInfo.
            ServiceContainer.get(IGameService::class.java).getGameRoomInfoAsync(roomId)
        }
    }

    override fun onGameRoomInfo(gameRoomInfoRes: GameRoomInfo?) {
        Logger.info("GameRoomInfo get !!")
        roomInfo = gameRoomInfoRes
        if (gameRoomInfoRes != null) {
            // The room is saved to the session and GameStateEvent is posted before the info lookup
            // starts.
            ServiceContainer.get(IGameService::class.java).gameSession.setGameRoom(gameRoomInfoRes)
            EventCenter.post(GameStateEvent())
            initGameInfo()
        } else {
            // A null reply stops here when the view is gone; otherwise loading is hidden, the
            // switch ends and cached data is released.
            view?.findViewById<FrameLayout>(R.id.loadingLayout) ?: return
            switching = false
            view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.GONE
            releaseData()
        }
    }

    private fun initGameInfo() {
        Logger.info("initGameInfo()")
        // Needs an attached activity and the cover image view before any request is made.
        if (activity == null || view?.findViewById<ImageView>(R.id.ivCoverBg) == null) return
        roomInfo ?: return
        val localGameInfo = ServiceContainer.get(IGameService::class.java).gameSession.getGameInfo()
        if (localGameInfo == null) {
            // This fragment's hashCode is the request code. onGameInfoLoaded and onGameUrlLoaded
            // drop replies that carry any other code.
            ServiceContainer.get(IGameService::class.java).getGameInfoById(roomInfo!!.gameid, hashCode())
        } else {
            onGameInfoLoaded(localGameInfo, hashCode())
        }
    }

    override fun onGameInfoLoaded(
        gameInfoRes: GameInfo?,
        reqCode: Int
    ) {
        // Only the first info reply for this fragment is taken; once gameInfo is set, or the code
        // belongs to another requester, the reply only ends the switch.
        if (gameInfo != null || reqCode != hashCode()) {
            switching = false
            return
        }
        gameInfo = gameInfoRes
        Logger.info("gameInfo get !")
        val gameInfo = gameInfoRes
        // The info must belong to the current room's game. For example, a room with gameid 7 and
        // info with gameid 9 stops here.
        if (gameInfo == null || roomInfo == null || gameInfo.gameid != roomInfo?.gameid) {
            switching = false
            return
        }
        // 加载bgImg作为封面
        if (!TextUtils.isEmpty(gameInfo.bgImg) && view?.findViewById<ImageView>(R.id.ivCoverBg) != null) {
            ImageLoader.instance.loadImage(activity, ImageUrls.getFullUrl(gameInfo.bgImg), view?.findViewById<ImageView>(R.id.ivCoverBg), null)
        }
        // The flag is true for runtime type 1, the same test initGameViews uses to pick
        // NativeGameView; the URL returns through onGameUrlLoaded.
        ServiceContainer.get(IGameService::class.java).getGameUrl(gameInfo, gameInfo.gameRuntimeType == 1, hashCode())
    }

    override fun onGameUrlLoaded(gameId: Long, gameUrlRes: String?, reqCode: Int) {
        Logger.info("gameUrl get !")
        roomInfo ?: return
        gameInfo ?: return
        // Replies for another game or another requester are ignored.
        if (gameId != gameInfo?.gameid || reqCode != hashCode()) {
            switching = false
            return
        }
        // Only the first URL is kept; later replies just end the switch.
        if (this.gameUrl != null) {
            switching = false
            return
        }
        this.gameUrl = gameUrlRes
        // A non-empty URL is published to the session together with the room id and the current
        // user's id as player. The heartbeat then starts and the view is built. An empty or null
        // URL hides loading and frees game resources.
        if (!TextUtils.isEmpty(gameUrlRes)) {
            ServiceContainer.get(IGameService::class.java).gameSession.setGameInfo(gameInfo)
            ServiceContainer.get(IGameService::class.java).gameSession.setRoomId(roomInfo!!.roomid)
            ServiceContainer.get(IGameService::class.java).gameSession.setPlayerId(ServiceContainer.get(UserService::class.java).getUserSession().getMasterProfile().id)
            ServiceContainer.get(IGameService::class.java).gameSession.setGameUrl(gameUrlRes!!)
            ServiceContainer.get(IGameService::class.java).startHeartBeat()
            initGameViews(gameUrlRes, gameInfo!!)
        } else {
            switching = false
            view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.GONE
            ServiceContainer.get(IGameService::class.java).releaseGameResource()
        }
    }

    override fun onGameProgress(gameUrlZip: String, progress: Long) {
        // Progress shows only for the current game's zip. For example, progress 42 on a matching
        // gameUrlZip reads "42%".
        if ((gameInfo != null && gameInfo?.gameUrlZip == gameUrlZip)) {
             view?.findViewById<TextView>(R.id.tvProgress)?.visibility = View.VISIBLE
             view?.findViewById<TextView>(R.id.tvProgress)?.text = "$progress%"
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initGameViews(gameUrl: String, gameInfo: GameInfo) {
        Logger.info("initViews(),gameUrl:$gameUrl")
        activity ?: return
        view?.findViewById<FrameLayout>(R.id.gameWebViewContainer) ?: return
        // The room pattern is checked again here, at the end of the asynchronous chain, before any
        // view is attached.
        if (ServiceContainer.get(RoomService2::class.java).getRoomSession().getRoomInfo().roomPattern != 81) {
            releaseData()
            return
        }
        // 重置初始状态
        view?.findViewById<RoomGamePrepareView>(R.id.gamePrepareView)?.reset()
        // A game view kept in the session is reused; only when none exists is a new one created
        // and loaded.
        gameView = ServiceContainer.get(IGameService::class.java).gameSession.getGameSession2()
        if (gameView == null) {
            Logger.info("gameWebView == null")
            // Runtime type 1 gets a NativeGameView built on the activity. Every other type gets an
            // H5GameView built on the application context.
            gameView = if (gameInfo.gameRuntimeType == 1) {
                NativeGameView(requireActivity())
            } else {
                H5GameView(requireActivity().applicationContext)
            }
            ServiceContainer.get(IGameService::class.java).gameSession.setGameSession(gameView)
            view?.findViewById<FrameLayout>(R.id.gameWebViewContainer)?.removeAllViews()
            view?.findViewById<FrameLayout>(R.id.gameWebViewContainer)?.addView(gameView as View, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            Logger.info("gameWebView?.loadUrl($gameUrl)")
            // Any load result other than true clears the cached data and game resources.
            if (gameView?.loadUrl(gameUrl, null) != true) {
                releaseData()
            }
            view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.GONE
        } else {
            Logger.info("gameWebView != null")
            (gameView?.parentView as ViewGroup?)?.removeAllViews()
            view?.findViewById<FrameLayout>(R.id.gameWebViewContainer)?.addView(gameView as View, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            gameView?.onResume()
            view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.GONE
            EventCenter.post(GameStateEvent())
        }
        // Both branches end the switch here, because the view is now in place.
        switching = false
    }

    override fun onResume() {
        Logger.info("onResume()")
        // Forwarded before super so the game resumes together with the fragment.
        if (gameView != null) {
            gameView?.onResume()
        }
        super.onResume()
    }

    override fun onPause() {
        Logger.info("onPause()")
        if (gameView != null) {
            gameView?.onPause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        Logger.info("onDestroy()")
        super.onDestroy()
        // Destroys the view held by the session, not just this fragment's reference, and empties
        // the slot so the next fragment builds a new view.
        ServiceContainer.get(IGameService::class.java).gameSession.getGameSession2()?.destroy()
        ServiceContainer.get(IGameService::class.java).gameSession.setGameSession(null)
    }

    override fun onGameChanged() {
        Logger.info("onGameChanged()")
        activity ?: return
        view?.findViewById<FrameLayout>(R.id.gameWebViewContainer) ?: return
        // Ignored while a switch is already running.
        if (switching) {
            return
        }
        switching = true
        view?.findViewById<RoomGamePrepareView>(R.id.gamePrepareView)?.visibility = View.GONE
        view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.VISIBLE
        // Clearing cached results first lets the first-reply checks in onGameInfoLoaded and
        // onGameUrlLoaded accept the new game's replies.
        releaseData()
        initData()
    }

    override fun onRoomJoinSuccess() {
        Logger.info("onRoomJoinSuccess()")
        // Does nothing when the session already has a game room. Otherwise, if this fragment still
        // holds a room, info and URL, they are written back to the session before initData runs
        // again. Without them, the room lookup starts over.
        if (ServiceContainer.get(IGameService::class.java).gameSession.getGameRoom() != null) return
        if (roomInfo != null && gameInfo != null && gameUrl != null) {
            ServiceContainer.get(IGameService::class.java).gameSession.setGameRoom(roomInfo)
            ServiceContainer.get(IGameService::class.java).gameSession.setGameInfo(gameInfo)
            ServiceContainer.get(IGameService::class.java).gameSession.setRoomId(roomInfo!!.roomid)
            ServiceContainer.get(IGameService::class.java).gameSession.setPlayerId(ServiceContainer.get(UserService::class.java).getUserSession().getMasterProfile().id)
            ServiceContainer.get(IGameService::class.java).gameSession.setGameUrl(gameUrl!!)
            initData()
        } else {
            val roomId = ServiceContainer.get(RoomService2::class.java).getRoomSession().getRoomInfo().roomId
            onRoomHasJoined(roomId)
        }
    }

    override fun onGameResult(gameResult: GameResult) {
        if (ServiceContainer.get(RoomService2::class.java).getRoomSession().getRoomInfo().roomPattern != 81) {
            return
        }
        activity ?: return
        view?.findViewById<FrameLayout>(R.id.gameWebViewContainer) ?: return
        Logger.info("onGameResult()")
        // A result that arrives after the view is destroyed, or during a switch, is dropped.
        if (isViewDestroyed()) {
            return
        }
        if (switching) {
            return
        }
        switching = true
        view?.findViewById<RoomGamePrepareView>(R.id.gamePrepareView)?.visibility = View.GONE
        view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.VISIBLE
        // In the coroutine: any ready state is cancelled, the result dialog is shown and data is
        // released. Then, after a 500 ms pause, initData rebuilds the game for the next round.
        launch {
            if (ServiceContainer.get(IGameService::class.java).gameSession.isReady()) {
                ServiceContainer.get(IGameService::class.java).cancelReadyGame()
            }
            ServiceContainer.get(IGameService::class.java).showGameResultDialog(gameResult)
            releaseData()
            delay(500)
            initData()
        }
    }

    private fun releaseData() {
        Logger.info("releaseData()")
        // Resets all three cached results together so each step of the chain accepts fresh
        // replies, then frees the service's game resources.
        roomInfo = null
        gameInfo = null
        gameUrl = null
        ServiceContainer.get(IGameService::class.java).releaseGameResource()
    }

    override fun onGameAllReady() {
        Logger.info("onGameAllReady()")
        view?.findViewById<RoomGamePrepareView>(R.id.gamePrepareView)?.reset()
        view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.GONE
        val roomInfo = ServiceContainer.get(IGameService::class.java).gameSession.getGameRoom()
        val gameState = roomInfo?.gameState
        // A gameState of 4 hides the prepare view. Any other value, including null when the
        // session has no room, shows it.
        if (gameState != 4) {
            view?.findViewById<RoomGamePrepareView>(R.id.gamePrepareView)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<RoomGamePrepareView>(R.id.gamePrepareView)?.visibility = View.GONE
        }
    }

    override fun onGameStart() {
        Logger.info("onGameStart()")
        // Posts the state change and hides both overlays once play begins.
        EventCenter.post(GameStateEvent())
        view?.findViewById<FrameLayout>(R.id.loadingLayout)?.visibility = View.GONE
        view?.findViewById<RoomGamePrepareView>(R.id.gamePrepareView)?.visibility = View.GONE
        gameStarted = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded so the game view can act on them.
        gameView?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
