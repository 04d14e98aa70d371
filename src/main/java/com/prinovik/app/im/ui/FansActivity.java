/*
 * Puts a FansFragment over the whole screen and marks it visible to the user straight away.
 */
package com.prinovik.app.im.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.prinovik.app.im.ui.fans.FansFragment;

/**
 * The fans screen: hosts the fans page, shown to the player at once.
 */
@Route(path = "/im/ui/FansActivity")
public class FansActivity extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start, since the fragment manager restores it
        // after recreation. commitNow attaches it synchronously, before its visibility hint is
        // set.
        if (savedInstanceState == null) {
            FansFragment fragment = new FansFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commitNow();
            fragment.setUserVisibleHint(true);
        }
    }
}
