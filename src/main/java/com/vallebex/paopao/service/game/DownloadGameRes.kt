/*
 * Unzips an archive to a target path; returns whether deleting the archive succeeded.
 */
package com.vallebex.paopao.service.game

import com.dalvenix.core.util.ZipUtils
import java.io.File

internal suspend fun downloadGameRes(from: File, to: File): Boolean {
    ZipUtils.unzip(from.absolutePath, to.absolutePath, "")
    return from.delete()
}
