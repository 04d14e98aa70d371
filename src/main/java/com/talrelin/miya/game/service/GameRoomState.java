/*
 * Holds the client-side state of one game room session: ids, the room and game-info protos, the
 * web view holder, the load state and the game URL, mostly through plain getters and setters.
 * Derived queries combine these fields. Seating is looked up through IGameService by player id,
 * ownership compares a user id with the room's ownerIdGame, and readiness scans the chair list.
 * Seat limits come from the game info's gameNumList, which setGameInfo sorts so that
 * getNextGameNum can return the smallest fitting size. The load state starts as GAME_LOADING.
 */
package com.talrelin.miya.game.service;

import com.vallebex.paopao.service.game.GameEventType;
import com.vallebex.paopao.service.game.IGameService;
import com.vallebex.paopao.service.game.IGameSession;
import com.vallebex.paopao.service.game.GameWebView;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.MasterProfile;
import com.vallebex.paopao.service.user.session.UserSession;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;

import kotlin.collections.ArraysKt;

import proto.nano.GameExt;

public final class GameRoomState implements IGameSession
{
    private long userId;
    /**
     * Always 1, since no setter changes it.
     */
    private final long fixedId = 1L;
    private long playerId;
    private GameExt.GameInfo gameInfo;
    private String roomTitle = "";
    private GameWebView chairInfo;
    private boolean gameLoaded;
    private GameEventType state;
    private GameExt.GameRoomInfo gameRoom;
    private long roomId;
    private String gameUrl;

    @Override
    public long getRoomId() {
        return this.roomId;
    }

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public String getGameUrl() {
        return this.gameUrl;
    }

    @Override
    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    /**
     * The owner of the room's game session, 0 without one.
     */
    @Override
    public long getOwnerId() {
        return this.gameRoom != null ? this.gameRoom.ownerIdGame : 0L;
    }

    @Override
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public long getUserId() {
        return this.userId;
    }

    @Override
    public long getFixedId() {
        return this.fixedId;
    }

    @Override
    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    @Override
    public long getPlayerId() {
        return this.playerId;
    }

    @Override
    public GameExt.GameInfo getGameInfo() {
        return this.gameInfo;
    }

    @Override
    public void setGameInfo(GameExt.GameInfo gameInfo) {
        // The passed array is sorted in place, so the caller's GameInfo is reordered as well.
        // getNextGameNum depends on this ascending order.
        if (gameInfo != null) {
            int[] gameNumList = gameInfo.gameNumList;
            if (gameNumList != null) {
                ArraysKt.sort(gameNumList);
            }
        }

        this.gameInfo = gameInfo;
    }

    @Override
    public void setRoomName(String roomName) {
        this.roomTitle = roomName;
    }

    @Override
    public GameWebView getGameSession2() {
        return this.chairInfo;
    }

    @Override
    public void setGameSession(GameWebView chairInfo) {
        this.chairInfo = chairInfo;
    }

    @Override
    public void setGameLoaded(boolean gameLoaded) {
        this.gameLoaded = gameLoaded;
    }

    @Override
    public boolean isGameLoaded() {
        return this.gameLoaded;
    }

    @Override
    public GameEventType getLoadState() {
        return this.state;
    }

    @Override
    public void setLoadState(GameEventType state) {
        this.state = state;
    }

    @Override
    public GameExt.GameRoomInfo getGameRoom() {
        return this.gameRoom;
    }

    @Override
    public void setGameRoom(GameExt.GameRoomInfo gameRoom) {
        StringBuilder builder = new StringBuilder().append("gameChairList.size:");
        GameExt.GameChairInfo[] gameChairList;
        Integer chairCount;
        // Logs the chair count, or the text null when the room or its chair list is missing,
        // before storing the room. A null room is stored as given.
        if (gameRoom != null && (gameChairList = gameRoom.gameChairList) != null) {
            chairCount = gameChairList.length;
        } else {
            chairCount = null;
        }
        Logger.log(builder.append(chairCount).toString());
        this.gameRoom = gameRoom;
    }

    @Override
    public boolean isSeated() {
        // Answers from the game service's chair lookup, not from this object's room, so the result
        // follows whatever chairs that service knows.
        return ServiceContainer.getService(IGameService.class).getGameChairInfoByPlayerId(this.playerId) != null;
    }

