/*
 * Binds GiftPropertyView's gold text and gold row from the inflated layout and routes debounced
 * clicks on the row to onMLlGoChargeClicked. Unbind clears those references and the listener.
 */
package com.prinovik.app.gift.ui.property;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.app.gift.R;

public class GiftPropertyView_ViewBinding implements Unbinder {
    private GiftPropertyView target;
    private View llGoldsView;

    public GiftPropertyView_ViewBinding(GiftPropertyView target, View source) {
        this.target = target;
        // 金币
        target.mTvGiftGolds = Utils.findRequiredViewAsType(source, R.id.tv_gift_golds, "field 'mTvGiftGolds'", TextView.class);
        // A required lookup: a layout without ll_golds fails here, with a description naming the
        // field and the method.
        View black5View = Utils.findRequiredView(source, R.id.ll_golds, "field 'mLlGolds' and method 'onMLlGoChargeClicked'");
        target.mLlGolds = Utils.castView(black5View, R.id.ll_golds, "field 'mLlGolds'", LinearLayout.class);
        llGoldsView = black5View;
        black5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlGoChargeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing, because the first one nulls
        // target.
        GiftPropertyView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvGiftGolds = null;
        target.mLlGolds = null;
        // Detaching the listener drops the last reference from the row back to the view.
        llGoldsView.setOnClickListener(null);
        llGoldsView = null;
    }
}
