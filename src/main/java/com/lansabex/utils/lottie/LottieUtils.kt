package com.lansabex.utils.lottie

import android.content.Context
import com.airbnb.lottie.LottieComposition
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Helpers for the Lottie packages the app downloads.
 */
object LottieUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    @JvmStatic
    fun convertStreamToString(inputStream: InputStream): String {
        return inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /**
     * Loads every animation a package.json names, each from "<folder>/data.json" with its
     * "<folder>/images" under localAnimationFolderPath (which ends with a separator). The callback
     * gets the animations in package.json order once all have loaded; an animation that fails to
     * load is left out. A package without animations gives an empty list.
     */
    @JvmStatic
    fun getLottieDataInfo(
        context: Context,
        lottieJson: LottieJson,
        localAnimationFolderPath: String,
        callback: (List<EffectLottieWrapper>?) -> Unit
    ) {
        val items = lottieJson.lotties?.filterNotNull().orEmpty()
        if (items.isEmpty()) {
            callback(emptyList())
            return
        }
        val results = arrayOfNulls<EffectLottieWrapper>(items.size)
        var pending = items.size
        val done = { index: Int, wrapper: EffectLottieWrapper? ->
            results[index] = wrapper
            pending--
            if (pending == 0) {
                callback(results.filterNotNull())
            }
        }
        items.forEachIndexed { index, item ->
            val folder = File(localAnimationFolderPath, item.folder ?: "")
            val dataFile = File(folder, "data.json")
            val fis = try {
                FileInputStream(dataFile)
            } catch (e: Exception) {
                null
            }
            if (fis == null) {
                done(index, null)
            } else {
                LottieComposition.Factory.fromInputStream(fis) { composition: LottieComposition? ->
                    if (composition == null) {
                        done(index, null)
                    } else {
                        val info = LottieManager.getLottieData(composition, File(folder, "images"), context, "")
                        done(index, EffectLottieWrapper(item.name, info))
                    }
                }
            }
        }
    }
}
