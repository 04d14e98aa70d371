/*
 * Shows a broadcast card with a head friend in a top strip and, below it, a horizontally
 * auto-scrolling, three-row staggered list of other friends. initView finds the views and
 * configures the scroller once; bindData then picks the head friend from the bean's broadcast
 * list, shows or hides the strip, and hands friendList to the adapter. After that, pushes and
 * removal events change friendList or the head friend in place. Both handlers read friendList,
 * which stays null until bindData has run. A click on the strip or on the whole card calls
 * openDetail.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenlario.module.hallpage.adapter.HallPageAdapter.HallCardHolder;
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;
import com.fenlario.module.hallpage.hallapi.api.event.HallPushEvents;
import com.vallebex.paopao.service.app.ImageUrls;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.bean.HallBroadCastFriend;
import com.prinovik.app.hall.hall.HallActivity;
import com.prinovik.app.hall.hall.viewholder.viewpool.widget.LoopScrollRecyclerView;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.BroadcastDanmuAdapter;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.widgets.recyclerview.SpaceItemDecoration;
import com.prinovik.serviceapi.hall.event.HallEvents;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallBroadcastDanmuViewHolder extends BaseHallCardViewHolder {

    /**
     * Strip holding the head friend's icon, name and content; it is hidden whenever there is no
     * visible head friend.
     */
    LinearLayout topLayout;
    RelativeLayout broadcastTopLayout;
    ImageView broadcastIcon;
    TextView contentText;
    TextView nameText;
    LinearLayout container;
    LoopScrollRecyclerView danmuRecyclerView;
    BroadcastDanmuAdapter danmuAdapter;

    /**
     * Rows for the danmu list, built in bindData from getFriendSource and then edited in place by
     * onFriendPush and onEvent.
     */
    List<HallBroadCastFriend> friendList;
    /**
     * Head friend for the top strip; null when the broadcast list yields none.
     */
    HallBroadCastFriend friend;

    @Override
    protected int getLayoutId() {
        return R.layout.hall_card_broadcast_danmu;
    }

    @Override
    protected void initView(View view, HallCardHolder hallCardHolder) {

        topLayout = view.findViewById(R.id.hall_card_top_ll);
        broadcastTopLayout = view.findViewById(R.id.hall_card_broadcast_top_rl);
        broadcastIcon = view.findViewById(R.id.hall_card_broadcast_iv);
        contentText = view.findViewById(R.id.hall_card_broadcast_content_tv);
        container = view.findViewById(R.id.hall_card_broadcast_contanier);
        nameText = view.findViewById(R.id.hall_card_broadcast_name_tv);

        danmuRecyclerView = view.findViewById(R.id.hall_card_danmu_rv);
        // Three spans laid out horizontally, so items flow along three rows that scroll sideways.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, RecyclerView.HORIZONTAL);
        // Both spacing values are given in dp and converted to pixels for the app's display
        // density.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dip2px(BaseApp.getContext(), 4),DensityUtil.dip2px(BaseApp.getContext(), 40),false);
        danmuRecyclerView.addItemDecoration(decoration);
        danmuRecyclerView.setLayoutManager(layoutManager);
        danmuAdapter = new BroadcastDanmuAdapter(context);
        danmuRecyclerView.setAdapter(danmuAdapter);
        danmuRecyclerView.setAutoScrollTimeInterval(14);
        danmuRecyclerView.setDirection(RecyclerView.HORIZONTAL);
        // Each auto-scroll step moves half a dp, in pixels, at the interval set above.
        danmuRecyclerView.setIntervalScrollDistance(DensityUtil.dip2px(context, 0.5F));

        broadcastTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail();
            }
        });

        hallCardHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail();
            }
        });
    }


    @Override
    protected void bindData(TitleModBean titleModBean, HallCardHolder hallCardHolder) {

        // The head friend comes from the bean's broadcast list, while the list below comes from
        // getFriendSource, so the two can draw on different data.
        friend = HallBroadCastFriend.getHeadBcFriend(HallBroadCastFriend.toList(titleModBean.getBroadcastList()));

        // Must run after friend is assigned, because it reads that field.
        updateTopVisibility();

        friendList = HallBroadCastFriend.toList(getFriendSource(titleModBean));
        danmuAdapter.setData(friendList);
    }

    /**
     * Shows the strip and fills it only for a non-null friend that isVisibleFriend accepts;
     * otherwise the strip is GONE.
     */
    private void updateTopVisibility() {
        if (friend != null && isVisibleFriend(friend)) {
            topLayout.setVisibility(View.VISIBLE);
            showTopFriend();
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the strip from friend, which must be non-null here. Both callers ensure this:
     * updateTopVisibility checks for null, and onFriendPush assigns friend just before
     * refreshTopFriend.
     */
    private void showTopFriend() {
        topLayout.setVisibility(View.VISIBLE);
        contentText.setText(friend.getContent());
        nameText.setText(friend.getName());
        ImageLoader.getInstance().display(broadcastIcon, ImageUrls.getSizedUrl(friend.getIcon(), 0), R.drawable.skin_ic_default_round_dark_placeholder);

        // refreshTopFriend reaches this method without the visibility check in
        // updateTopVisibility, so the countdown starts only for a friend that passes it.
        if (isVisibleFriend(friend)) {
            startCountdown(topLayout, friend.getEndTime());
        }

        // Applies VISIBLE a second time on a later main-thread pass, after the work queued so far
        // has run.
        topLayout.post(new Runnable() {
            @Override
            public void run() {
                topLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Animates the strip in only when it is GONE; when it is already shown, only its content is
     * updated.
     */
    private void refreshTopFriend() {
        if (topLayout.getVisibility() == View.GONE) {
            showWithAnimation(topLayout);
        }
        showTopFriend();
    }

    @Override
    protected void onFriendPush(HallPushEvents.FriendPushEvent friendPushEvent) {
        // Pushes are dropped unless HallActivity is on top of the activity stack.
        if (BaseApp.gStack.getTopActivity() instanceof HallActivity) {
            // Type 1 replaces the head friend. Any other type overwrites slot 0, or fills it when
            // friendList is empty.
            if (friendPushEvent.getData().type == 1) {
                friend = HallBroadCastFriend.convert(friendPushEvent.getData());
                HallBroadCastFriend.setHeadBcFriend(bean.getBroadcastList(), friendPushEvent.getData());
                refreshTopFriend();
            } else {
                if (friendList.isEmpty()) {
                    friendList.add(HallBroadCastFriend.convert(friendPushEvent.getData()));
                } else {
                    friendList.set(0, HallBroadCastFriend.convert(friendPushEvent.getData()));
                }
                // friendList is changed in place and the adapter is only notified, not given the
                // list again.
                danmuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallEvents.FriendRemovedEvent event) {
        if (event.getRecordIds().length > 0) {
            List list = Arrays.asList(event.getRecordIds());
            // Loops over a copy so that removing from friendList during the loop does not break
            // the iteration.
            for (HallBroadCastFriend friend : new ArrayList<>(friendList)) {
                if (list.contains(friend.getRecordId())) {
                    friendList.remove(friend);
                }
            }
            danmuAdapter.setData(friendList);
        }
    }
}
