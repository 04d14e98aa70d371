package com.lansabex.utils.lottie

import android.content.Context
import android.graphics.Bitmap
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Helpers for the Lottie packages the app downloads.
 */
object LottieUtils {

    /**
     * Supplies the images of an animation that playAnimation plays; onComposition comes first,
     * with the loaded animation and its own image delegate.
     */
    interface ImageDelegate {
        fun fetchBitmap(asset: LottieImageAsset?): Bitmap?

        fun onComposition(dataInfo: LottieManager.LottieDataInfo)
    }

    /**
     * Loads the animation at path (an asset .json or a downloaded .zip) and plays it in the view
     * repeatCount more times (-1 for ever), from startFrame to endFrame when both are given. The
     * images come from delegate when there is one, else from the animation's own folder. With
     * autoPlay false the animation is only set. An animation that doesn't load leaves the view as
     * it is.
     */
    @JvmStatic
    @JvmOverloads
    fun playAnimation(
        view: LottieAnimationView,
        context: Context,
        path: String,
        repeatCount: Int,
        startFrame: Int = -1,
        endFrame: Int = -1,
        autoPlay: Boolean = true,
        delegate: ImageDelegate? = null
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val info = LottieManager.loadLottieComposition(context, path) ?: return@launch
            val composition = info.composition ?: return@launch
            delegate?.onComposition(info)
            view.setImageAssetDelegate(if (delegate != null) ImageAssetDelegate { delegate.fetchBitmap(it) } else info.imageAssetDelegate)
            view.setComposition(composition)
            view.repeatCount = repeatCount
            if (startFrame >= 0 && endFrame >= startFrame) {
                view.setMinAndMaxFrame(startFrame, endFrame)
            } else {
                view.setMinAndMaxProgress(0f, 1f)
            }
            if (autoPlay) {
                view.playAnimation()
            }
        }
    }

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
