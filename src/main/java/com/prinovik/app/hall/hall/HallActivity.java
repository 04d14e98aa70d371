package com.prinovik.app.hall.hall;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.prinovik.app.hall.hall.yule.home.HallHomeFragment;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.user.ui.UserInfoFragment;

/**
 * 大厅: the screen after login. It holds two pages, the hall home page and the me page, and the
 * two tabs at its bottom switch between them.
 */
@Route(path = "/hall/HallActivity")
public class HallActivity extends SupportActivity {
    /**
     * The hall page shown: the entertainment hall, whose toolbar opens the ranks.
     */
    static final int HALL_PAGE_ID = 3;
    static final int HALL_HOME_TYPE = 1;
    private static final String TAG_HOME = "hall_home";
    private static final String TAG_ME = "hall_me";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hall_activity_hall);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hall_container, HallHomeFragment.newInstance(HALL_PAGE_ID, HALL_HOME_TYPE), TAG_HOME)
                    .commit();
        }
        findViewById(R.id.hall_tab_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(TAG_HOME);
            }
        });
        findViewById(R.id.hall_tab_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(TAG_ME);
            }
        });
    }

    /**
     * Shows the page with this tag (the me page is created the first time) and hides the other.
     */
    private void showPage(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag(TAG_HOME);
        Fragment me = fm.findFragmentByTag(TAG_ME);
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        if (TAG_ME.equals(tag)) {
            if (me == null) {
                ft.add(R.id.hall_container, new UserInfoFragment(), TAG_ME);
            } else {
                ft.show(me);
            }
            if (home != null) {
                ft.hide(home);
            }
        } else {
            if (home != null) {
                ft.show(home);
            }
            if (me != null) {
                ft.hide(me);
            }
        }
        ft.commit();
    }
}
