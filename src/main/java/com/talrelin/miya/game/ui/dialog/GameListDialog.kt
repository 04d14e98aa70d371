/*
 * Shows a chooser of the current room's games. show() starts a coroutine on the main thread, asks
 * the game service for the room's list and lists the game names. Tapping a name asks the service
 * to create a game room for that game with the current user and room.
 */
package com.talrelin.miya.game.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dalvenix.core.service.ServiceContainer
import com.talrelin.miya.game.R
import com.talrelin.miya.game.service.GameService
import com.vallebex.paopao.service.game.IGameService
import com.vallebex.paopao.service.room.IRoomService
import com.vallebex.paopao.service.user.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The room's games to choose from; choosing one opens it in the room.
 */
class GameListDialog(private val activity: Activity) {
    fun show() {
        GlobalScope.launch(Dispatchers.Main) {
            val service = ServiceContainer.get(IGameService::class.java) as GameService
            // A null response or a null list ends the coroutine with nothing shown.
            val games = service.getRoomGameList()?.gameList ?: return@launch
            // The list may arrive after the activity began finishing, and then no dialog is built
            // on it.
            if (activity.isFinishing) return@launch
            AlertDialog.Builder(activity)
                .setTitle(R.string.game_list_title)
                .setItems(games.map { it.name }.toTypedArray()) { _, which ->
                    val roomId = ServiceContainer.get(IRoomService::class.java).roomSession.roomInfo.roomId
                    val me = ServiceContainer.get(UserService::class.java).userSession.masterProfile.id
                    service.createGameRoomAsync(games[which], me, roomId, false)
                }
                .show()
        }
    }
}
