package com.prinovik.app.hall.hall.viewholder.viewpool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlario.module.hallpage.adapter.HallPageAdapter;
import com.fenlario.module.hallpage.adapter.HallPageAdapter.HallCardHolder;
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;
import com.fenlario.module.hallpage.hallapi.api.event.HallPushEvents;
import com.prinovik.app.hall.bean.HallBroadCastFriend;
import com.prinovik.app.hall.bean.HallCardBCFriend;
import com.dalvenix.core.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import proto.nano.HallPageProto;

/**
 * A card of the hall page that shows one module as a whole: it inflates its layout into the
 * holder's card view once (initView) and shows the module on each bind (bindData). Between onStart
 * and onStop (while the card is on screen) it receives the bus's events, among them the pushed
 * make-friend broadcasts (onFriendPush).
 */
public abstract class BaseHallCardViewHolder implements HallPageAdapter.Card {

    protected Context context;
    /**
     * The module last bound.
     */
    protected TitleModBean bean;

    private final List<LayoutListener> layoutListeners = new ArrayList<>();
    private View countdownView;
    private final Runnable countdownEnd = new Runnable() {
        @Override
        public void run() {
            if (countdownView != null) {
                countdownView.setVisibility(View.GONE);
            }
            for (LayoutListener listener : new ArrayList<>(layoutListeners)) {
                listener.onLayout();
            }
        }
    };

    /**
     * Told when the head friend's time is up and its block was hidden, so the card lays out its
     * list without it.
     */
    public interface LayoutListener {
        void onLayout();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, HallCardHolder hallCardHolder);

    protected abstract void bindData(TitleModBean titleModBean, HallCardHolder hallCardHolder);

    protected void onFriendPush(HallPushEvents.FriendPushEvent friendPushEvent) {
    }

    @Override
    public void create(ViewGroup cardView, HallCardHolder holder) {
        context = cardView.getContext();
        View view = LayoutInflater.from(context).inflate(getLayoutId(), cardView, false);
        cardView.addView(view);
        initView(view, holder);
    }

    @Override
    public void bind(TitleModBean titleModBean, HallCardHolder holder) {
        bean = titleModBean;
        layoutListeners.clear();
        bindData(titleModBean, holder);
    }

    @Override
    public void onStart() {
        EventCenter.register(this);
    }

    @Override
    public void onStop() {
        EventCenter.unregister(this);
        if (countdownView != null) {
            countdownView.removeCallbacks(countdownEnd);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendPushEvent(HallPushEvents.FriendPushEvent friendPushEvent) {
        onFriendPush(friendPushEvent);
    }

    /**
     * Opens the make-friend broadcasts page.
     */
    protected void openDetail() {
        ARouter.getInstance().build("/hall/MakeFriendActivity").navigation(context);
    }

    /**
     * The broadcasts a card lists: the module's normal (not head) friends.
     */
    protected List<HallPageProto.BcFriend> getFriendSource(TitleModBean titleModBean) {
        List<HallPageProto.BcFriend> source = new ArrayList<>();
        for (HallPageProto.BcFriend friend : titleModBean.getBroadcastList()) {
            if (friend.type != HallCardBCFriend.BcFriendTypeHead) {
                source.add(friend);
            }
        }
        return source;
    }

    /**
     * Whether the friend's show time has not run out yet.
     */
    protected boolean isVisibleFriend(HallBroadCastFriend friend) {
        return friend.getEndTime() > System.currentTimeMillis();
    }

    /**
     * Hides view when endTime (ms since the epoch) comes, then tells the layout listeners. A new
     * countdown replaces the one running.
     */
    protected void startCountdown(View view, long endTime) {
        if (countdownView != null) {
            countdownView.removeCallbacks(countdownEnd);
        }
        countdownView = view;
        view.postDelayed(countdownEnd, Math.max(0L, endTime - System.currentTimeMillis()));
    }

    /**
     * Shows a hidden view fading in.
     */
    protected void showWithAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    protected void addLayoutListener(LayoutListener listener) {
        layoutListeners.add(listener);
    }
}
