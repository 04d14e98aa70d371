package com.vallebex.paopao.service.game;

import proto.nano.GameExt;

/**
 * The game session of the room the player is in (com.talrelin.miya.game.service.GameRoomState):
 * the game, the room's game session, the player and the game's view.
 */
public interface IGameSession {
    void setUserId(long userId);

    long getUserId();

    long getFixedId();

    /** The player in the game (the logged-in user). */
    void setPlayerId(long playerId);

    long getPlayerId();

    GameExt.GameInfo getGameInfo();

    void setGameInfo(GameExt.GameInfo gameInfo);

    void setRoomName(String roomName);

    long getRoomId();

    void setRoomId(long roomId);

    String getGameUrl();

    void setGameUrl(String gameUrl);

    /** The game's view. */
    GameWebView getGameSession2();

    void setGameSession(GameWebView gameView);

    /** True once the game's resources are loaded. */
    void setGameLoaded(boolean gameLoaded);

    boolean isGameLoaded();

    GameEventType getLoadState();

    void setLoadState(GameEventType state);

    GameExt.GameRoomInfo getGameRoom();

    void setGameRoom(GameExt.GameRoomInfo gameRoom);

    long getOwnerId();

    boolean isSeated();

    boolean isSeatedById(long playerId);

    boolean isGameStarted();

    boolean isOwner();

    boolean isOwnerById(long userId);

    boolean isReady();

    int getPlayerLimit();

    int getMaxGameNum();

    int getNextGameNum();

    int getChairCount();
}
