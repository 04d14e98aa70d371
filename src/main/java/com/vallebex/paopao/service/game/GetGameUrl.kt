/*
 * Unzips an archive into the target path; returns only whether the archive was deleted.
 */
package com.vallebex.paopao.service.game

import com.dalvenix.core.util.ZipUtils
import java.io.File

internal suspend fun getGameUrl(from: File, to: File): Boolean{
    ZipUtils.unzip(from.absolutePath, to.absolutePath, "")
    return from.delete()
}
