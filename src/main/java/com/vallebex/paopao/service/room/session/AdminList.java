/*
 * Builds the admin list on demand from UserCache's online players and keeps no state of its own;
 * each lookup by id rebuilds it, and role changes are written back to the cache, so the next call
 * shows them.
 */
package com.vallebex.paopao.service.room.session;

import java.util.ArrayList;
import java.util.List;

import proto.nano.RoomProto;

/**
 * The room's admins: the online players with an admin role (15 and up), in the user list's order.
 */
public class AdminList {
    private final UserCache users;

    AdminList(UserCache users) {
        this.users = users;
    }

    public List<RoomProto.RoomPlayer> getAdmins() {
        List<RoomProto.RoomPlayer> admins = new ArrayList<>();
        for (RoomProto.RoomPlayer player : users.getOnlinePlayers()) {
            // ROLE_ADMIN is 15, so owners (40) and super admins (20) pass as well, while a player
            // with adminType 0 or 10 is left out.
            if (player.adminType >= MasterInfo.ROLE_ADMIN) {
                admins.add(player);
            }
        }
        return admins;
    }

    public RoomProto.RoomPlayer getAdmin(long playerId) {
        int index = indexOf(playerId);
        return index < 0 ? null : getAdmins().get(index);
    }

    public int indexOf(long playerId) {
        List<RoomProto.RoomPlayer> admins = getAdmins();
        for (int i = 0; i < admins.size(); i++) {
            if (admins.get(i).id == playerId) {
                return i;
            }
        }
        return -1;
    }

    public void setAdminType(long playerId, int adminType) {
        users.setAdminType(playerId, adminType);
    }
}
