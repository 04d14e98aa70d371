package com.prinovik.app.widgets.refresh;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh header: a line of text.
 */
public class RefreshHeaderView extends TextView implements RefreshHeader {
    public RefreshHeaderView(Context context) {
        super(context);
        setText("下拉刷新");
    }
}