    @Override
    public boolean isSeatedById(long playerId) {
        return ServiceContainer.getService(IGameService.class).getGameChairInfoByPlayerId(playerId) != null;
    }

    @Override
    public boolean isGameStarted() {
        // Started means the player is seated and the room's gameState is 4. An unseated player
        // always gets false.
        if (this.isSeated()) {
            GameExt.GameRoomInfo room = this.getGameRoom();
            if(room!=null && room.gameState==4)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean isOwner() {
        // Checks ownership for the logged-in user's profile id.
        UserService userService = ServiceContainer.getService(UserService.class);
        UserSession userSession = userService.getUserSession();
        MasterProfile masterProfile = userSession.getMasterProfile();
        long userId = masterProfile.getId();

        return this.isOwnerById(userId);
    }

    @Override
    public boolean isOwnerById(long userId) {
        // Reads the room from the game service's current session, not from this.gameRoom, so on a
        // different instance the answer follows the service's session.
        IGameService gameService = (IGameService)ServiceContainer.getService(IGameService.class);
        IGameSession gameSession = gameService.getGameSession();
        GameExt.GameRoomInfo room = gameSession.getGameRoom();
        // Without a room, ownerID stays null and no user id matches, not even 0.
        Long ownerID = null;
        if (room != null) {
            ownerID = room.ownerIdGame;
        }

        return  ownerID != null && userId == ownerID;
    }

    @Override
    public boolean isReady() {

        GameExt.GameRoomInfo room = this.getGameRoom();
        // Ready when some chair holds this player's id with gameReadyStatus 1. A missing or empty
        // chair list gives false.
        if(room!=null && room.gameChairList!=null&& room.gameChairList.length>0) {
            for(GameExt.GameChairInfo chair:this.getGameRoom().gameChairList){
                if(chair.playerId == this.getPlayerId()&&chair.gameReadyStatus == 1 )
                    return true;
            }
        }
        return false;
    }

    @Override
    public int getPlayerLimit() {

        GameExt.GameRoomInfo gameInfo = this.getGameRoom();
        int currentNum = 0;
        if( gameInfo!=null){
             currentNum = gameInfo.gameChairList!=null?gameInfo.gameChairList.length:0;
        }

        int MinGameNum = this.getMinGameNum();
        int MaxGameNum = this.getMaxGameNum();
        // Example with gameNumList {2,4,6}: 1 chair gives 2, 3 chairs give 4, and 6 or more give
        // 6. Without game info the minimum defaults to 2 and the maximum to 0, so 2 or more chairs
        // then give 0.
        int Limit = MinGameNum;

        // Below the minimum the limit is the minimum; otherwise one more seat, capped at the maximum.
        if(currentNum>=MinGameNum){
            Limit = currentNum<MaxGameNum ? currentNum+1 : MaxGameNum;
        }


        return Limit;
    }

    @Override
    public int getMaxGameNum() {

        GameExt.GameInfo gameInfo = this.getGameInfo();
        return gameInfo!=null&&gameInfo.gameNumList!=null&&gameInfo.gameNumList.length>0?ArraysKt.maxOrThrow( gameInfo.gameNumList):0;
    }

    public int getMinGameNum() {
        GameExt.GameInfo gameInfo = this.getGameInfo();
        // The minimum defaults to 2 when there is no non-empty list, while getMaxGameNum falls
        // back to 0.
        return gameInfo!=null&&gameInfo.gameNumList!=null&&gameInfo.gameNumList.length>0?ArraysKt.minOrThrow( gameInfo.gameNumList):2;
    }

    @Override
    public int getNextGameNum() {

        GameExt.GameInfo gameInfo = this.getGameInfo();
        // Returns the first allowed size at or above the current chair count. With {2,4,6} and 3
        // chairs that is 4; with 7 chairs none fits and 0 is returned.
        if( gameInfo!=null&&gameInfo.gameNumList!=null&&gameInfo.gameNumList.length>0){
            int currentNum = this.getChairCount();
            for(int i:gameInfo.gameNumList){
                if(i>=currentNum) return  i;
            }
        }


        return 0;
    }

    @Override
    public int getChairCount() {

        GameExt.GameRoomInfo room = this.getGameRoom();
        if(room!=null&&room.gameChairList!=null){
            return room.gameChairList.length;
        }
        return 0;


    }

    public GameRoomState()
    {
        this.state = GameEventType.GAME_LOADING;
    }
}
