package com.prinovik.app.widgets.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's pull-to-refresh header: a line of text that says it is refreshing.
 */
public class CommonRefreshHeader extends TextView implements RefreshHeader {
    public CommonRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * The app's look (text colours) on or off; returns this header.
     */
    public CommonRefreshHeader setStyleEnabled(boolean enabled) {
        setTextColor(enabled ? 0xFF999999 : 0xFF000000);
        return this;
    }

    /**
     * Light text for dark screens, or dark text for light ones; returns this header.
     */
    public CommonRefreshHeader setDarkStyle(boolean dark) {
        setTextColor(dark ? 0xFFEEEEEE : 0xFF333333);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        setText(percent >= 1f ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        setText("正在刷新…");
    }
}
