package com.prinovik.app.hall.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import proto.nano.HallPageProto;

/**
 * A make-friend broadcast as the hall's broadcast cards show it: who sent it, what it says and
 * until when it is shown. Its type is one of HallCardBCFriend's.
 */
public class HallBroadCastFriend {
    private long recordId;
    private long playerId;
    private long roomId;
    private String name;
    private String icon;
    private String content;
    private int type;
    private long endTime;

    public static HallBroadCastFriend convert(HallPageProto.BcFriend data) {
        HallBroadCastFriend friend = new HallBroadCastFriend();
        friend.recordId = data.recordId;
        friend.playerId = data.playerId;
        friend.roomId = data.roomId;
        friend.name = data.name;
        friend.icon = data.icon;
        friend.content = data.content;
        friend.type = data.type;
        friend.endTime = data.endTime;
        return friend;
    }

    /**
     * A new list (which the caller may change) of the broadcasts, in their order.
     */
    public static List<HallBroadCastFriend> toList(List<HallPageProto.BcFriend> list) {
        List<HallBroadCastFriend> friends = new ArrayList<>();
        if (list != null) {
            for (HallPageProto.BcFriend data : list) {
                friends.add(convert(data));
            }
        }
        return friends;
    }

    /**
     * The head friend of the list, or null when it has none.
     */
    public static HallBroadCastFriend getHeadBcFriend(List<HallBroadCastFriend> list) {
        for (HallBroadCastFriend friend : list) {
            if (friend.type == HallCardBCFriend.BcFriendTypeHead) {
                return friend;
            }
        }
        return null;
    }

    /**
     * Makes data the list's one head friend: an earlier head friend is dropped.
     */
    public static void setHeadBcFriend(List<HallPageProto.BcFriend> list, HallPageProto.BcFriend data) {
        Iterator<HallPageProto.BcFriend> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().type == HallCardBCFriend.BcFriendTypeHead) {
                it.remove();
            }
        }
        list.add(0, data);
    }

    public long getRecordId() {
        return recordId;
    }

    public long getPlayerId() {
        return playerId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    /**
     * When (ms since the epoch) the broadcast stops being shown.
     */
    public long getEndTime() {
        return endTime;
    }
}
