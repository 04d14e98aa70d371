package com.vallebex.paopao.service.music

/**
 * The music player's state for the logged-in player.
 */
class MusicContext {
    /**
     * Drops the player's music settings when the player logs out. The room's music player is not
     * part of this program, so there are none to drop yet.
     */
    fun cleanPlayerConfig() {
    }
}
