/*
 * Lists the logged-in player's past best friendships. setView builds the list adapter over
 * histories, registers for events and asks the intimate service for the history list. The answer
 * arrives as an IntimateListEvent on the main thread and replaces the adapter's data. Registration
 * lasts until onDestroyView.
 */
package com.prinovik.app.user.ui.mewo.fragment;


import android.widget.ListView;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.baseview.BaseFragment;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.user.ui.mewo.bestFriendHistory.BestFriendHistoryAdapter;
import com.vallebex.paopao.service.intimate.IIntimateService;
import com.vallebex.paopao.service.intimate.IntimateEvents;
import com.vallebex.paopao.service.user.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

import proto.nano.IntimateProto;

/**
 * 回忆: the player's ended best friendships, from the server.
 */
public class BestFriendMemoryFragment extends BaseFragment {
    /**
     * Handed to the adapter at construction; later updates go through adapter.setData.
     */
    private final ArrayList<IntimateProto.IntimateHistory> histories = new ArrayList<>();
    private BestFriendHistoryAdapter adapter;

    private long myId() {
        return ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId();
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_fragment_best_friend_memory;
    }

    @Override
    public void setView() {
        ListView list = findViewById(R.id.best_friend_history_list);
        adapter = new BestFriendHistoryAdapter(getContext(), R.layout.user_best_friend_history_item, histories);
        list.setAdapter(adapter);
        // Registered before the query, so a result delivered during the query call still reaches
        // onHistories.
        EventCenter.register(this);
        // The true flag pairs with the event.history check in onHistories; MyBestFriendFragment
        // queries the same service with false.
        ServiceContainer.get(IIntimateService.class).queryIntimates(myId(), true);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so no later event touches a dropped list.
        EventCenter.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistories(IntimateEvents.IntimateListEvent event) {
        // Skips replies for current friends (history false), replies for other players and any
        // reply that arrives before setView made the adapter.
        if (event.history && event.playerId == myId() && adapter != null) {
            adapter.setData(Arrays.asList(event.histories));
        }
    }
}
