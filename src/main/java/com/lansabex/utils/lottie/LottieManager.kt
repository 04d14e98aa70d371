/*
 * Loads Lottie animations and builds the image lookup each one needs. The suspend loaders wrap
 * Lottie's callback-based parsing in suspendCoroutine. A plain path is read from app assets. A
 * ".zip" URL is resolved through FileCacheManager to its unzip folder, from which data.json, an
 * optional ecolor.json and the images folder are read. getLottieData packs each result into a
 * LottieDataInfo holding the composition and a MyImageAssetDelegate. That delegate later answers
 * Lottie's bitmap requests by decoding from the images folder or from assets, remapping
 * placeholder names first for emotion-type delegates.
 */
package com.lansabex.utils.lottie

import android.content.Context
import android.graphics.Bitmap
import android.net.ParseException
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.vallebex.paopao.service.room.cache.FileCacheManager
import com.prinovik.app.utils.BitmapUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LottieManager {
    /**
     * Subclasses supply lottieFile (an images folder) and assetFilePath, and getBitmap chooses
     * between them; context must be set by the subclass before the asset branch can decode
     * anything.
     */
    abstract class BaseImageAssetDelegate() : ImageAssetDelegate {
        protected var fileName: String? = null
        protected var context: Context? = null
        /**
         * Indexes 0 to 5 are read by getFileFromDelegateType, one per img_res_col placeholder.
         */
        var emotionResult: IntArray? = null
        protected abstract val lottieFile: File?
        protected abstract val assetFilePath: String?
        private var bmp: Bitmap? = null
        /**
         * Only DELEGATE_TYPE_EMOTION turns on placeholder remapping; any other value passes asset
         * names through unchanged.
         */
        var delegateType = DELEGATE_TYPE_COMMON
        fun getBitmap(fileName: String?): Bitmap? {
            // Assets are used only when there is no images folder and assetFilePath is non-empty.
            // For example, assetFilePath "gift" and name "img_0.png" give the asset
            // "gift/images/img_0.png"; otherwise the folder branch runs.
            bmp = if (lottieFile == null && !TextUtils.isEmpty(assetFilePath)) {
                BitmapUtils.INSTANCE.decodeAsset(
                    context,
                    assetFilePath + File.separator + "images" + File.separator + fileName
                )
            } else {

                // This branch also runs when both sources are unset, and the parent then falls
                // back to an empty path.
                val file =
                    File(lottieFile?.absolutePath?:"", fileName)
                // The round trip through Uri yields a path string for decodeFile, and a null path
                // becomes "".
                val uri = Uri.fromFile(file)
                BitmapUtils.INSTANCE.decodeFile(uri.path ?: "")
            }
            return bmp
        }

        /**
         * For emotion delegates with a non-empty emotionResult, img_res_colN.png becomes
         * result_image_colN_<emotionResult[N]>.png. For example, emotionResult [3, 1, 0, 2, 4, 5]
         * turns img_res_col0.png into result_image_col0_3.png. Other names, and every name for
         * common delegates, come back as given.
         */
        protected fun getFileFromDelegateType(delegateType: String, asset: LottieImageAsset): String? {
            if (delegateType == DELEGATE_TYPE_EMOTION && emotionResult != null && emotionResult!!.isNotEmpty()) {
                when (asset.fileName) {
                    "img_res_col0.png" -> return "result_image_col0_" + emotionResult!![0] + ".png"
                    "img_res_col1.png" -> return "result_image_col1_" + emotionResult!![1] + ".png"
                    "img_res_col2.png" -> return "result_image_col2_" + emotionResult!![2] + ".png"
                    "img_res_col3.png" -> return "result_image_col3_" + emotionResult!![3] + ".png"
                    "img_res_col4.png" -> return "result_image_col4_" + emotionResult!![4] + ".png"
                    "img_res_col5.png" -> return "result_image_col5_" + emotionResult!![5] + ".png"
                    else -> {
                    }
                }
            }
            return asset.fileName
        }
    }

    companion object {
        const val DELEGATE_TYPE_COMMON = "DELEGATE_TYPE_COMMON"
        const val DELEGATE_TYPE_EMOTION = "DELEGATE_TYPE_EMOTION"
        private const val TAG = "LottieManager"
        /**
         * Clears Glide's memory cache only on the main thread and does nothing on other threads;
         * exceptions are printed, not thrown.
         */
        fun clearMemory(context: Context) {
            try {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Glide.get(context).clearMemory()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //加载本地lottie
        suspend fun loadLottieCompositionFromUnZipJson(
            context: Context,
            localAnimationFolderPath: String
        ): LottieDataInfo? {
            // The caller stays suspended until either the parse callback or the early failure
            // branch resumes the continuation.
            return suspendCoroutine { continuation ->

                val lottieFile =
                    File("${localAnimationFolderPath}data.json")
                // Paths are joined by plain concatenation, so the folder path must end with a
                // separator. For example, "/x/anim/" gives "/x/anim/data.json" and
                // "/x/anim/images".
                val imagesDir =
                    File("${localAnimationFolderPath}images")
                // A missing or unreadable data.json resumes with null instead of throwing to the
                // caller.
                val fis = try {
                    FileInputStream(lottieFile)
                } catch (exception: Exception) {
                    continuation.resume(null)
                    return@suspendCoroutine
                }
                // The empty asset path makes the delegate read images from imagesDir, not from
                // assets.
                LottieComposition.Factory.fromInputStream(fis) { result: LottieComposition? ->
                    continuation.resume(getLottieData(result, imagesDir, context, ""))
                }
            }
        }

        //加载资源路徑（.zip或者.json）
        suspend fun loadLottieComposition(context: Context, url: String): LottieDataInfo? {
            return suspendCoroutine { continuation ->
                val fileCacheManager = FileCacheManager.getInstance()
                // Any URL containing ".zip" takes the cache branch. Everything else is treated as
                // an asset file name, such as "gift/data.json".
                if (!url.endsWith(".zip") && !url.contains(".zip")) {

                    // The flag stops a second callback from resuming the continuation again, which
                    // would throw IllegalStateException.
                    var isResume: Boolean = false

                    try {
                        LottieComposition.Factory.fromAssetFileName(context, url) { result: LottieComposition? ->
                           if (!isResume){
                               isResume = true
                               // The asset folder is the text before the first slash, for example
                               // "gift/data.json" gives "gift". With no images folder, images then
                               // come from "gift/images/" in assets.
                               continuation.resume(getLottieData(result, null, context, replaceLottieAnimationUrl(url, "/")))
                           }
                        }

                    } catch (e: Exception) {
                        continuation.resume(null)
                    }
                } else { //如果是zip

                    if (fileCacheManager.loadingUrls.contains(url)) {
                        fileCacheManager.loadingUrls.remove(url)
                    }

                    val zipFile: File? = fileCacheManager!!.getUnzipDir(url)
                    if (zipFile == null || !zipFile.exists()) { //如果zip包还没成功下载
                        continuation.resume(null)
                        return@suspendCoroutine
                    }

                    // The composition data must be present; the colors file is optional.
                    val lottieFile: File? = fileCacheManager.getChildFile(zipFile, "data.json")
                    val ecolorFile: File? = fileCacheManager.getChildFile(zipFile, "ecolor.json")
                    val imagesDir: File? = fileCacheManager.getImageDir(zipFile)

                    val fis: FileInputStream? = try {
                        if (lottieFile == null) {  //极端情况文件缺失
                            continuation.resume(null)
                            return@suspendCoroutine
                        }

                        FileInputStream(lottieFile)
                    } catch (e: java.lang.Exception) {

                        continuation.resume(null)

                        return@suspendCoroutine
                    }

                    // ecolorStr stays "" when ecolor.json is absent or unreadable, and
                    // getLottieData then skips color parsing.
                    var ecolorStr = ""
                    try {
                        if (ecolorFile != null && ecolorFile.exists()) {
                            val fisEcolor = FileInputStream(ecolorFile)
                            ecolorStr = fisEcolor.use { getJson(it) }
                        }
                    } catch (e: java.lang.Exception) {

                    }

                    var isResume: Boolean = false

                    // The same once-only guard as the asset branch applies to this parse callback.
                    LottieComposition.Factory.fromInputStream(fis){ result: LottieComposition? ->

                        if (!isResume){
                            isResume = true
                            continuation.resume(
                                getLottieData(
                                    result,
                                    imagesDir,
                                    context,
                                    "",
                                    ecolorStr
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Takes the text before the first occurrence of target, e.g. ("gift/data.json", "/") gives
         * "gift", and "" when target is absent, e.g. ("data.json", "/").
         */
        internal fun replaceLottieAnimationUrl(url: String, target: String?): String {
            return url.substring(0, maxOf(url.indexOf(target!!), 0))
        }
        /**
         * Only a ".zip" URL with an existing unzip folder and a readable, parseable package.json
         * produces a result; every other case resumes with null. The parsed LottieJson and the
         * folder path go to LottieUtils.getLottieDataInfo, whose callback resumes the caller.
         */
        suspend fun loadMutiLottieComposition(context: Context,url: String): List<EffectLottieWrapper>? {
            return suspendCoroutine { continuation ->

                val fileCacheManager = FileCacheManager.getInstance()
                if (!url.endsWith(".zip") && !url.contains(".zip")) {
                    continuation.resume(null)
                } else {
                    val zipFile: File? = fileCacheManager!!.getUnzipDir(url)
                    if (zipFile == null || !zipFile.exists()) {
                        continuation.resume(null)
                    } else {
                        val jsonFile = fileCacheManager.getChildFile(zipFile, "package.json")
                        // Removing the file name leaves the folder path with its trailing
                        // separator, for example "/c/x/package.json" gives "/c/x/".
                        val localAnimationFolderPath = jsonFile.getAbsolutePath().replace("package.json","")
                        var lottieJson: LottieJson? = null
                        try {
                            val fis = FileInputStream(jsonFile)
                            lottieJson = fis.use {
                                Gson().fromJson(
                                    LottieUtils.convertStreamToString(
                                        it
                                    ), LottieJson::class.java
                                )
                            }
                        } catch (error: Exception) {
                            // Returning here keeps the later branches from resuming a second time.
                            continuation.resume(null)
                            return@suspendCoroutine
                        }
                        if (lottieJson == null) {
                            continuation.resume(null)
                        } else {
                            LottieUtils.getLottieDataInfo(context,lottieJson,localAnimationFolderPath,{
                                continuation.resume(it)
                            })
                        }
                    }
                }

            }
        }

        /**
         * Wraps a possibly null composition together with a new delegate; nameColor and
         * detailColor keep their "" defaults.
         */
        internal fun getLottieData(
            mcomposition: LottieComposition?,
            mImagesDir: File?,
            context: Context,
            localAnimationFolderPath: String
        ): LottieDataInfo {
            val result = LottieDataInfo().apply {
                composition = mcomposition
                imageAssetDelegate = MyImageAssetDelegate(
                    mImagesDir,
                    context, localAnimationFolderPath
                )
            }
            return result
        }

        /**
         * Same as the four-argument version, plus it reads the string fields nameColor and
         * detailColor from the ecolor JSON object.
         */
        internal fun getLottieData(
            mcomposition: LottieComposition?,
            mImagesDir: File?, context: Context,
            localAnimationFolderPath: String, ecolorStr: String
        ): LottieDataInfo {
            val result = LottieDataInfo().apply {
                composition = mcomposition
                imageAssetDelegate = MyImageAssetDelegate(
                    mImagesDir,
                    context, localAnimationFolderPath
                )
                if (ecolorStr.isNotEmpty()) {
                    try {
                        val json: JsonElement = JsonParser().parse(ecolorStr)
                        nameColor = (json as JsonObject)["nameColor"].asString
                        detailColor = json["detailColor"].asString
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
            return result
        }

        /**
         * Joins lines without newline characters, which leaves JSON text readable. An IOException
         * part way through returns what was read so far. The stream is closed by the caller's use
         * block.
         */
        private fun getJson(fis: FileInputStream): String {
            val stringBuilder = StringBuilder()
            try {
                val reader = BufferedReader(InputStreamReader(fis))
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return stringBuilder.toString()
        }
    }

    /**
     * fetchBitmap is Lottie's per-image callback: it remaps the name by delegateType and then
     * decodes through getBitmap.
     */
    class MyImageAssetDelegate //资源文件夹路径
        (
        private var lottieFile2: File?,
        private var context2: Context,
        private var assetFilePath2: String
    ) : BaseImageAssetDelegate() {
        private val fileManager: FileCacheManager?
        override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
            return getBitmap(
                getFileFromDelegateType(
                    delegateType,
                    asset
                )
            )
        }

        override val assetFilePath: String?
            get() = assetFilePath2

        override val lottieFile: File?
            get() = lottieFile2

        // Sets the base class context needed for asset decoding. Every new delegate also triggers
        // clearMemory.
        init {
            this.context = context2
            fileManager = FileCacheManager.getInstance()
            clearMemory(context2)
        }
    }

    /**
     * Result holder returned by the loaders; the colors change only when an ecolor.json was read.
     */
    class LottieDataInfo {
        var composition: LottieComposition? = null
        var imageAssetDelegate: ImageAssetDelegate? = null
        var nameColor: String? = ""
        var detailColor: String? = ""
    }
}
