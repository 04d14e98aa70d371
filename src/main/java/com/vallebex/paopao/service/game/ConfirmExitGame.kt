/*
 * Asks the user to confirm exiting through a dialog on the top activity, then passes the result to
 * the callback.
 */
package com.vallebex.paopao.service.game

import androidx.appcompat.app.AppCompatActivity
import com.talrelin.miya.game.ui.dialog.ConfirmExitDialog
import com.dalvenix.core.app.BaseApp

/**
 * 跑跑退出游戏
 * -> 展示确认弹框
 */
internal suspend fun confirmExitGame(callback: (Boolean) -> Unit) {
    // Without a top AppCompatActivity, the callback is never invoked.
    BaseApp.gStack.topActivity?.takeIf { it is AppCompatActivity }?.let {
        val activity = it as AppCompatActivity
        val dialog = ConfirmExitDialog(activity)
        callback(dialog.awaitResult())
    }
}
