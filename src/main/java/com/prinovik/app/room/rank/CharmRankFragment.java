/*
 * Hosts a RoomCharmRankView, inflated from room_charm_fragment, and asks it to refresh each time
 * the fragment becomes visible to the user. It has no presenter and no container view, and it
 * answers false to back handling and to needCacheInMemory.
 */
package com.prinovik.app.room.rank;

import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.common.BaseRoomFragment;
import com.dalvenix.core.ui.mvp.BasePresenter;

public class CharmRankFragment extends BaseRoomFragment {

    private RoomCharmRankView rankView;

    @Override
    public int getContentViewId() {
        return R.layout.room_charm_fragment;
    }

    @Override
    public void findView() {
        rankView = (RoomCharmRankView) findViewById(R.id.roomCharmRankView);
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initBefore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rankView is only set in findView, so a visibility hint that arrives before findView has
        // run is skipped by the null check instead of refreshing.
        if(isVisibleToUser && rankView != null){
            rankView.refreshData();
        }
    }
}
