package com.prinovik.app.widgets.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh header: a spinner, light on dark screens or dark on light ones.
 */
public class CommonRefreshHeader extends ProgressBar implements RefreshHeader {

    public CommonRefreshHeader(Context context) {
        super(context);
    }

    public CommonRefreshHeader setDarkStyle(boolean dark) {
        getIndeterminateDrawable().setTint(dark ? Color.DKGRAY : Color.WHITE);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
