/*
 * Supplies the pages for the broadcast-friend pager and tracks live pages by position.
 * createFragment maps a tab title to a page by comparing it with three resource strings, and
 * titles that match none get a BroadcastFragment in "activity" mode. Live pages are recorded in
 * instantiateItem and dropped in destroyItem, and getFragmentAt reads from that record.
 */
package com.prinovik.app.hall.friend;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kerry.DensityUtil;
import com.prinovik.app.hall.friend.broadcast.BroadcastFragment;
import com.prinovik.app.hall.friend.gift.GiftTabFragmentFactory;
import com.prinovik.app.modules.hall.R;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.ui.mvp.BaseMvpFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class MakeFriendPagerAdapter extends FragmentPagerAdapter {

    private List<String> tabs;
    private boolean useFragment;
    private String mode;
    /**
     * Weak references let a page be collected while its entry remains; getFragmentAt then returns
     * null.
     */
    private SparseArray<WeakReference<BaseMvpFragment>> fragmentRefs = new SparseArray<>();

    public MakeFriendPagerAdapter(FragmentManager fm, List<String> tabs, boolean useFragment, String mode) {
        super(fm);
        this.tabs = tabs;
        this.useFragment = useFragment;
        this.mode = mode;
    }

    public BaseMvpFragment createFragment(int position) {
        BaseMvpFragment baseFragment = null;
        try {
            String title = tabs.get(position);
            // The jump title leaves the result null, and any exception is reported and also yields
            // null.
            if (DensityUtil.getString(R.string.hall_fragment_all).equals(title)) {
                baseFragment = BroadcastFragment.newInstance("fragment".equals(mode)? "fragment":"activity");
            }else if (DensityUtil.getString(R.string.hall_fragment_jump).equals(title)) {
                // the jump tab has no page
            } else if (DensityUtil.getString(R.string.hall_fragment_gift).equals(title)) {
                // Any mode other than "fragment" selects the activity variant of the gift page.
                baseFragment = "fragment".equals(mode)?
                        (BaseMvpFragment) GiftTabFragmentFactory.create("fragment")
                        : (BaseMvpFragment) GiftTabFragmentFactory.create("activity");
            } else {
                baseFragment = BroadcastFragment.newInstance("activity");
            }
        } catch (Exception e) {
            EventCenter.reportError(e, "getItem: %d", new Object[]{position});
        }
        return baseFragment;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        // Reads the shared list passed in by the fragment, so changes to that list show up in the
        // next count.
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class either reuses an existing fragment or calls getItem, and both paths get
        // recorded for getFragmentAt.
        BaseMvpFragment baseFragment = (BaseMvpFragment) super.instantiateItem(container, position);
        WeakReference<BaseMvpFragment> ref = new WeakReference<>(baseFragment);
        fragmentRefs.put(position, ref);
        return baseFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, obj);
    }

    public BaseMvpFragment getFragmentAt(int position,String mode, boolean useFragment) {
        // Overwrites mode and useFragment before the lookup, so pages created later by
        // createFragment use these values.
        this.mode = mode;
        this.useFragment = useFragment;
        // Returns null for a position that is not instantiated or whose fragment has been
        // collected.
        if(fragmentRefs.get(position) != null){
            return fragmentRefs.get(position).get();
        }
        return null;
    }
}
