/*
 * Deletes two folders on external storage, the fixed "19Live" folder and the sharePicture folder
 * under the app's configured directory, when a dialog is confirmed, then shows a success toast.
 */
package com.prinovik.app.user.ui.setting

import android.os.Environment
import com.kerry.data.FileData
import com.prinovik.app.widgets.dialog.DialogConfirmListener
import com.dalvenix.core.AppConfig
import com.dalvenix.core.ui.ToastUtil
import java.io.File

object CacheClearListener : DialogConfirmListener {
    override fun onConfirm() {
        val appCache = File(Environment.getExternalStorageDirectory().toString() + File.separator + "19Live")
        val appCachePath = appCache.path
        FileData.deleteAllFile(appCachePath)

        val postCache = File(Environment.getExternalStorageDirectory().toString() + File.separator + AppConfig.appDirName + File.separator + "sharePicture")
        val postCachePath = postCache.path
        FileData.deleteAllFile(postCachePath)
        // The toast appears once both delete calls return, without checking their outcome.
        ToastUtil.show("成功清理缓存")
    }
}
