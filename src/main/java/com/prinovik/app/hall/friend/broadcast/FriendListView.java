/*
 * Callbacks a hall friend list screen implements to show broadcast lists, tags, gift headlines, a
 * refresh, a deleted friend and a home page request.
 */
package com.prinovik.app.hall.friend.broadcast;

import com.prinovik.serviceapi.hall.bean.GetBroadcastListBean;

import proto.nano.GiftProtoMessages;

import java.util.List;

public interface FriendListView {
    void showBroadcastList(GetBroadcastListBean bean);

    void showTags(List<String> tags);

    void refresh();

    void showGift(GiftProtoMessages.GetHeadlineRes message);

    void onFriendDeleted(long friendId);

    void openUserHome(long userId);
}
