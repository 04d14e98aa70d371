/*
 * Shows one card for each current best friend of the logged-in player. setView registers and
 * queries the intimate service with history false, and onIntimates rebuilds the container from the
 * reply. A dismissal event sends the query again, so the cards follow it. Replies that arrive
 * while the container is unset are ignored.
 */
package com.prinovik.app.user.ui.mewo.fragment;

import android.widget.LinearLayout;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.baseview.BaseFragment;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.user.ui.mewo.view.BestFriendDetailView;
import com.vallebex.paopao.service.intimate.IIntimateService;
import com.vallebex.paopao.service.intimate.IntimateEvents;
import com.vallebex.paopao.service.user.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import proto.nano.IntimateProto;

/**
 * 我的挚友: a card for each of the player's best friends, from the server.
 */
public class MyBestFriendFragment extends BaseFragment {
    private LinearLayout list;

    private long myId() {
        return ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId();
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_fragment_best_friend_list;
    }

    @Override
    public void findView() {
        list = findViewById(R.id.best_friend_list);
    }

    @Override
    public void setView() {
        EventCenter.register(this);
        ServiceContainer.get(IIntimateService.class).queryIntimates(myId(), false);
    }

    @Override
    public void onDestroyView() {
        // Unregisters first, so no reply adds cards to a view being destroyed.
        EventCenter.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimates(IntimateEvents.IntimateListEvent event) {
        // Ignores history replies, which BestFriendMemoryFragment takes, as well as other players'
        // lists and any reply before findView set the container.
        if (event.history || event.playerId != myId() || list == null) {
            return;
        }
        // Clears the old cards first, so a repeated reply, for example after a dismissal, does not
        // add duplicates.
        list.removeAllViews();
        for (IntimateProto.IntimateFriend friend : event.friends) {
            // A new card is built for each friend; none are reused between replies.
            BestFriendDetailView card = new BestFriendDetailView(getContext());
            card.setViewType(1);
            card.setView(friend);
            list.addView(card);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissed(IntimateEvents.IntimateDismissedEvent event) {
        // Refetches the whole list rather than removing one card; the reply goes through
        // onIntimates again.
        ServiceContainer.get(IIntimateService.class).queryIntimates(myId(), false);
    }
}
