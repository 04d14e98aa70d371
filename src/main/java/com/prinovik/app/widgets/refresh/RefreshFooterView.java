package com.prinovik.app.widgets.refresh;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The app's load-more footer: a line of text.
 */
public class RefreshFooterView extends TextView implements RefreshFooter {
    public RefreshFooterView(Context context) {
        super(context);
        setText("上拉加载更多");
    }
}
