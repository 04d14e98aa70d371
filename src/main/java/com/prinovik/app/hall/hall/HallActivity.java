package com.prinovik.app.hall.hall;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.prinovik.app.hall.hall.yule.home.HallHomeFragment;
import com.prinovik.app.modules.hall.R;

/**
 * 大厅: the screen after login, showing the hall home page.
 */
@Route(path = "/hall/HallActivity")
public class HallActivity extends SupportActivity {
    /**
     * The hall page shown: the entertainment hall, whose toolbar opens the ranks.
     */
    static final int HALL_PAGE_ID = 3;
    static final int HALL_HOME_TYPE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hall_activity_hall);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hall_container, HallHomeFragment.newInstance(HALL_PAGE_ID, HALL_HOME_TYPE))
                    .commit();
        }
    }
}
