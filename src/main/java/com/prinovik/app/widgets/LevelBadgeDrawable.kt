/*
 * Builds level badge drawables: a badge image picked by how many digits a level has, with an image
 * of the level's leading digit painted over it. The companion factory splits the level into digit
 * count and leading digit, looks both images up in resource arrays chosen by the level type,
 * optionally scales them, and hands them to the drawable. The drawable's draw paints the badge
 * first and then places the number at an offset chosen by the same level type.
 */
package com.prinovik.app.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.kerry.DensityUtil
import com.prinovik.app.R
import com.prinovik.app.common.image.BitmapScaler
import com.dalvenix.core.util.ResourceArrayUtil

/**
 * 等级徽章 Drawable，在徽章图上绘制等级数字
 *
 * @property numberBitmap 等级数字
 * @param levelType 等级类型
 */
class LevelBadgeDrawable(res: Resources?, bitmap: Bitmap?, private val numberBitmap: Bitmap,
                         private val levelType: Int) : BitmapDrawable(res, bitmap) {

    /**
     * The badge bitmap is drawn by the superclass first, so the number image always lands on top
     * of it.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val x: Float
        val y: Int
        // 1/4 大图标，2/5 文字，3/6 小图标，7/8 星级（前者为用户，后者为主播）
        when (levelType) {
            1,
            4 -> {
                // Aligns the number to the badge's bottom-right corner, for example a 60x40 badge
                // with a 20x16 number gives x = 40, y = 24.
                x = (bitmap.width - numberBitmap.width).toFloat()
                y = (bitmap.height - numberBitmap.height)
            }
            2,
            5 -> {
                // Text and small-icon types use fixed offsets in dp, converted to pixels, so the
                // position does not depend on either bitmap's size.
                x = DensityUtil.dip2px(20).toFloat()
                y = DensityUtil.dip2px(15)
            }
            3,
            6 -> {
                x = DensityUtil.dip2px(14).toFloat()
                y = DensityUtil.dip2px(10)
            }
            7,
            8 -> {
                // Star types need half-dp offsets, so the float overload that takes a context is
                // used here.
                x = DensityUtil.dipTopx(DensityUtil.getAppContext(), 31.5F).toFloat()
                y = DensityUtil.dipTopx(DensityUtil.getAppContext(), 24.5F)
            }
            else -> {
                x = (bitmap.width - numberBitmap.width).toFloat()
                y = (bitmap.height - numberBitmap.height)
            }
        }
        // Uses the drawable's own paint, so alpha or color filters set on this drawable also apply
        // to the number.
        canvas.drawBitmap(numberBitmap, x, y.toFloat(), paint)
    }

    companion object Factory {

        /**
         * Passing 0 for both sizes means neither the badge nor the number bitmap is scaled.
         */
        fun create(context: Context, level: Int, levelType: Int): Drawable? {
            return createWithSize(context, level, levelType, 0, 0)
        }

        fun createWithSize(context: Context, level: Int, levelType: Int,
                           width: Int, height: Int): Drawable? {
            // Zero and negative levels have no badge, so callers get null.
            if (level <= 0) {
                return null
            }
            // The loop divides by 10 until one digit is left; for level 345 it runs twice, giving
            // digit = 2 and a leading digit of 3. The badge array is therefore indexed by digit
            // count minus one and the number array by leading digit minus one.
            var digit = 0  // 等级的位数减一
            var hundredDigit = 0  // 等级的最高位数字
            var tmp = level
            while (tmp >= 10) {
                tmp /= 10
                digit++
            }
            hundredDigit = tmp
            return buildBadge(context, digit, hundredDigit, levelType, width, height)
        }

        private fun buildBadge(context: Context, level: Int, levelHundred: Int,
                               type: Int, width: Int, height: Int): Drawable? {
            if (levelHundred <= 0) {
                return null
            }
            // Types 1 to 8 select the user and anchor arrays; any other type falls back to the big
            // user badges, just as draw falls back to the bottom-right placement.
            val levelTypeId = when (type) {
                1 ->
                    R.array.userBigLevels
                2 ->
                    R.array.userTextLevels
                3 ->
                    R.array.userSmallLevels
                4 ->
                    R.array.anchorBigLevels
                5 ->
                    R.array.anchorTextLevels
                6 ->
                    R.array.anchorSmallLevels
                7 ->
                    R.array.userStarsLevels
                8 ->
                    R.array.anchorStarsLevels
                else -> R.array.userBigLevels
            }
            // A non-positive id means no badge entry for this digit count, and the whole badge is
            // dropped.
            val levelId = ResourceArrayUtil.getResourceId(context, levelTypeId, level)
            if (levelId <= 0) {
                return null
            }
            // The resource must be a bitmap image, otherwise the cast throws ClassCastException.
            val drawable = context.resources.getDrawable(levelId)!! as BitmapDrawable
            var srcBitmap: Bitmap = drawable.bitmap
            // Tags the bitmap with the screen's density before any scaling.
            srcBitmap.density = context.resources.displayMetrics.densityDpi

            // Both sizes scale to an exact box; height alone uses the single-size overload; a
            // width given alone is ignored for the badge.
            if (width > 0 && height > 0) {
                srcBitmap = BitmapScaler.scale(srcBitmap, width, height)
            } else if (height > 0) {
                srcBitmap = BitmapScaler.scale(srcBitmap, height)
            }

            // 根据等级最高位数字寻找对应的数字图片id
            val numberIdByLevelString: Int = ResourceArrayUtil.getResourceId(context, R.array.levelNumbers,
                    levelHundred - 1)
            // When the lookup gives no id, the badge still shows a number, using the
            // charm_number_1 image.
            val numberRes = if (numberIdByLevelString <= 0)  // 没有找到对应等级的数字 id
                R.drawable.charm_number_1
            else
                numberIdByLevelString
            val levelBitmap = context.resources.getDrawable(numberRes)!! as BitmapDrawable
            var scaledNumberBitmap: Bitmap = levelBitmap.getBitmap()
            scaledNumberBitmap.density = context.resources.displayMetrics.densityDpi
            // The number is scaled only for big and text types; for a 180x180 big badge it becomes
            // 52x70, and for a text badge 78 px high it gets 24. Other types keep the image's own
            // size.
            if (width > 0 || height > 0) {
                when (type) {
                    1,
                    4 -> {
                        scaledNumberBitmap = BitmapScaler.scale(scaledNumberBitmap, width * 52 / 180, height * 70 / 180)
                    }
                    2,
                    5 -> {
                        scaledNumberBitmap = BitmapScaler.scale(scaledNumberBitmap, height * 24 / 78)
                    }
                }
            }

            // The level type is passed on so draw picks the matching number position.
            return LevelBadgeDrawable(context.resources, srcBitmap,
                    scaledNumberBitmap, type)
        }
    }
}
