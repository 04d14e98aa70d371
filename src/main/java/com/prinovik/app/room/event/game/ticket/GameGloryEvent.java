package com.prinovik.app.room.event.game.ticket;

/**
 * A game ticket row was tapped: the game glory it carries.
 */
public class GameGloryEvent {
    private final String gameGlory;

    public GameGloryEvent(String gameGlory) {
        this.gameGlory = gameGlory;
    }

    public String getGameGlory() {
        return gameGlory;
    }
}
