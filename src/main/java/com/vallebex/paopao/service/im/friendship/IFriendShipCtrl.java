package com.vallebex.paopao.service.im.friendship;

import com.vallebex.paopao.service.im.callback.GreetReplyCallback;
import com.vallebex.paopao.service.im.callback.ResultCallback;

/**
 * The friendship part of the IM service: friends, follows, fans, the blacklist and greetings at
 * the server; results come as ImMessages events or through the callbacks.
 */
public interface IFriendShipCtrl {
    void start();

    boolean isFriend(long id);

    boolean isFollowed(long id);

    void sendGreetReply(int id, String content, GreetReplyCallback callback);

    void requestGreetInfo();

    void queryGreetContentList();

    void requestFriendInfo(int playerId, ResultCallback callback);

    void sendGreetText(String content, ResultCallback callback);

    void requestPlayerStatus(long playerId, ResultCallback callback);

    /**
     * oper: 1 follow, 2 unfollow, 3 block, 4 unblock.
     */
    void modifyFriendShip(long id, int oper);

    void modifyFriendShipWithReport(long id, int oper, String reportFrom, String reportTo);

    /**
     * type: -1 blacklist, 1 followed, 2 friends.
     */
    void querySocialList(int type, int pageNo);

    void operateFriends(long[] users, int oper);

    void searchFriend(int searchType, int option, String keyword);

    void requestFansList(long pageNo);

    void loadFriendIds();
}
