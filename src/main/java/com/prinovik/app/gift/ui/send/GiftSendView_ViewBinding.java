/*
 * Wires GiftSendView's receiver label, receiver row, arrow, send button, quantity text, quantity
 * row and buy button from the inflated layout, and routes clicks on the four clickable views to
 * their handlers. Every lookup is required, so a layout missing any of these ids fails during
 * construction. The four clickable views are kept so unbind can detach their listeners after
 * clearing the target's fields.
 */
package com.prinovik.app.gift.ui.send;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.app.gift.R;
import com.prinovik.app.widgets.button.GradientButton;

public class GiftSendView_ViewBinding implements Unbinder {
    private GiftSendView target;
    /**
     * Kept only so unbind can remove the listeners; the target's fields are cleared separately.
     */
    private View llSendToView;
    private View btnSendView;
    private View llGiftNumView;
    private View btnBuyView;

    public GiftSendView_ViewBinding(GiftSendView target, View source) {
        this.target = target;
        // 送给
        target.mTvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mTvReceiverName'", TextView.class);
        View black5View = Utils.findRequiredView(source, R.id.ll_send_to, "field 'mLlSendTo' and method 'onLlSendToClicked'");
        target.mLlSendTo = Utils.castView(black5View, R.id.ll_send_to, "field 'mLlSendTo'", RelativeLayout.class);
        llSendToView = black5View;
        // DebouncingOnClickListener drops rapid repeat clicks before onLlSendToClicked's own
        // repeat filter sees them.
        black5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlSendToClicked();
            }
        });
        // Not clickable, so it is only looked up and cast; GiftSendView changes its drawable and
        // visibility.
        target.mGiftRightArrow = Utils.findRequiredViewAsType(source, R.id.gift_right_arrow, "field 'mGiftRightArrow'", ImageView.class);
        // 赠送礼物
        View mBackButton = Utils.findRequiredView(source, R.id.btn_Send, "field 'mBtnSend' and method 'onBtnSendClicked'");
        // castView fails if btn_Send is not a Button.
        target.mBtnSend = Utils.castView(mBackButton, R.id.btn_Send, "field 'mBtnSend'", Button.class);
        btnSendView = mBackButton;
        mBackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSendClicked();
            }
        });
        // 赠送数量
        target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'mTvGiftNum'", TextView.class);

        // 数量下拉
        View black6View = Utils.findRequiredView(source, R.id.ll_gift_num, "field 'mLlGiftNum' and method 'onGiftNumClicked'");
        // The quantity row is also the anchor the view uses to show its number popup.
        target.mLlGiftNum = Utils.castView(black6View, R.id.ll_gift_num, "field 'mLlGiftNum'", LinearLayout.class);
        llGiftNumView = black6View;
        black6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGiftNumClicked();
            }
        });

        // 购买按钮
        View black7View = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onBuyClicked'");
        // Cast to the app's GradientButton, so the layout must use that class for btn_buy.
        target.mBtnBuy = Utils.castView(black7View, R.id.btn_buy, "field 'mBtnBuy'", GradientButton.class);
        btnBuyView = black7View;
        black7View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GiftSendView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is nulled first, so a second unbind call throws rather than repeating the
        // cleanup.
        this.target = null;
        target.mTvReceiverName = null;
        target.mLlSendTo = null;
        target.mGiftRightArrow = null;
        target.mBtnSend = null;
        target.mTvGiftNum = null;
        target.mLlGiftNum = null;
        target.mBtnBuy = null;
        // Removing each listener drops the references from the layout views back to the target.
        llSendToView.setOnClickListener(null);
        llSendToView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        llGiftNumView.setOnClickListener(null);
        llGiftNumView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
    }
}
