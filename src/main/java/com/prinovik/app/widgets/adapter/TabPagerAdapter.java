package com.prinovik.app.widgets.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvenix.core.ui.baseview.BaseFragment;

/**
 * The pages of a tab pager: a subclass gives each page's fragment by overriding getItem, or
 * createFragment, and the count.
 */
public abstract class TabPagerAdapter extends FragmentStatePagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    @androidx.annotation.Nullable
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public BaseFragment createFragment(int position) {
        return null;
    }
}
