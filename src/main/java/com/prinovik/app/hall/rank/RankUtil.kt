package com.prinovik.app.hall.rank

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Rank values as the rank screens show them: below 10000 as they are, then in 万 and 亿 with one
 * decimal (cut, not rounded), e.g. 12600 -> "1.2万".
 */
object RankUtil {
    private const val WAN = 10_000L
    private const val YI = 100_000_000L

    fun formatValue(value: Long): String {
        val format = DecimalFormat("0.#")
        format.roundingMode = RoundingMode.DOWN
        return when {
            value >= YI -> format.format(value.toDouble() / YI) + "亿"
            value >= WAN -> format.format(value.toDouble() / WAN) + "万"
            else -> value.toString()
        }
    }
}
