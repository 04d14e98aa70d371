/*
 * Wraps each game broadcast and a download's progress in its own event class, so that listeners
 * can receive it by class. Every class holds its payload in a public final field set by its
 * constructor and has no other behavior.
 */
package com.vallebex.paopao.service.game;

import proto.nano.GameExt;

/**
 * The game broadcasts (posted by GameMessageDispatcher) and download progress.
 */
public final class GameEvents {
    /**
     * Never instantiated; the class only groups the nested events.
     */
    private GameEvents() {
    }

    /**
     * Carries a game's result broadcast.
     */
    public static class GameResultEvent {
        public final GameExt.BroadcastGameResult data;

        public GameResultEvent(GameExt.BroadcastGameResult data) {
            this.data = data;
        }
    }

    /**
     * Carries a game match broadcast.
     */
    public static class GameMatchEvent {
        public final GameExt.BroadGameMatch data;

        public GameMatchEvent(GameExt.BroadGameMatch data) {
            this.data = data;
        }
    }

    /**
     * Carries a broadcast about the game's chairs.
     */
    public static class GameChairEvent {
        public final GameExt.BroadcastGameChair data;

        public GameChairEvent(GameExt.BroadcastGameChair data) {
            this.data = data;
        }
    }

    /**
     * Carries a broadcast of the game room's info.
     */
    public static class GameRoomInfoEvent {
        public final GameExt.BroadcastGameRoomInfo data;

        public GameRoomInfoEvent(GameExt.BroadcastGameRoomInfo data) {
            this.data = data;
        }
    }

    /** The room's game changed (or could not start). */
    public static class GameChangeEvent {
        public final GameExt.BroadGameChangeGameId data;

        public GameChangeEvent(GameExt.BroadGameChangeGameId data) {
            this.data = data;
        }
    }

    /** Download progress of a URL, in percent. */
    public static class DownloadProgressEvent {
        /**
         * The URL whose download the progress belongs to.
         */
        public final String url;
        public final long progress;

        public DownloadProgressEvent(String url, long progress) {
            this.url = url;
            this.progress = progress;
        }
    }
}
