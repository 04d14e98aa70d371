package com.prinovik.app.room.data.beans

/**
 * A voice pattern of the room settings' grid: its mode (1 entertainment, 2 high quality), title
 * and description; selected marks the room's current mode.
 */
class RoomPatternBean(val roomMode: Int, val title: String, val description: String) {
    var selected: Boolean = false

    fun isSelected(): Boolean = selected
}
