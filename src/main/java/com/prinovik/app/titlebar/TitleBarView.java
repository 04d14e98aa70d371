/*
 * Title bar view that inflates its own layout into itself and forwards taps on the back image to
 * whichever OnBackClickListener is set at the time of the tap. Title text and child lookups go
 * through a lazily built id-to-view cache.
 */
package com.prinovik.app.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinovik.app.R;
import com.dalvenix.core.ui.baseview.BaseViewGroup;

import java.util.HashMap;

/**
 * 标题布局
 */
public final class TitleBarView extends BaseViewGroup implements TitleBar {

    @Override
    public View asView() {
        return (View) this;
    }

    @Override
    public void setOnBackBtnClickListener(OnBackClickListener onBackClick) {
        this.backListener = onBackClick;
    }

    @Override
    public void setTitleText(String title) {
        // Null or empty text is ignored, so the previous title stays.
        if (null != ((TextView) this.findCachedViewById(R.id.tvTitle)) && !TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) this.findCachedViewById(R.id.tvTitle);
            titleView.setText(title);
        }

    }

    @Override
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            // A missing id caches null, and later calls retry findViewById because a null entry
            // counts as a miss.
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    public static final OnBackClickListener getBackListener(TitleBarView $this) {
        return $this.backListener;
    }

    public TitleBarView(Context context) {
        this(context, (AttributeSet) null);
    }

    public TitleBarView(Context context, AttributeSet tr) {
        this(context, tr, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the layout's children this view's children, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_base_title_bar, this, true);
        ImageView ivBackBtn = (ImageView) this.findCachedViewById(R.id.ivBackBtn);
        if (null != ivBackBtn) {
            ((ImageView) ivBackBtn).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // The listener is read at tap time, so one set after construction, as
                    // BaseTitleBarFragment does, still receives the tap.
                    OnBackClickListener listener = getBackListener(TitleBarView.this);
                    if (listener != null) {
                        listener.onBackClicked();
                    }

                }
            });
        }
    }

    private HashMap viewCache;
    private OnBackClickListener backListener;
}
