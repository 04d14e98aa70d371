/*
 * Shows a broadcast card whose body is a vertical, auto-scrolling list that grows at the top as
 * friends are pushed in. The head friend is not drawn here. Its presence only sets the list
 * layout's top margin: 43 dp when there is a visible head friend, 0 otherwise. bindData styles the
 * card, registers a layout callback that sets the margin to 0, picks the head friend, loads the
 * list and sizes it from the row count. Auto-scroll runs only between onStart and onStop.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlario.module.hallpage.adapter.HallPageAdapter.HallCardHolder;
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;
import com.fenlario.module.hallpage.hallapi.api.event.HallPushEvents;
import com.prinovik.app.hall.bean.HallBroadCastFriend;
import com.prinovik.app.hall.hall.HallActivity;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.BroadcastInsertAdapter;
import com.prinovik.app.hall.hall.viewholder.viewpool.widget.LoopInsertRecyclerView;
import com.prinovik.app.im.util.ShapeHelper;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.widgets.WrapContentLinearLayoutManager;
import com.prinovik.app.widgets.recyclerview.InsetItemDecoration;
import com.prinovik.serviceapi.hall.event.HallEvents;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallBroadcastInsertViewHolder extends BaseHallCardViewHolder {

    /**
     * Pixel height of one row, 84 dp. It is computed once, when the class initialises, from the
     * app context.
     */
    public static final int BROADCAST_HEIGHT = DensityUtil.dip2px(BaseApp.getContext(), 84);
    WrapContentLinearLayoutManager layoutManager;
    LinearLayout topLayout;
    LinearLayout container;
    LoopInsertRecyclerView insertRecyclerView;
    BroadcastInsertAdapter insertAdapter;

    List<HallBroadCastFriend> friendList;
    HallBroadCastFriend friend;

    @Override
    protected int getLayoutId() {
        return R.layout.hall_card_broadcast_insert;
    }

    @Override
    protected void initView(View view, HallCardHolder hallCardHolder) {
        topLayout = view.findViewById(R.id.hall_normal_broadcast_ll);
        container = view.findViewById(R.id.hall_card_broadcast_contanier);

        insertRecyclerView = view.findViewById(R.id.hall_card_make_friend_rv);
        layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        insertRecyclerView.setLayoutManager(layoutManager);
        insertRecyclerView.setEnabled(false);
        insertRecyclerView.setAutoScrollTimeInterval(2000);
        insertAdapter = new BroadcastInsertAdapter(context);
        insertRecyclerView.setAdapter(insertAdapter);
        int padding = DensityUtil.dip2px(context, 12);
        // Adds a 12 dp bottom inset to each item; bindData subtracts one such inset from the list
        // height.
        insertRecyclerView.addItemDecoration(new InsetItemDecoration(0, 0, 0, padding));
    }

    @Override
    protected void bindData(TitleModBean titleModBean, HallCardHolder hallCardHolder) {

        insertAdapter.setModBean(titleModBean);
        ShapeHelper.setStyle(hallCardHolder.cardView, 3, ContextCompat.getColor(context, R.color.black85unalpha), DensityUtil.dip2px(context, 5),
                ContextCompat.getColor(context, R.color.black85unalpha), DensityUtil.dip2px(context, 5),
                0, DensityUtil.dip2px(context, 1),
                new Rect(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10),
                        DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10)));

        // Whenever the base fires this callback, topLayout's top margin is set back to 0, whatever
        // updateTopVisibility applied.
        addLayoutListener(new LayoutListener() {
            @Override
            public void onLayout() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(BaseApp.getContext(), 0);
                topLayout.setLayoutParams(params);
            }
        });

        friend = HallBroadCastFriend.getHeadBcFriend(HallBroadCastFriend.toList(titleModBean.getBroadcastList()));
        updateTopVisibility();

        friendList = HallBroadCastFriend.toList(getFriendSource(titleModBean));
        // The guard checks the broadcast list, not friendList, so if the broadcast list is empty
        // the adapter keeps whatever data it held before.
        if (titleModBean.getBroadcastList().size() > 0) {
            insertAdapter.setData(friendList);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) insertRecyclerView.getLayoutParams();
        // Example: with the default 4 rows the height is 4 × 84 dp − 12 dp = 324 dp, in pixels.
        params.height = BROADCAST_HEIGHT * getRowCount(titleModBean) - DensityUtil.dip2px(context, 12);
        insertRecyclerView.setLayoutParams(params);
    }

    /**
     * A visible head friend pushes the list down by 43 dp; otherwise the margin is 0.
     */
    private void updateTopVisibility() {
        if (friend != null && isVisibleFriend(friend)) {
            applyTopMargin();
        } else {
            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            linearLayoutParams.topMargin = 0;
            topLayout.setLayoutParams(linearLayoutParams);
        }
    }

    private void applyTopMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        params.topMargin = DensityUtil.dip2px(BaseApp.getContext(), 43);
        topLayout.setLayoutParams(params);
    }

    /**
     * A pushed head friend only moves the layout here, since this card draws no head-friend view.
     */
    private void refreshTopFriend() {
        applyTopMargin();
    }

    private int getRowCount(TitleModBean titleModBean) {
        // A line count of 0 counts as unset and falls back to 4 rows; any other value is used as
        // given.
        return titleModBean.getLineCount() == 0 ? 4 : titleModBean.getLineCount();
    }

    @Override
    protected void onFriendPush(HallPushEvents.FriendPushEvent friendPushEvent) {
        // Ignored unless HallActivity is on top. Type 1 becomes the head friend; any other type is
        // inserted into the list.
        if (BaseApp.gStack.getTopActivity() instanceof HallActivity) {
            if (friendPushEvent.getData().type == 1) {
                friend = HallBroadCastFriend.convert(friendPushEvent.getData());
                HallBroadCastFriend.setHeadBcFriend(bean.getBroadcastList(), friendPushEvent.getData());
                refreshTopFriend();
            } else {
                // Inserts directly into the adapter's items, signals a single insert at 0, and
                // scrolls there so the new item shows.
                insertAdapter.getItems().add(0, HallBroadCastFriend.convert(friendPushEvent.getData()));
                insertAdapter.notifyItemInserted(0);
                insertRecyclerView.scrollToPosition(0);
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
            insertAdapter.setData(friendList);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        insertRecyclerView.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        insertRecyclerView.stopAutoScroll();
    }
}
