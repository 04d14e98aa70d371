/*
 * Asks the friendship controller for fans pages, and for follow or unfollow changes, without
 * waiting for a result. The answers come back as events on the main thread. Those handlers record
 * the page number that was loaded and pass the list, whether more pages remain, load errors and
 * friendship changes on to the attached view.
 */
package com.prinovik.app.im.ui.fans;

import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.vallebex.paopao.service.im.ImService;
import com.vallebex.paopao.service.im.event.ImMessages;
import com.vallebex.paopao.service.im.friendship.IFriendShipCtrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

/**
 * Loads the player's fans page by page through the IM service's friendship controller, and follows
 * or unfollows them.
 */
public class FansPresenter extends BasePresenter<FansView> {
    /**
     * This is the page number of the last list received. It changes only when an answer arrives,
     * not when a request is sent.
     */
    private long page;

    private static IFriendShipCtrl friendShip() {
        return ServiceContainer.get(ImService.class).getFriendShipCtrl();
    }

    public void loadFans() {
        friendShip().requestFansList(1);
    }

    public void loadMoreFans() {
        // This asks for the page after the last one received. For example, once page 2 has arrived
        // this requests page 3, and before any answer it requests page 1.
        friendShip().requestFansList(page + 1);
    }

    /**
     * state: 1 follow back, 2 unfollow.
     */
    public void changeFollowState(long userId, int state) {
        friendShip().modifyFriendShip(userId, state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFansList(ImMessages.FansListEvent event) {
        // The page comes from the response, so a later loadMoreFans follows what the server
        // actually returned.
        page = event.res.pageNo;
        // The view may have detached before the answer arrived, and then the result is dropped,
        // though the page number is still kept.
        if (getView() != null) {
            getView().onFansLoaded(Arrays.asList(event.res.list), page);
            // Loading is finished for good when the server reports no more pages.
            getView().onLoadFinished(!event.res.hasMore);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFansListFail(ImMessages.FansListFailEvent event) {
        if (getView() != null) {
            getView().onLoadError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendShipChange(ImMessages.FriendShipChangeEvent event) {
        if (getView() != null) {
            getView().onDataChanged(event.friend.id);
        }
    }
}
