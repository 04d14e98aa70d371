package com.vallebex.paopao.service.room.session;

import com.vallebex.paopao.service.room.RoomService3;
import com.vallebex.paopao.service.room.info.ChairsInfo;
import com.vallebex.paopao.service.room.info.UserListInfo;

import proto.nano.RoomProto;

/**
 * The room the player is in: the room's info, the player's own role in it (master info), the
 * chairs and the talk list. Filled when entering succeeds, emptied when leaving.
 */
public class RoomSession implements RoomService3 {
    private final RoomInfo roomInfo = new RoomInfo();
    private final MasterInfo masterInfo = new MasterInfo();
    private final ChairsInfo chairsInfo = new ChairsInfo();
    private final TalkInfo talkInfo = new TalkInfo();
    private final IntimateBgInfo intimateBgInfo = new IntimateBgInfo();
    private final UserCache userCache = new UserCache();
    private final AdminList adminList = new AdminList(userCache);
    private final OwnerInfo ownerInfo = new OwnerInfo();
    private final UserListInfo userListInfo = new UserListInfo(roomInfo.getPlayers());

    /**
     * The room's players (the user part keeps them).
     */
    @Override
    public UserCache getUserCache() {
        return userCache;
    }

    @Override
    public AdminList getAdminList() {
        return adminList;
    }

    @Override
    public OwnerInfo getOwnerInfo() {
        return ownerInfo;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public MasterInfo getMasterInfo() {
        return masterInfo;
    }

    /**
     * The player's own info in the room (the master info).
     */
    @Override
    public MasterInfo getMyInfo() {
        return masterInfo;
    }

    /**
     * The room's info under the name the room's parts use.
     */
    @Override
    public RoomInfo getRoomBaseInfo() {
        return roomInfo;
    }

    /**
     * The state of being in the room (whether this was a re-enter).
     */
    public RoomInfo getRoomState() {
        return roomInfo;
    }

    public ChairsInfo getChairsInfo() {
        return chairsInfo;
    }

    public RoomOwner getRoomOwner() {
        return roomInfo;
    }

    public UserListInfo getUserListInfo() {
        return userListInfo;
    }

    /**
     * The owner's intimate backgrounds (RoomSettingCtrl.queryIntimateImages).
     */
    public IntimateBgInfo getIntimateBgInfo() {
        return intimateBgInfo;
    }

    public TalkInfo getTalkInfo() {
        return talkInfo;
    }

    /**
     * Takes the server's answer to entering a room; myId is the logged-in player.
     */
    public void onEnter(RoomProto.EnterRoomRes res, long myId) {
        roomInfo.update(res);
        masterInfo.update(myId, res.adminType, res.ownerId == myId);
        chairsInfo.setChairs(res.chairs);
        talkInfo.clear();
        userCache.clear();
        userListInfo.getPlayers().clear();
    }

    public void reset() {
        roomInfo.update(new RoomProto.EnterRoomRes());
        masterInfo.update(0L, 0, false);
        chairsInfo.setChairs(new RoomProto.ChairInfo[0]);
        talkInfo.clear();
        userCache.clear();
    }
}
