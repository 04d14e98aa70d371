package com.prinovik.app.room.util

/**
 * Charm and wealth values as the ranks show them: below 10000 as they are, above in 万 with one
 * decimal (12345 → 1.2万).
 */
object CharmFormatter {
    fun format(value: Long): String =
        if (value < 10000) value.toString() else String.format(java.util.Locale.ROOT, "%.1f万", value / 10000.0)
}
