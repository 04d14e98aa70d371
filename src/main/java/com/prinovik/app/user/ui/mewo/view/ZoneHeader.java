package com.prinovik.app.user.ui.mewo.view;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The zone's pull-to-refresh header: it draws nothing itself (the banner above scales with the
 * pull) and tells its listener of each pull offset and of each refresh.
 */
public class ZoneHeader extends View implements RefreshHeader {
    private OffsetChangeListener listener;

    public interface OffsetChangeListener {
        void onRefresh();

        void onOffsetChanged(int offset);
    }

    public ZoneHeader(Context context) {
        super(context);
    }

    public void setOffsetChangeListener(OffsetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (listener != null) {
            listener.onOffsetChanged(offset);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
