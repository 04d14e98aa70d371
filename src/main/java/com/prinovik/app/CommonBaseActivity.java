package com.prinovik.app;

import android.view.View;

import com.dalvenix.core.ui.mvp.MVPBaseActivity;

/**
 * Base of the app's screens whose presenter is of any view type (the raw MVPBaseActivity); the
 * view cache members are those that Kotlin screens override.
 */
@SuppressWarnings("rawtypes")
public abstract class CommonBaseActivity extends MVPBaseActivity {

    public void _$_clearFindViewByIdCache() {
    }

    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }
}
