package com.vallebex.paopao.service.music

import com.dalvenix.core.service.BaseService

/**
 * The music service: the room's music player state.
 */
class MusicService : BaseService(), IMusicService {
    private val musicContext = MusicContext()

    override fun getMusicContext(): MusicContext = musicContext
}
