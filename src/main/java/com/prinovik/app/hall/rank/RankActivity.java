/*
 * Shows the rank screen's layout and puts a RankPkFragment into its rank_container.
 */
package com.prinovik.app.hall.rank;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.prinovik.app.hall.rank.pk.RankPkFragment;
import com.prinovik.app.modules.hall.R;

/**
 * The rank screen: hosts the PK rank page.
 */
@Route(path = "/hall/RankActivity")
public class RankActivity extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hall_activity_rank);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it and adding it again would stack a second copy; commitNow attaches it
        // before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rank_container, new RankPkFragment())
                    .commitNow();
        }
    }
}
