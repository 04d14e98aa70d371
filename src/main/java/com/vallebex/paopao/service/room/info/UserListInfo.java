package com.vallebex.paopao.service.room.info;

import com.vallebex.paopao.service.room.bean.PlayerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's user list: the players of the room entered that the room's parts have listed.
 */
public class UserListInfo {
    private final List<PlayerBean> players = new ArrayList<>();

    public List<PlayerBean> getPlayers() {
        return players;
    }
}
