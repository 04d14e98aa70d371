package com.vallebex.paopao.service.room;

import com.vallebex.paopao.service.room.session.AdminList;
import com.vallebex.paopao.service.room.session.MasterInfo;
import com.vallebex.paopao.service.room.session.OwnerInfo;
import com.vallebex.paopao.service.room.session.RoomInfo;
import com.vallebex.paopao.service.room.session.UserCache;

/**
 * The room's state as the room service's user part keeps it in step: the room's players, the
 * admins among them, the player's own info, the owner and the room's info (RoomSession).
 */
public interface RoomService3 {
    UserCache getUserCache();

    AdminList getAdminList();

    MasterInfo getMyInfo();

    OwnerInfo getOwnerInfo();

    RoomInfo getRoomBaseInfo();

    RoomInfo getRoomInfo();
}
