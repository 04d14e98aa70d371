package com.prinovik.app.im.ui.fans;

import java.util.List;

import proto.nano.FriendExt;

/**
 * The fans page as FansPresenter drives it.
 */
public interface FansView {
    /**
     * A page of fans; page 1 replaces the list.
     */
    void onFansLoaded(List<FriendExt.FanInfo> list, long page);

    void onLoadFinished(boolean noMoreData);

    void onLoadError();

    /**
     * The friendship with the player of that id changed.
     */
    void onDataChanged(long id);
}
