package com.vallebex.paopao.service.music;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IMusicService {
    MusicContext getMusicContext();
}
