/*
 * RecyclerView that lists the jackpot gifts in a vertical layout through RewardProbabilityAdapter.
 * It registers with Logger while attached. On each RewardPoolResEvent, delivered on the main
 * thread, it hands the response's crackJackpot array to the adapter.
 */
package com.prinovik.app.egg.ui.probability;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.app.egg.serviceapi.EggEvent;
import com.dalvenix.core.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 奖池
 */

public final class RewardProbabiiltyView extends RecyclerView {

    private RewardProbabilityAdapter adapter = new RewardProbabilityAdapter();


    /**
     * Called from every constructor so the list is ready whichever constructor creates the view.
     */
    public final void initLayout() {
        RewardProbabiiltyView.this.setLayoutManager(new LinearLayoutManager(getContext()));
        RewardProbabiiltyView.this.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRewardPoolRes(EggEvent.RewardPoolResEvent event) {
        // The whole array goes through setData on each event, whereas the reward list calls
        // addData to append pages.
        adapter.setData(kotlin.collections.ArraysKt.toList(event.getRewardPoolRes().crackJackpot));
    }

    public RewardProbabiiltyView(Context context) {
        super(context);
        initLayout();
    }

    public RewardProbabiiltyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public RewardProbabiiltyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }
}
