package com.prinovik.app.widgets.refresh;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh header, optionally with the time of the last refresh.
 */
public class CustomHeader extends TextView implements RefreshHeader {
    private boolean showTime;

    public CustomHeader(Context context) {
        super(context);
    }

    public CustomHeader setShowTime(boolean showTime) {
        this.showTime = showTime;
        return this;
    }
}
