package com.vallebex.paopao.service.room.info;

import com.vallebex.paopao.service.room.bean.PlayerBean;

import java.util.List;

/**
 * The players picked as the gift panel's receivers (the list the room info holds).
 */
public class UserListInfo {
    private final List<PlayerBean> players;

    public UserListInfo(List<PlayerBean> players) {
        this.players = players;
    }

    public List<PlayerBean> getPlayers() {
        return players;
    }
}
