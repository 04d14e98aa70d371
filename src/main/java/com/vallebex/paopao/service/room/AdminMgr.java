package com.vallebex.paopao.service.room;

import com.vallebex.paopao.service.room.session.RoomSession;

import proto.nano.GiftProtoMessages;
import proto.nano.RoomProto;

/**
 * The players of the room entered, as entries (id, name, icon, role, levels, first visit).
 */
public class AdminMgr {
    private final RoomSession session;

    AdminMgr(RoomSession session) {
        this.session = session;
    }

    /**
     * The player's entry, or null when the player is not among the room's players known.
     */
    public GiftProtoMessages.AdminEntry getAdminEntry(long playerId) {
        RoomProto.RoomPlayer player = session.getUserCache().getOnlinePlayer(playerId);
        if (player == null) {
            player = session.getUserCache().getPlayerInfo(playerId);
        }
        if (player == null) {
            return null;
        }
        GiftProtoMessages.AdminEntry entry = new GiftProtoMessages.AdminEntry();
        entry.id = player.id;
        entry.roomId = session.getRoomInfo().getRoomId();
        entry.name = player.name;
        entry.icon = player.icon;
        entry.adminType = player.adminType;
        entry.wealthLevel = player.wealthLevel;
        entry.charmLevel = player.charmLevel;
        entry.effect = player.effect;
        entry.isNew = player.isNew;
        return entry;
    }
}
