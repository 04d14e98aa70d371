package com.talrelin.miya.game.service

import android.graphics.Bitmap
import android.util.Base64
import com.bumptech.glide.Glide
import com.vallebex.paopao.service.app.ImageUrls
import com.vallebex.paopao.service.game.GameEvent
import com.prinovik.net.game.GameFunction
import com.prinovik.net.game.api.GameApi
import com.talrelin.miya.game.ui.dialog.ExitGameDialog
import com.dalvenix.core.EventSender
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.data.exception.DataException
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.util.ZipUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pb.game.GameExt
import java.io.ByteArrayOutputStream
import java.io.File

class GameService {

    /**
     * The callback runs on the main thread. With no top activity the coroutine returns early and
     * the callback is never called.
     */
    fun confirmExitGame(callback: (Boolean) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val activity = BaseApp.gStack.topActivity() ?: return@launch
            val confirmed = ExitGameDialog(activity).awaitResult()
            callback(confirmed)
        }
    }

    /**
     * Extracts on the IO dispatcher, then deletes the archive. The function's result is the
     * Boolean from delete().
     */
    suspend fun downloadGameRes(zipFile: File, targetDir: File) = withContext(Dispatchers.IO) {
        ZipUtils.unzip(zipFile.absolutePath, targetDir.absolutePath, "")
        zipFile.delete()
    }

    fun exitGame(gameid: Long, roomId: Long, openId: Long) {
        // Not tied to any screen lifecycle, so the request continues after the caller is gone. The
        // result is only logged.
        GlobalScope.launch {
            Logger.info("exitGame(),gameid:$gameid,roomId:$roomId,openId:$openId")
            val result = GameApi.exitGame(gameid, roomId, openId, true)
            Logger.info("exitGame(),code:${result.code},msg:${result.msg}")
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun RoomInfoCallback(silent: Boolean, requestInfo: GameExt.GetGameRoomInfoReq, callback: GameExt.GetGameRoomInfoReq) = object : GameFunction.GetGameRoomInfo(callback) {
        override fun onResponse(response: GameExt.GetGameRoomInfoRes?, fromCache: Boolean) {
            super.onResponse(response, fromCache)
            // Sent for every response, cached ones included, after the base handling.
            EventSender.send(GameEvent.GameRoomInfoGet(response, silent))
        }

        override fun onError(error: DataException?, fromCache: Boolean) {
            super.onError(error, fromCache)
            // Silent requests fail without a toast but still post an event.
            if (!silent) {
                ToastUtil.show(error?.message)
            }
            // A null response marks failure for subscribers.
            EventSender.send(GameEvent.GameRoomInfoGet(null, silent))
        }
    }

    suspend fun getUserIconBase64(icon: String): String? {
        var base64: String? = null
        // Glide's synchronous get() must not run on the main thread.
        withContext(Dispatchers.IO) {
            val url = ImageUrls.iconUrl(icon)
            // 30x30 thumbnail, loaded synchronously
            val bitmap = Glide.with(BaseApp.gContext).load(url).l().d(30, 30).get() as Bitmap?
            if (bitmap != null) {
                base64 = bitmapToBase64(bitmap)
            }
        }
        // Null when Glide returns no bitmap.
        return base64
    }

    private fun bitmapToBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        // NO_WRAP keeps the output on one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

}
