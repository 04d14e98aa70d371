/*
 * Shows a broadcast card with a head-friend strip above a vertical list of friends that
 * auto-scrolls every 5000 units by the list's full height. When a visible head friend exists,
 * normalLayout gets a 43 dp top margin and an 18 dp top padding to sit under the strip. Otherwise
 * the margin is 0 and the strip is GONE. bindData sets up a layout callback, chooses the head
 * friend, loads friendList and sizes the list from the row count. Pushes and removal events then
 * edit friendList, which must already have been set by bindData.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlario.module.hallpage.adapter.HallPageAdapter.HallCardHolder;
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;
import com.fenlario.module.hallpage.hallapi.api.event.HallPushEvents;
import com.vallebex.paopao.service.app.ImageUrls;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.bean.HallBroadCastFriend;
import com.prinovik.app.hall.hall.HallActivity;
import com.prinovik.app.hall.hall.viewholder.viewpool.widget.LoopScrollRecyclerView;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.BroadcastScrollAdapter;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.widgets.WrapContentLinearLayoutManager;
import com.prinovik.serviceapi.hall.event.HallEvents;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallBroadcastScrollViewHolder extends BaseHallCardViewHolder {

    /**
     * Pixel height of one list row, 32 dp, computed once when the class initialises.
     */
    public static final int ROW_HEIGHT = DensityUtil.dip2px(BaseApp.getContext(), 32);
    LinearLayout topLayout;
    ImageView icon;
    TextView contentText;
    TextView nameText;
    TextView makeFriendText;
    WrapContentLinearLayoutManager layoutManager;
    LinearLayout container;
    LinearLayout normalLayout;
    LoopScrollRecyclerView scrollRecyclerView;
    BroadcastScrollAdapter scrollAdapter;

    List<HallBroadCastFriend> friendList;
    HallBroadCastFriend friend;

    @Override
    protected int getLayoutId() {
        return R.layout.hall_card_broadcast_scroll;
    }

    @Override
    protected void initView(View view, HallCardHolder hallCardHolder) {
        topLayout = view.findViewById(R.id.hall_card_broadcast_ll);
        normalLayout = view.findViewById(R.id.hall_normal_broadcast_ll);
        icon = view.findViewById(R.id.hall_card_broadcast_iv);
        contentText = view.findViewById(R.id.hall_card_broadcast_content_tv);
        nameText = view.findViewById(R.id.hall_card_broadcast_name_tv);
        makeFriendText = view.findViewById(R.id.hall_card_make_friend_tv);

        container = view.findViewById(R.id.hall_card_broadcast_contanier);
        scrollRecyclerView = view.findViewById(R.id.hall_card_make_friend_rv);
        layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        scrollRecyclerView.setLayoutManager(layoutManager);
        scrollRecyclerView.setEnabled(false);
        hallCardHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail();
            }
        });

        scrollAdapter = new BroadcastScrollAdapter(context);
        scrollRecyclerView.setAdapter(scrollAdapter);
        scrollRecyclerView.setDirection(RecyclerView.VERTICAL);
        scrollRecyclerView.setAutoScrollTimeInterval(5000);
        // Starts at 64 dp, two default rows. bindData replaces it with the actual list height.
        scrollRecyclerView.setIntervalScrollDistance(DensityUtil.dip2px(BaseApp.getContext(), 64));
    }

    @Override
    protected void bindData(TitleModBean titleModBean, HallCardHolder hallCardHolder) {
        // When the base fires this callback, normalLayout's margin is set to 0 and its padding to
        // 8 dp top and bottom. This overrides the values set by showTopFriend.
        addLayoutListener(new LayoutListener() {
            @Override
            public void onLayout() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) normalLayout.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(BaseApp.getContext(), 0);
                normalLayout.setPadding(0, DensityUtil.dip2px(BaseApp.getContext(), 8), 0, DensityUtil.dip2px(BaseApp.getContext(), 8));
                normalLayout.setLayoutParams(params);
            }
        });

        // The head friend comes from the broadcast list; the scrolling rows come from
        // getFriendSource.
        friend = HallBroadCastFriend.getHeadBcFriend(HallBroadCastFriend.toList(titleModBean.getBroadcastList()));

        updateTopVisibility();

        friendList = HallBroadCastFriend.toList(getFriendSource(titleModBean));
        // The adapter is only updated when the broadcast list is non-empty, even though friendList
        // comes from a different source.
        if (titleModBean.getBroadcastList().size() > 0) {
            scrollAdapter.setData(friendList);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollRecyclerView.getLayoutParams();
        // Example: a line count of 0 gives 2 rows, so the list is 64 dp high and, below, each
        // scroll step also moves 64 dp, a full page of rows.
        params.height = ROW_HEIGHT * getRowCount(titleModBean);
        scrollRecyclerView.setLayoutParams(params);

        scrollRecyclerView.setIntervalScrollDistance(ROW_HEIGHT * getRowCount(titleModBean));
    }

    /**
     * With no visible head friend, the margin is reset to 0 and the strip is hidden, so the list
     * moves up into the freed space.
     */
    private void updateTopVisibility() {
        if (friend != null && isVisibleFriend(friend)) {
            showTopFriend();
        } else {
            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) normalLayout.getLayoutParams();
            linearLayoutParams.topMargin = 0;
            normalLayout.setLayoutParams(linearLayoutParams);
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null friend. It lays out normalLayout for the strip before filling in the strip
     * and showing it.
     */
    private void showTopFriend() {
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) normalLayout.getLayoutParams();
        linearLayoutParams.topMargin = DensityUtil.dip2px(BaseApp.getContext(), 43);
        normalLayout.setLayoutParams(linearLayoutParams);

        normalLayout.setPadding(0, DensityUtil.dip2px(BaseApp.getContext(), 18), 0, DensityUtil.dip2px(BaseApp.getContext(), 8));

        contentText.setText(friend.getContent());
        nameText.setText(friend.getName());
        ImageLoader.getInstance().display(icon, ImageUrls.getSizedUrl(friend.getIcon(), 0), R.drawable.skin_ic_default_round_dark_placeholder);
        topLayout.setVisibility(View.VISIBLE);

        // This check repeats the one in updateTopVisibility because refreshTopFriend calls this
        // method without it.
        if (isVisibleFriend(friend)) {
            startCountdown(topLayout, friend.getEndTime());
        }
    }

    /**
     * Animates the strip in only when it is GONE, then refreshes its layout and content.
     */
    private void refreshTopFriend() {
        if (topLayout.getVisibility() == View.GONE) {
            showWithAnimation(topLayout);
        }
        showTopFriend();
    }

    private int getRowCount(TitleModBean titleModBean) {
        // A line count of 0 falls back to 2 rows.
        return titleModBean.getLineCount() == 0 ? 2 : titleModBean.getLineCount();
    }

    @Override
    protected void onFriendPush(HallPushEvents.FriendPushEvent friendPushEvent) {
        // Ignored unless HallActivity is the top activity.
        if (BaseApp.gStack.getTopActivity() instanceof HallActivity) {
            // Type 1 replaces the head friend. Any other type overwrites slot 0, or fills an
            // empty friendList.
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
                // Gives the adapter the edited list again, where the danmu card only notifies its
                // adapter.
                scrollAdapter.setData(friendList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallEvents.FriendRemovedEvent event) {
        if (event.getRecordIds().length > 0) {
            List list = Arrays.asList(event.getRecordIds());
            for (HallBroadCastFriend friend : new ArrayList<>(friendList)) {
                if (list.contains(friend.getRecordId())) {
                    friendList.remove(friend);
                }
            }
            scrollAdapter.setData(friendList);
        }
    }
}
