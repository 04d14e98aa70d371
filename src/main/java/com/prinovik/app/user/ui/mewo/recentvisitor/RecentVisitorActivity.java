/*
 * Hosts MyRecentVisitorFragment, passing its own intent extras on as the fragment's arguments.
 * While it lives, it shows each UserZoneEvents.ShowToast message as a toast.
 */
package com.prinovik.app.user.ui.mewo.recentvisitor;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.vallebex.paopao.service.user.event.UserZoneEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.prinovik.app.modules.user.R;

/**
 * 最近访客: the visitors of the zone whose player the route gives as "userId".
 */
@Route(path = "/user/ui/MeowControl/RecentVisitorActivity")
public class RecentVisitorActivity extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_recent_visitor);
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            MyRecentVisitorFragment fragment = new MyRecentVisitorFragment();
            // The extras carry the "userId" the fragment reads.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.visitor_container, fragment)
                    .commit();
        }
        EventCenter.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, so no toast is raised for a destroyed
        // activity.
        EventCenter.unregister(this);
        super.onDestroy();
    }

    /**
     * The visitor operations' results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowToast(UserZoneEvents.ShowToast event) {
        ToastUtil.show(event.getMsg());
    }
}
