/*
 * Activity that only sets the activity_id_num layout. It creates no presenter, and its view hooks
 * are empty, so nothing is bound or listened to.
 */
package com.prinovik.app.user.ui.goodaccount;

import com.prinovik.app.modules.user.R;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;

public class NiceIdActivity extends MVPBaseActivity{
    @Override
    protected int getContentViewId() {
        return R.layout.activity_id_num;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {

    }
}
