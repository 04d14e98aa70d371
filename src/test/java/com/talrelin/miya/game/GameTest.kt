/*
 * Robolectric tests that drive the game service and the game room screen against a logged-in
 * session. Before each test the user logs in, and a Seen collector is then registered on
 * EventCenter so the events the service posts can be read back. Asynchronous work is waited on by
 * waitFor, which advances the main looper by 10 ms and polls a value, round after round; await
 * runs a suspend call on the IO dispatcher and waits in the same way. Room tests enter room 20005,
 * build RoomActivity from the intent that the entry starts, and find the GameFragment and its
 * H5GameView inside it.
 */
package com.talrelin.miya.game

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvenix.core.EventCenter
import com.dalvenix.core.service.ServiceContainer
import com.google.protobuf.nano.MessageNano
import com.prinovik.app.room.RoomActivity
import com.prinovik.app.room.event.game.RoomGameEvent
import com.prinovik.standin.StandInServer
import com.talrelin.miya.game.service.GameService
import com.talrelin.miya.game.ui.gamefragment.GameFragment
import com.talrelin.miya.game.ui.view.H5GameView
import com.vallebex.paopao.service.game.GameEvent
import com.vallebex.paopao.service.game.GameEvents
import com.vallebex.paopao.service.game.IGameService
import com.vallebex.paopao.service.room.RoomService2
import com.vallebex.paopao.service.room.chat.RoomEventProto
import com.vallebex.paopao.service.room.util.RoomTools
import com.vallebex.paopao.service.user.LoginManager
import com.vallebex.paopao.service.user.UserService
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.connect.Transport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import proto.nano.GameExt
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameTest {
    /**
     * Keeps every posted event of the four subscribed types in arrival order, so a test can read
     * the latest one of a type.
     */
    class Seen {
        val events = mutableListOf<Any>()

        @Subscribe fun on(e: GameEvent.GameInfoResult) { events.add(e) }
        @Subscribe fun on(e: GameEvent.GameUrlResult) { events.add(e) }
        @Subscribe fun on(e: GameEvents.DownloadProgressEvent) { events.add(e) }
        @Subscribe fun on(e: RoomGameEvent.GameStartEvent) { events.add(e) }

        /**
         * Returns the most recent collected event of type T, or null when none of that type has
         * arrived; reified T lets filterIsInstance check the type at run time.
         */
        inline fun <reified T> last(): T? = synchronized(events) { events.filterIsInstance<T>().lastOrNull() }
    }

    private val seen = Seen()
    /**
     * Fetched from ServiceContainer on each access rather than captured once.
     */
    private val games get() = ServiceContainer.get(IGameService::class.java)

    /**
     * The looper is idled before seen is registered, so events handled while logging in do not
     * reach the collector.
     */
    @Before
    fun login() {
        ServiceContainer.get(UserService::class.java).loginManager
            .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123")
        idle()
        EventCenter.register(seen)
    }

    @Test
    fun gameUrlDownloadsTheZipChecksItAndUnpacksIt() {
        games.getGameInfoById(1, 7)
        val info = waitFor { seen.last<GameEvent.GameInfoResult>() }.gameInfo!!
        assertEquals("你画我猜", info.name)
        // The third argument, 7, comes back as url.getType, which ties this answer to this ask.
        games.getGameUrl(info, false, 7)
        val url = waitFor { seen.last<GameEvent.GameUrlResult>() }
        assertEquals(7, url.getType)
        val page = File(url.url!!.removePrefix("file://"))
        assertTrue(page.exists())
        assertEquals(100L, seen.last<GameEvents.DownloadProgressEvent>()!!.progress)
        assertTrue(page.readText().contains("onGameLoaded"))
    }

    @Test
    fun aCachedZipWhoseMd5DoesNotMatchIsDownloadedAgain() {
        games.getGameInfoById(1, 7)
        val info = waitFor { seen.last<GameEvent.GameInfoResult>() }.gameInfo!!
        // Plants a file under the name the zip would be cached as, h5_game/1/<name from
        // fileNameHelper>.zip, with content whose MD5 cannot match.
        val folder = File(BaseApp.gContext.externalCacheDir, "h5_game/1")
        folder.mkdirs()
        val zip = File(folder, RoomTools.getInstance().fileNameHelper.createName(info.gameUrlZip) + ".zip")
        zip.writeText("not the game")
        games.getGameUrl(info, false, 8)
        val url = waitFor { seen.last<GameEvent.GameUrlResult>() }
        assertTrue(url.url!!.startsWith("file://"))
        assertTrue(File(url.url!!.removePrefix("file://")).exists())
        // A local page is still produced while the planted zip no longer exists, so the bad file
        // was removed and the zip fetched again.
        assertFalse(zip.exists())
    }

    @Test
    fun aGameAskedForAgainWhileItsZipDownloadsAnswersBothAsks() {
        games.getGameInfoById(1, 7)
        val info = waitFor { seen.last<GameEvent.GameInfoResult>() }.gameInfo!!
        // Two asks for the same game before the first download ends; the wait passes only once
        // results for both type 7 and type 8 have arrived.
        games.getGameUrl(info, false, 7)
        games.getGameUrl(info, false, 8)
        waitUntil { synchronized(seen.events) { seen.events.filterIsInstance<GameEvent.GameUrlResult>().map { it.getType }.containsAll(listOf(7, 8)) } }
    }

    @Test
    fun aGameThatCantBeCachedFallsBackToItsPageOnTheServer() {
        games.getGameInfoById(1, 7)
        val info = waitFor { seen.last<GameEvent.GameInfoResult>() }.gameInfo!!
        // No cache folder can be made: the game's page comes from the server instead.
        File(BaseApp.gContext.externalCacheDir, "h5_game").apply { deleteRecursively(); writeText("") }
        games.getGameUrl(info, false, 9)
        val url = waitFor { seen.last<GameEvent.GameUrlResult>() }.url!!
        // The returned URL is not a local file, so the page is read through URL instead of File.
        assertTrue(URL(url).readText().contains("onGameLoaded"))
    }

    @Test
    fun gameRoomShowsTheGameAndReadiesOnceItsResourcesAreLoaded() {
        val room = enterGameRoom()
        val view = gameView(room)
        val session = games.gameSession
        assertEquals(1L, session.gameInfo.gameid)
        // The loading layout must already be hidden when the fragment's view is shown.
        assertEquals(View.GONE, fragmentView(room).findViewById<View>(R.id.loadingLayout).visibility)

        // Joined before the page loaded its resources: no ready is sent.
        assertTrue(await { games.joinGame() }.isSuccess())
        // The game room gives the player its reserved chair, the first one.
        waitUntil { ServiceContainer.get(RoomService2::class.java).roomSession.chairsInfo.getChair(0).chair.player?.id == 10001L }
        // readyGame answers -1 here, while the chair list still gains this player from the join.
        assertEquals(-1, await { games.readyGame() }.code)
        waitUntil { session.gameRoom?.gameChairList?.size == 1 }
        assertFalse(session.isReady)

        // onGameLoaded reports that the page's resources are loaded; after it the session becomes
        // ready without a second readyGame call.
        view.onGameLoaded()
        waitUntil { session.isReady }
        assertEquals(View.VISIBLE, fragmentView(room).findViewById<View>(R.id.gamePrepareView).visibility)

        val cover = fragmentView(room).findViewById<View>(R.id.gameCover)
        // A single ACTION_DOWN on the cover is enough for the start event to be posted.
        cover.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle()
        assertNotNull(seen.last<RoomGameEvent.GameStartEvent>())
    }

    @Test
    fun aRecreatedGameRoomKeepsOneGameScreen() {
        ServiceContainer.get(RoomService2::class.java).enterRoom(20005)
        idle()
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // recreate() destroys and rebuilds the activity, which restores fragments from saved
        // state; one GameFragment must remain, not a restored one plus a new one.
        val room = Robolectric.buildActivity(RoomActivity::class.java, started).setup().recreate().get()
        idle()
        assertEquals(1, room.supportFragmentManager.fragments.filterIsInstance<GameFragment>().size)
    }

    @Test
    fun keyboardMakesRoomInTheGameView() {
        val view = gameView(enterGameRoom())
        // Keyboard height 300 pads the view's bottom by 300; height 0 removes the padding even
        // though the event still says shown.
        EventCenter.post(RoomEventProto.KeyboardEvent(true, 300))
        idle()
        assertEquals(300, view.paddingBottom)
        EventCenter.post(RoomEventProto.KeyboardEvent(true, 0))
        idle()
        assertEquals(0, view.paddingBottom)
    }

    @Test
    fun exitingAGameBeingPlayedAsksFirstAndEndsIt() {
        val room = enterGameRoom()
        val view = gameView(room)
        val session = games.gameSession
        view.onGameLoaded()
        idle()
        assertTrue(await { games.joinGame() }.isSuccess())
        // Joins and readies a second player, 10002, directly through the server, so two players
        // are ready once this client readies.
        asPlayer("game.JoinGame", 10002, GameExt.JoinGameReq())
        asPlayer("game.ReadyGame", 10002, GameExt.ReadyGameReq())
        // The server starts the game once both are ready and pushes the session.
        assertTrue(await { games.readyGame() }.isSuccess())
        waitUntil { session.isGameStarted }

        var answer: Boolean? = null
        games.confirmExitGame { answer = it }
        idle()
        // The first confirmation is refused, so the callback gets false and the session stays
        // started; the second one is accepted.
        click(ShadowDialog.getLatestDialog(), "取消")
        assertEquals(false, answer)
        assertTrue(session.isGameStarted)

        answer = null
        games.confirmExitGame { answer = it }
        idle()
        click(ShadowDialog.getLatestDialog(), "确定")
        // The answer arrives asynchronously, so it is awaited before the latest dialog is polled
        // until it is a GameResultDialog.
        waitFor { answer }
        val result = waitFor { (ShadowDialog.getLatestDialog() as? com.talrelin.miya.game.ui.dialog.GameResultDialog) }
        assertTrue(texts(result.window!!.decorView).contains("游戏结束，胜者：10002"))
    }

    @Test
    fun gameRoomStateReadsChairsOwnerAndPlayerLimits() {
        // Builds session state by hand, without the server: chair 10001 has ready status 1, chair
        // 10002 has 0, gameNumList is [4, 2] and gameState is 4. isAllPlayerReady turns true only
        // once the second chair's status is also set to 1.
        val session = games.gameSession
        session.playerId = 10001
        session.gameInfo = GameExt.GameInfo().apply { gameNumList = intArrayOf(4, 2) }
        session.gameRoom = GameExt.GameRoomInfo().apply {
            gameState = 4
            ownerIdGame = 10001
            gameChairList = arrayOf(chair(10001, 1), chair(10002, 0))
        }
        assertEquals(2, session.nextGameNum)
        assertEquals(3, session.playerLimit)
        assertEquals(4, session.maxGameNum)
        assertTrue(session.isReady)
        assertTrue(session.isOwner)
        assertTrue(session.isGameStarted)
        assertFalse(session.isSeatedById(10003))
        assertFalse(games.isAllPlayerReady())
        session.gameRoom.gameChairList[1].gameReadyStatus = 1
        assertTrue(games.isAllPlayerReady())
    }

    private fun chair(id: Long, ready: Int) = GameExt.GameChairInfo().apply {
        playerId = id
        gameReadyStatus = ready
    }

    private fun enterGameRoom(): RoomActivity {
        // Clears activities started earlier, so nextStartedActivity is the one started by this
        // room entry and not one left by login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        ServiceContainer.get(RoomService2::class.java).enterRoom(20005)
        idle()
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(RoomActivity::class.java, started).setup().get()
    }

    private fun fragmentView(room: RoomActivity): View =
        room.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single().requireView()

    /**
     * The H5GameView is polled for because it may be added to its container after the fragment's
     * view exists.
     */
    private fun gameView(room: RoomActivity): H5GameView = waitFor {
        (fragmentView(room).findViewById<ViewGroup>(R.id.gameWebViewContainer)).getChildAt(0) as? H5GameView
    }

    /** Sends a game request to the server as another player. */
    private fun asPlayer(function: String, playerId: Long, req: GameExt.GameReq) {
        // Fills the game, room and player fields, so the server takes the request as coming from
        // that player in room 20005; any error fails the test.
        req.gameid = 1
        req.roomid = 20005
        req.openId = playerId
        StandInServer.getInstance().send(function, MessageNano.toByteArray(req), object : Transport.Callback {
            override fun onAnswer(body: ByteArray) {}
            override fun onError(code: Int, message: String) = throw AssertionError(message)
        })
        idle()
    }

    /**
     * Runs the block on an IO thread while the calling thread keeps idling the main looper, so
     * work the block posts to the main thread can still run; the result is cast to T unchecked.
     */
    private fun <T> await(block: suspend () -> T): T {
        var result: Any? = null
        var done = false
        GlobalScope.launch(Dispatchers.IO) {
            result = block()
            done = true
        }
        waitUntil { done }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Maps false to null, so waitFor keeps polling until the condition holds.
     */
    private fun waitUntil(condition: () -> Boolean) = waitFor { if (condition()) true else null }

    private fun <T> waitFor(value: () -> T?): T {
        // 1500 rounds that each sleep 10 ms give at least 15 s of real time before the timeout.
        repeat(1500) {
            // The main looper's clock moves on, so delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun click(dialog: Dialog, text: String) {
        // Finds the first view in the dialog's tree whose text equals the label, depth first, and
        // clicks it; a missing label fails with a NullPointerException from !!.
        find(dialog.window!!.decorView, text)!!.performClick()
        idle()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && text == view.text.toString()) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Returns every text in the tree in depth-first order; it is used to look for a line in the
     * result dialog.
     */
    private fun texts(view: View): List<String> {
        if (view is TextView) return listOf(view.text.toString())
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }

    /**
     * Runs everything already due on the main looper without moving its clock, unlike the idleFor
     * in waitFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
