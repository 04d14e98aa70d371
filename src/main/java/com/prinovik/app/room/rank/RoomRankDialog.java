/*
 * Shows two rank fragments in a ViewPager inside a dialog, with two tab views that switch pages
 * when tapped.
 */
package com.prinovik.app.room.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prinovik.app.modules.room.R;

/**
 * The room's rank pages, opened by the toolbar's rank icon (ShowRankEvent): the charm page and
 * the prestige page, one tab each; a page loads when it is shown.
 */
public class RoomRankDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_rank_dialog, container, false);
        final ViewPager pager = view.findViewById(R.id.room_rank_pager);
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager call setUserVisibleHint on its fragments
        // as pages change. The child fragment manager ties the pages to this dialog.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the charm page and any other position the prestige page. getItem
                // runs only when the pager has no fragment for that position yet.
                return position == 0 ? new CharmRankFragment() : new PrestigeRankFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The tab indexes match getItem's positions.
        view.findViewById(R.id.room_rank_tab_charm).setOnClickListener(v -> pager.setCurrentItem(0));
        view.findViewById(R.id.room_rank_tab_prestige).setOnClickListener(v -> pager.setCurrentItem(1));
        return view;
    }
}
