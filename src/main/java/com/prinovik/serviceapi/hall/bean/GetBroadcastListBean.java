/*
 * Converts a server BroadcastList once, in the constructor: status and time are copied, and each
 * Broadcast becomes a BroadcastmakeFriendBean in list order.
 */
package com.prinovik.serviceapi.hall.bean;

import java.util.ArrayList;
import java.util.List;

import proto.nano.GiftProtoMessages;

/**
 * Broadcasts from the server: status 0 says the player may broadcast again in time seconds.
 */
public class GetBroadcastListBean {
    private final int status;
    private final int time;
    private final List<BroadcastmakeFriendBean> broadcastMakeFriend = new ArrayList<>();

    public GetBroadcastListBean(GiftProtoMessages.BroadcastList list) {
        status = list.status;
        time = list.time;
        for (GiftProtoMessages.Broadcast b : list.list) {
            broadcastMakeFriend.add(BroadcastmakeFriendBean.from(b));
        }
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this bean.
     */
    public List<BroadcastmakeFriendBean> getBroadcastMakeFriend() {
        return broadcastMakeFriend;
    }
}
