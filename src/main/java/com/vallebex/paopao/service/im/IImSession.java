package com.vallebex.paopao.service.im;

import com.vallebex.paopao.service.im.bean.FriendItem;
import com.vallebex.paopao.service.im.imElem.BroadcastGreet;

import java.util.Map;
import java.util.Set;

/**
 * The IM service's state: the ids of the player's friends, the players followed, the blacklist and
 * the greetings that came with broadcasts.
 */
public interface IImSession {
    Set<Long> getFriendIds();

    Map<Long, FriendItem> getFollowMap();

    Map<Long, FriendItem> getBlackList();

    void addBroadcastGreet(BroadcastGreet greet);
}
