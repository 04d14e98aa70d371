package com.vallebex.paopao.service.room;

import com.vallebex.paopao.service.room.session.RoomSession;

import java.util.HashMap;
import java.util.Map;

import proto.nano.GiftProtoMessages;

/**
 * The players of the room entered as the server last described them (role, chair mic ban); a
 * seated player not asked about yet is taken from the chairs.
 */
public class PlayerMgr {
    private final RoomSession session;
    private final Map<Long, GiftProtoMessages.AdminEntry> players = new HashMap<>();

    PlayerMgr(RoomSession session) {
        this.session = session;
    }

    public synchronized void put(GiftProtoMessages.AdminEntry player) {
        players.put(player.id, player);
    }

    public synchronized GiftProtoMessages.AdminEntry getScenePlayer(long playerId) {
        GiftProtoMessages.AdminEntry player = players.get(playerId);
        return player != null ? player : session.getChairsInfo().getPlayer(playerId);
    }
}
