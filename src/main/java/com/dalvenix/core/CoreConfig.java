package com.dalvenix.core;

/**
 * Settings of the core services.
 */
public final class CoreConfig {
    private CoreConfig() {
    }

    /**
     * Whether a room's game list keeps only the games of the game list (true) or is emptied.
     */
    public static boolean filterRoomGames = true;
}
