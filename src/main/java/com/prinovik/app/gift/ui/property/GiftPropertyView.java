/*
 * Shows the user's gold balance in the gift panel and starts the recharge flow. The count is
 * seeded from the user session in initView and then kept current by GiftPropertyPresenter, which
 * calls back through GiftPropertyMvpView. A sticky first-charge event switches the recharge label
 * and the flag that is passed on to RoomService.toCharge. Tapping the recharge text starts
 * charging with amount 0, a quick-recharge event starts it with the event's amount, and tapping
 * the gold row goes to the money page.
 */
package com.prinovik.app.gift.ui.property;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallebex.paopao.service.money.MoneyService;
import com.vallebex.paopao.service.report.ReportService2;
import com.vallebex.paopao.service.user.UserService;
import com.prinovik.app.gift.R;
import com.prinovik.app.gift.view.GoldChargeDialog;
import com.prinovik.app.room.api.RoomEvents;
import com.prinovik.app.room.api.RoomService;
import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.baseview.ViewUtils;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MvpBaseView;
import com.dalvenix.core.util.RepeatClickFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class GiftPropertyView extends MvpBaseView
        implements GiftPropertyMvpView {
    private String tag = "GiftPropertyView";
    @BindView(R.id.ll_golds)
    LinearLayout mLlGolds;
    @BindView(R.id.tv_gift_golds)
    TextView mTvGiftGolds;
    private TextView goRechargeText;
    private RepeatClickFilter clickFilter;
    private GoldChargeDialog chargeDialog;
    /**
     * Stays false until a FirstChargeEvent arrives; chargeGold reads it each time charging starts.
     */
    private boolean firstCharge = false;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public GiftPropertyView(Context context) {
        super(context);
    }

    public GiftPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftPropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    protected GiftPropertyPresenter newPresenter() {
        return new GiftPropertyPresenter();
    }

    /**
     * Must run before setListener, which attaches a click handler to goRechargeText.
     */
    @Override
    protected void findView() {
        goRechargeText = findViewById(R.id.tv_goRecharge);
    }

    @Override
    protected void initView() {
        // Binding comes first: setGoldCount writes to mTvGiftGolds, which is null until bind runs.
        ButterKnife.bind(this);
        clickFilter = new RepeatClickFilter();
        // The initial value comes from the session so the label is filled before any
        // GoldChangeEvent arrives.
        setGoldCount(ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getGold());
    }

    @Override
    protected void setListener() {
        goRechargeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes amount 0, whereas a quick-recharge event passes its own amount through
                // showChargeAmount.
                chargeGold(0);
                ReportService2.ReportEvents.reportRechargeClick();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_display_property_view_layout;
    }

    /**
     * No id is given here; GiftPropertyView_ViewBinding attaches this handler to the ll_golds row.
     */
    @OnClick
    public void onMLlGoChargeClicked() {
        ServiceContainer.get(MoneyService.class).toMyMoneyPage();
    }

    private void chargeGold(long amount) {
        // A fresh balance from the session, not the last value shown on screen.
        long gold = ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getGold();
        // The first callback posts ShowChargeEvent when invoked; the second ignores its argument
        // and returns 0.
        ServiceContainer.get(RoomService.class)
                .toCharge(ViewUtils.findActivityOrNull(this), gold, amount, firstCharge, true, 0, new Function0() {
                    @Override
                    public Object invoke() {
                        EventDispatcher.post(new RoomEvents.ShowChargeEvent());
                        return 0;
                    }
                }, new Function1<Integer, Integer>() {
                    @Override
                    public Integer invoke(Integer integer) {
                        return 0;
                    }
                });
        // Posted right after toCharge returns, whether or not either callback has run yet.
        EventDispatcher.post(new RoomEvents.DismissChargeEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clickFilter != null) {
            clickFilter.release();
        }
    }

    @Override
    public void setGoldCount(long count) {
        Logger.info(tag, "setGoldCount count=%d", count);
        // Zero or negative counts show as 0: -5 gives "0", 1200 gives "1200".
        String goldCount = ((count > 0) ? count : 0L) + "";
        mTvGiftGolds.setText(goldCount);
    }

    @Override
    public void setDiamondCount(int count) {

    }


    @Override
    public void onChargeResult(boolean success, String msg) {
        // The message is toasted for failures and successes alike; only success closes a showing
        // charge dialog.
        ToastUtil.show(msg);
        if (success) {
            if (chargeDialog != null && chargeDialog.isShowing()) {
                chargeDialog.dismiss();
            }
        }
    }

    @Override
    public void hideChargeDialog() {
        // A showing dialog is refreshed rather than closed; onResume also calls this.
        if (chargeDialog != null && chargeDialog.isShowing()) {
            chargeDialog.refresh();
        }
    }

    @Override
    public void setIsFirstCharge(boolean isFirstCharge) {
        firstCharge = isFirstCharge;
        // Label and flag change together, so the text matches what the next chargeGold passes.
        if (firstCharge) {
            goRechargeText.setText(R.string.first_charge);
        } else {
            goRechargeText.setText(R.string.go_charge);
        }
    }

    @Override
    public void showChargeAmount(long amount) {
        chargeGold(amount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes an open charge dialog whenever the view resumes.
        hideChargeDialog();
    }

}
