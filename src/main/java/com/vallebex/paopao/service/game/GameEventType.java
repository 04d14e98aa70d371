package com.vallebex.paopao.service.game;

/**
 * Where the game of the session is: loading its resources, all resources ready, or started.
 */
public enum GameEventType {
    GAME_LOADING,
    GAME_ALL_READY,
    GAME_STARTED
}
