/*
 * Turns server push messages about games into app events. register() attaches one
 * BroadcastListener to the connection manager under six command ids, each tied to a message class.
 * The listener checks the concrete message type, logs it and posts a matching event through
 * EventDispatcher. Result, match, chair and room-info broadcasts are wrapped and posted unchanged.
 * A game-id change posts a change event with no payload. A start result posts that same change
 * event only when the start failed and the session's room is not in state 4.
 */
package com.talrelin.miya.game.service;

import com.google.protobuf.nano.MessageNano;
import com.vallebex.paopao.service.game.GameEvents;
import com.vallebex.paopao.service.game.IGameService;
import com.vallebex.paopao.service.game.IGameSession;
import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.connect.ConnectManager;
import com.dalvenix.core.connect.PushListener;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.GameExt;

import java.util.Map;

public final class GameMessageDispatcher
{
    /**
     * Dispatch goes by the message's class, not by cmdId, so the command id is ignored here, and a
     * message of any other class passes through without effect.
     */
    public final class BroadcastListener implements PushListener
    {
        @Override
        public void onMessage(int cmdId, Class<?> clazz, MessageNano message, Map<String, String> responseMap)
        {
            if (message instanceof GameExt.BroadcastGameResult) {
                Logger.log("broadcast received: GameExt.BroadcastGameResult");
                EventDispatcher.post(new GameEvents.GameResultEvent((GameExt.BroadcastGameResult)message));
                return;
            }

            if (message instanceof GameExt.BroadGameMatch) {
                Logger.log("broadcast received: GameExt.BroadGameMatch");
                EventDispatcher.post(new GameEvents.GameMatchEvent((GameExt.BroadGameMatch)message));
                return;
            }

            if (message instanceof GameExt.BroadcastGameChair) {
                Logger.log("broadcast received: GameExt.BroadcastGameChair");
                EventDispatcher.post(new GameEvents.GameChairEvent((GameExt.BroadcastGameChair)message));
                return;
            }

            if (message instanceof GameExt.BroadcastGameRoomInfo) {
                Logger.log("broadcast received: GameExt.BroadcastGameRoomInfo");
                EventDispatcher.post(new GameEvents.GameRoomInfoEvent((GameExt.BroadcastGameRoomInfo)message));
                return;
            }

            if (message instanceof GameExt.BroadGameChangeGameId) {
                Logger.log("broadcast received: GameExt.BroadGameChangeGameId");
                // The broadcast's content is not passed on, so subscribers get a change event
                // whose payload is null.
                EventDispatcher.post(new GameEvents.GameChangeEvent(null));
                return;
            }

            if (message instanceof GameExt.BroadGameStartResult) {
                // Only the start result reads shared state: the room held by the game service's
                // current session decides whether a failed start is acted on.
                IGameService AService = (IGameService)ServiceContainer.getService(IGameService.class);
                IGameSession gameSession = AService.getGameSession();
                GameExt.GameRoomInfo room = gameSession.getGameRoom();
                // With no room in the session, nothing is logged or posted, whatever the start
                // result says.
                if(room!=null){
                    int status = room.gameState;

                    Logger.log("broadcast received: GameExt.BroadGameStartResult --> message.isStartSucceed:" + ((GameExt.BroadGameStartResult)message).isStartSucceed + ",gameStatus:"+status);

                    // Example: isStartSucceed false with gameState 3 posts a change event; false
                    // with gameState 4 (which GameRoomState.isGameStarted treats as started), or
                    // any true result, posts nothing.
                    if (!((GameExt.BroadGameStartResult)message).isStartSucceed && status != 4) {
                        EventDispatcher.post(new GameEvents.GameChangeEvent(null));
                        return;
                    }
                }

            }

        }
    }

    public final void register()
    {
        this.registerListeners();
    }

    private final void registerListeners()
    {
        // One listener instance serves all six registrations, and each call to register() builds
        // and registers a fresh instance.
        BroadcastListener listener = new BroadcastListener();
        ConnectManager.getInstance().register(listener, 110001, GameExt.BroadcastGameResult.class);
        ConnectManager.getInstance().register(listener, 110002, GameExt.BroadGameMatch.class);
        ConnectManager.getInstance().register(listener, 110003, GameExt.BroadcastGameChair.class);
        ConnectManager.getInstance().register(listener, 110004, GameExt.BroadcastGameRoomInfo.class);
        // Command ids do not follow class order here: 110006 carries the game-id change and 110005
        // the start result.
        ConnectManager.getInstance().register(listener, 110006, GameExt.BroadGameChangeGameId.class);
        ConnectManager.getInstance().register(listener, 110005, GameExt.BroadGameStartResult.class);
    }
}
