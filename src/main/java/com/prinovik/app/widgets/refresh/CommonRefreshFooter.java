package com.prinovik.app.widgets.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The app's load-more footer: a line of text.
 */
public class CommonRefreshFooter extends TextView implements RefreshFooter {
    public CommonRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载…");
    }

    /**
     * The app's look (text colours) on or off; returns this footer.
     */
    public CommonRefreshFooter setStyleEnabled(boolean enabled) {
        setTextColor(enabled ? 0xFF999999 : 0xFF000000);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
