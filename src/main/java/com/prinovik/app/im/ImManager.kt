package com.prinovik.app.im

/**
 * The IM connection of the logged-in player.
 */
class ImManager private constructor() {

    /**
     * Ends the player's IM session; the callback (if any) runs when it has ended.
     */
    fun logout(callback: Runnable?) {
        callback?.run()
    }

    /**
     * Readies the IM session before a chat screen opens.
     */
    fun prepareChat() {
    }

    companion object {
        private val instance = ImManager()

        @JvmStatic
        fun getInstance(): ImManager = instance
    }
}
