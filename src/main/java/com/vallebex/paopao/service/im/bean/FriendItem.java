/*
 * Immutable player entry of a friendship list, built from a bare id and name or copied from a
 * server friend record.
 */
package com.vallebex.paopao.service.im.bean;

import proto.nano.FriendExt;

/**
 * A player of a friendship list.
 */
public class FriendItem {
    private final long id;
    private final String name;
    private final int type;
    private final boolean online;

    /**
     * When only the id and name are known, the type defaults to 0 and online to false.
     */
    public FriendItem(long id, String name) {
        this.id = id;
        this.name = name;
        this.type = 0;
        this.online = false;
    }

    /**
     * Copies the fields once, so later changes to the friend record do not show here.
     */
    public FriendItem(FriendExt.Friend friend) {
        id = friend.id;
        name = friend.name;
        type = friend.type;
        online = friend.online;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isOnline() {
        return online;
    }
}
