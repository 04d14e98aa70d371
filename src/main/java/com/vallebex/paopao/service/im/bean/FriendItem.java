package com.vallebex.paopao.service.im.bean;

/**
 * A player in one of the friend lists: id and name.
 */
public class FriendItem {
    private final long id;
    private final String name;

    public FriendItem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
