/*
 * Shows a friend-making broadcast feed in a single-column list, with a pinned headline banner
 * above it that carries a countdown. The presenter forwards hall events through the FriendListView
 * callbacks. showBroadcastList appends new non-gift items and either auto-scrolls or shows a "new
 * messages" tip. showTags removes items by id, showGift fills the banner and starts its timers,
 * and refresh hides it. A list tap is routed by the item's view type into hall room entry, room
 * entry plus a jump request, or a make-friend call whose reply returns through onFriendDeleted or
 * openUserHome. Both findView and setView read the "mType" argument from getArguments(), so the
 * fragment is expected to be built through newInstance.
 */
package com.prinovik.app.hall.friend.broadcast;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.user.UserService;
import com.kerry.DensityUtil;
import com.kerry.data.SharedData;
import com.prinovik.app.common.ConfirmDialog;
import com.prinovik.app.common.LevelUtils;
import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.room.event.RoomEvents;
import com.prinovik.app.room.api.RoomService;
import com.prinovik.app.widgets.adapter.BaseListAdapter;
import com.prinovik.app.widgets.dialog.ScreenUtils;
import com.prinovik.app.widgets.recyclerview.SpaceItemDecoration;
import com.prinovik.app.widgets.view.CountDownTimer2;
import com.prinovik.serviceapi.hall.HallConstants;
import com.prinovik.serviceapi.hall.HallService;
import com.prinovik.serviceapi.hall.bean.BroadcastmakeFriendBean;
import com.prinovik.serviceapi.hall.bean.GetBroadcastListBean;
import com.prinovik.serviceapi.hall.event.HallEvents;
import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BaseMvpFragment;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.util.RepeatClickFilter;

import proto.nano.GiftProtoMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 全部交友广播
 */
public class BroadcastFragment extends BaseMvpFragment implements FriendListView, CountDownTimer2.CountDownListener {

    /**
     * Banner views bound in findView; showGift fills the avatar, sex, level, name, content, gold
     * and charm views each time a headline arrives.
     */
    private ImageView avatarView;
    private ImageView sexView;
    private ImageView levelView;
    private TextView nameView;
    private TextView deleteView;
    private TextView timeView;
    private TextView contentView;
    private ImageView charmView;
    private RecyclerView recyclerView;
    private LinearLayout tipsLayout;
    private RelativeLayout topLayout;
    private FriendListAdapter adapter;
    //头条id
    private long playerId;

    private RelativeLayout bgLayout;
    private CountDownTimer2 countDownTimer;
    /**
     * Backing list handed to adapter.setData; the item click handler indexes it by adapter
     * position, so it must stay in the order the adapter displays.
     */
    private List<BroadcastmakeFriendBean> broadcastList = new ArrayList<>();
    private TextView goldView;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which is protected and can be overridden to return another
        // BroadcastPresenter subclass.
        return newPresenter();
    }

    /**
     * 页面类型：activity 或 fragment
     */
    private String type;

    /**
     * @param type fragment 或 activity
     */
    public static BroadcastFragment newInstance(String type) {
        // Stores the host type under "mType"; findView and setView both read it back from the
        // arguments.
        Bundle args = new Bundle();
        args.putString("mType", type);
        BroadcastFragment fragment = new BroadcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected BroadcastPresenter newPresenter() {
        return new BroadcastPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.hall_fragment_make_friend_all;
    }

    @Override
    public void findView() {
        this.goldView = (TextView) this.findViewById(R.id.tv_gold);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.rlv_recyclerview);
        this.tipsLayout = (LinearLayout) this.findViewById(R.id.llt_msg_tips);
        this.topLayout = (RelativeLayout) this.findViewById(R.id.rl_top);
        this.avatarView = (ImageView) this.findViewById(R.id.iv_avatar);
        this.sexView = (ImageView) this.findViewById(R.id.iv_topSex);
        this.levelView = (ImageView) this.findViewById(R.id.iv_level);
        this.nameView = (TextView) this.findViewById(R.id.tv_name);
        this.deleteView = (TextView) this.findViewById(R.id.tv_delete);
        this.timeView = (TextView) this.findViewById(R.id.tv_time);
        this.contentView = (TextView) this.findViewById(R.id.tv_content);
        this.charmView = (ImageView) this.findViewById(R.id.iv_charm);
        this.bgLayout = (RelativeLayout) this.findViewById(R.id.fl_bg);

        // In an "activity" host the root gets extra top padding equal to the status bar height so
        // content starts below it; a "fragment" host keeps the layout's own padding.
        if ("activity".equals(getArguments().getString("mType"))) {
            View layoutRoot = findViewById(R.id.layout_root);
            layoutRoot.setPadding(layoutRoot.getPaddingLeft(),
                    layoutRoot.getPaddingTop() + ScreenUtils.getStatusBarHeight(getContext()),
                    layoutRoot.getPaddingRight(),
                    layoutRoot.getPaddingBottom());
        }
    }

    @Override
    public void setView() {
        // Cached for click routing and for the host checks in onFriendDeleted and openUserHome.
        type = getArguments().getString("mType");
        // Starts hall and gift data loads through their managers; the list itself fills only when
        // showBroadcastList is called.
        ServiceContainer.getService(HallService.class).getHallManager().loadHallData();
        ServiceContainer.getService(HallService.class).getHallManager().loadHallData(3);
        ServiceContainer.getService(GiftService.class).getGiftDataManager().loadGiftData();
        // Minimum charm level read from shared data; a broadcast item (view type 1) can only be
        // entered by users at or above it.
        this.charmLevelLimit = SharedData.getInt(BaseApp.getContext(), HallConstants.CHARM_LEVEL_LIMIT_KEY);


        // A GridLayoutManager with one span is a LinearLayoutManager subclass, so
        // getLastVisiblePosition takes its findLastVisibleItemPosition branch.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dip2px(0), false);
        recyclerView.addItemDecoration(decoration);
        adapter = new FriendListAdapter(getActivity(), type);
        recyclerView.setAdapter(adapter);
        // Without an item animator, each setData refresh redraws rows without change animations.
        recyclerView.setItemAnimator(null);
    }

    /**
     * 魅力等级限制
     */
    private int charmLevelLimit;

    @Override
    public void setListener() {
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position, View view) {
                Logger.d("hall_log", "onItemClick position=%d", position);
                // Ignores positions past the end of broadcastList and null entries.
                if (position < broadcastList.size() && broadcastList.get(position) != null) {
                    // Clicks within 2000 ms are dropped; the listener object itself is the
                    // throttle key, separate from the avatar's.
                    if (clickThrottle.isRepeatClick(this, 2000)) {
                        return;
                    }
                    BroadcastmakeFriendBean bean = broadcastList.get(position);
                    // Reset so a later room reply is judged as a non-gift entry unless the gift
                    // branch sets it again.
                    isGiftEntry = false;
                    // View type 0 enters the hall room directly, type 1 enters a broadcaster's
                    // room after the charm check, and anything else goes through make-friend with
                    // the gift's receiver, sender and room.
                    if (bean.getViewType() == 0) {//房间
                        joinHallRoom(bean.room_id, bean.player_id, bean.name);
                    } else if (bean.getViewType() == 1) {//广播
                        // For example, with a limit of 5 a user at charm level 3 gets the toast
                        // and stays, while a user at level 5 passes because the test is strictly
                        // greater.
                        if (charmLevelLimit > ServiceContainer.getService(UserService.class)
                                .getUserSession().getUserInfo().getCharmLevel()) {
                            ToastUtil.showToast("魅力等级达到" + charmLevelLimit + "级可进入");
                            return;
                        }

                        // The room is entered before the jump request is sent; the request's
                        // result is only logged by the presenter.
                        ServiceContainer.getService(RoomService.class).enterRoom(bean.room_id);
                        ((BroadcastPresenter) getPresenter()).requestJumpRoom(bean.getPlayer_id(), bean.getCreateTime());
                    } else {
                        isGiftEntry = true;
                        // Remembered so the reply callbacks can check that the returned room is
                        // still the gift's room.
                        giftRoomId = bean.getGift().roomId;
                        if ("fragment".equals(type)) {
                            // The two branches differ only in the host tag passed; onFriendDeleted
                            // acts only in "activity" hosts and openUserHome only in "fragment"
                            // hosts.
                            ServiceContainer.getService(HallService.class).getMakeFriendManager().makeFriend(bean.getGift().recvId, bean.getGift().sendId, bean.getGift().roomId, "fragment");
                        } else {
                            ServiceContainer.getService(HallService.class).getMakeFriendManager().makeFriend(bean.getGift().recvId, bean.getGift().sendId, bean.getGift().roomId, "activity");
                        }
                    }

                }
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps within 1000 ms are dropped; otherwise an enter-room event is posted
                // for the current headline player.
                if (clickThrottle.isRepeatClick(this, 1000)) {
                    return;
                }
                CoreEventBus.post(new RoomEvents.EnterRoomEvent(playerId, false));
            }
        });

        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner tap is a non-gift make-friend call for the headline player, with zero
                // sender and zero room.
                isGiftEntry = false;
                if ("fragment".equals(type)) {
                    ServiceContainer.getService(HallService.class).getMakeFriendManager().makeFriend(playerId, 0, 0, "fragment");
                } else {
                    ServiceContainer.getService(HallService.class).getMakeFriendManager().makeFriend(playerId, 0, 0, "activity");
                }
            }
        });

        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the newest item and hides the tip that handleBroadcastList showed.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                tipsLayout.setVisibility(View.GONE);
            }
        });

        //recycler滑动监听，
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the tip once the last item is on screen; with 10 items and last visible
                // position 9, 9 + 1 >= 10 holds.
                lastVisiblePosition = getLastVisiblePosition();
                if (lastVisiblePosition + 1 >= adapter.getItemCount()) {
                    tipsLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Passes the broadcaster's player id and name along with the hall id to the room service.
     */
    private void joinHallRoom(long hallId, long playerId, String roomName) {
        ServiceContainer.getService(RoomService.class).enterHallRoom(hallId, playerId, roomName, 43);
    }

    /**
     * Mirrors setUserVisibleHint; room replies are acted on only while this is true.
     */
    private boolean visible;
    /**
     * Shared by list and avatar clicks, which throttle under different keys.
     */
    protected RepeatClickFilter clickThrottle = new RepeatClickFilter();

    /**
     * 找到最后一个可见view 的 position
     */
    private int lastVisiblePosition;
    /**
     * Set to 1 when the tip is shown and the list is left in place, or 0 when the list follows new
     * items to the bottom.
     */
    private int tipState;
    /**
     * Created on first use and reused for later delete requests.
     */
    private ConfirmDialog confirmDialog;


    /**
     * 显示删除头条确认框
     */
    private void showDeleteDialog() {
        // The dialog and its listener are built once; later calls only show it again.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.BalanceDialogListener() {
                @Override
                public void onCancel() {
                    // Cancel dismisses only a dialog that exists and is showing.
                    if (confirmDialog == null || !confirmDialog.isShowing()) {
                        return;
                    }
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    // Confirm only asks the hall manager to delete the headline; the banner hides
                    // when refresh or an empty showGift follows.
                    ServiceContainer.getService(HallService.class).getHallManager().deleteBroadcast();
                }
            });

            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmText("确定");
            confirmDialog.setContent("是否删除头条？");
        }
        confirmDialog.show();
    }


    @Override
    public void showBroadcastList(GetBroadcastListBean bean) {
        handleBroadcastList(bean);

    }

    @Override
    public void showTags(List<String> tags) {
        // The iterator's own remove is used so entries can be dropped while walking the list
        // without a ConcurrentModificationException; the list is then handed to the adapter again.
        Iterator<BroadcastmakeFriendBean> iterator = broadcastList.iterator();
        while (iterator.hasNext()) {
            BroadcastmakeFriendBean broadcastmakeFriendBean = iterator.next();
            if (tags.contains(broadcastmakeFriendBean.getId())) {
                iterator.remove();
            }
        }
        adapter.setData(broadcastList);
    }

    @Override
    public void refresh() {
        // Hides the banner and stops its timer so no later tick or finish acts on it.
        topLayout.setVisibility(View.GONE);
        cancelCountdown();
    }

    @Override
    public void onFriendDeleted(long roomId) {
        // Acts only while visible and hosted as an activity. For a gift entry the room must match
        // the tapped gift's room: with giftRoomId 88, a reply of 88 enters the room, while 0 or
        // any other value shows the "user left" toast. A non-gift entry enters any positive room
        // and otherwise does nothing.
        if (visible && "activity".equals(type)) {
            if (isGiftEntry) {
                if (roomId > 0 && roomId == giftRoomId) {
                    ServiceContainer.getService(RoomService.class).enterRoom(roomId);
                } else {
                    ToastUtil.showToast("用户已经离开房间了");
                }
            } else {
                if (roomId > 0) {
                    ServiceContainer.getService(RoomService.class).enterRoom(roomId);
                }
            }
        }
    }

    @Override
    public void openUserHome(long roomId) {
        // Same rules as onFriendDeleted, but only for a fragment host.
        if (visible && "fragment".equals(type)) {
            if (isGiftEntry) {
                if (roomId > 0 && roomId == giftRoomId) {
                    ServiceContainer.getService(RoomService.class).enterRoom(roomId);
                } else {
                    ToastUtil.showToast("用户已经离开房间了");
                }
            } else {
                if (roomId > 0) {
                    ServiceContainer.getService(RoomService.class).enterRoom(roomId);
                }
            }
        }
    }

    @Override
    public void showGift(GiftProtoMessages.GetHeadlineRes headLine) {
        // A missing response or headline hides the banner and stops its timer.
        if (headLine == null || headLine.headline == null) {
            this.topLayout.setVisibility(View.GONE);
            cancelCountdown();
            return;
        }
        this.playerId = headLine.headline.playerId;
        this.topLayout.setVisibility(View.VISIBLE);
        ImageLoader.load(DensityUtil.getContext(), headLine.headline.icon, avatarView, false);
        // Sex value 1 selects the boy icon; every other value shows the girl icon.
        if (headLine.headline.sex == 1) {
            this.sexView.setImageResource(R.drawable.skin_ic_dark_boy);
        } else {
            this.sexView.setImageResource(R.drawable.skin_ic_dark_girl);
        }
        this.nameView.setText(headLine.headline.name);
        this.contentView.setText(headLine.headline.content);
        this.goldView.setText(headLine.headline.gold + "");

        // Level icons show only below the maximum level; at or above it the view is hidden.
        if (headLine.headline.wealthLevel < LevelUtils.getMaxWealthLevel()) {
            this.levelView.setVisibility(View.VISIBLE);
            this.levelView.setImageResource(LevelUtils.getWealthLevelIcon(headLine.headline.wealthLevel));
        } else {
            this.levelView.setVisibility(View.GONE);
        }

        if (headLine.headline.charmLevel < LevelUtils.getMaxCharmLevel()) {
            this.charmView.setVisibility(View.VISIBLE);
            this.charmView.setImageResource(LevelUtils.getCharmLevelIcon(headLine.headline.charmLevel));
        } else {
            this.charmView.setVisibility(View.GONE);
        }

        // The delete button appears only for users whose session permission allows deleting.
        if (ServiceContainer.getService(UserService.class).getUserSession().getPermission().canDelete()) {
            this.deleteView.setVisibility(View.VISIBLE);
        } else {
            this.deleteView.setVisibility(View.GONE);
        }

        headlinePlayerId = headLine.headline.playerId;
        // countdownSeconds holds the show time left after protection: showTime 300 with
        // protectTime 60 gives 240, and protectTime 0 gives the full 300.
        if (headLine.headline.protectTime <= 0) {
            countdownSeconds = headLine.headline.showTime;
        } else {
            countdownSeconds = headLine.headline.showTime - headLine.headline.protectTime;
        }

        timeView.setVisibility(View.VISIBLE);

        /**
         * 根据用户id开启对应的定时器
         */
        cancelCountdown();
        startCountdown(headLine.headline.showTime, headLine.headline.protectTime, headlinePlayerId);
    }


    /**
     * 根据用户id开启对应的保护时间或者显示时间
     */
    private void startCountdown(int showTime, int protectTime, long playerId) {
        // The headline's own player counts the full show time. Others first count the protection
        // time and let onCountdownFinish continue with countdownSeconds. With no protection, the
        // time text is hidden and countdownSeconds runs at once, then is zeroed so the next finish
        // hides the banner. Ticks come every 300 ms.
        if (ServiceContainer.getService(UserService.class).getUserSession().getUserInfo().getId() == playerId) {
            if (showTime > 0) {
                countDownTimer = new CountDownTimer2<>(showTime * 1000, 300, this);
                countDownTimer.start();
            }
        } else {
            if (protectTime > 0) {
                countDownTimer = new CountDownTimer2<>(protectTime * 1000, 300, this);
                countDownTimer.start();
            } else {
                timeView.setVisibility(View.GONE);
                countDownTimer = new CountDownTimer2<>(countdownSeconds * 1000, 300, this);
                countDownTimer.start();
                countdownSeconds = 0;
            }
        }
    }

    /**
     * 当显示时间之前存在保护时间，判断是否对应的用户是否相等
     */
    private long headlinePlayerId;
    /**
     * 当存在保护时间，那么在倒计时结束，再继续倒计时显示时间
     */
    private int countdownSeconds;

    /**
     * 赠送礼物对应的房间id
     */
    private long giftRoomId;
    /**
     * 某个活动是否是点击赠送礼物方式进入房间
     */
    private boolean isGiftEntry = false;

    private void handleBroadcastList(GetBroadcastListBean bean) {
        Logger.i("hall_log", "BroadCastFragment setData begin");
        // A status of 0 also posts the broadcast time to other listeners.
        if (bean.getStatus() == 0) {
            CoreEventBus.post(new HallEvents.BroadcastTimeEvent(bean.getTime()));
        }
        List<BroadcastmakeFriendBean> broadcastMakeFriendList = bean.getBroadcastMakeFriend();
        List<BroadcastmakeFriendBean> tempList = new ArrayList<>();
        // Items with view type 2 are never added to the list.
        for (BroadcastmakeFriendBean broadcastmakeFriendBean : broadcastMakeFriendList) {
            if (broadcastmakeFriendBean.getViewType() != 2) {
                tempList.add(broadcastmakeFriendBean);
            }
        }
        if (tempList.size() > 0 && adapter != null) {
            // Measured before the new items are appended. If 7 or more items sit below the last
            // visible one, the list stays put and the tip appears: with 20 items and last visible
            // position 10, 20 - 10 = 10 >= 7.
            if (adapter.getItemCount() - getLastVisiblePosition() >= 7) {
                tipsLayout.setVisibility(View.VISIBLE);
                tipState = 1;
            } else {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                tipsLayout.setVisibility(View.GONE);
                tipState = 0;
            }
            // Recreates the list if it was cleared to null.
            if (this.broadcastList == null) {
                this.broadcastList = new ArrayList<>();
            }
            this.broadcastList.addAll(tempList);
            adapter.setData(broadcastList);
            // Scrolls again after setData so the bottom now includes the appended items.
            if (tipState == 0) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }


        }
        // The empty-state background follows the adapter's list size, even when this update added
        // nothing.
        if (adapter.getList().size() < 1) {
            bgLayout.setVisibility(View.VISIBLE);
        } else {
            bgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 找到最后一个可见view 的 position
     */
    public int getLastVisiblePosition() {
        // Updates the lastVisiblePosition field too. For a linear manager,
        // findLastVisibleItemPosition returns -1 when nothing is visible. Any other manager yields
        // the item count, so the tip check in handleBroadcastList sees 0 items below and
        // auto-scrolls.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            return lastVisiblePosition;
        }
        return adapter.getItemCount();
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void updateCountdown(int second, int endSecond) {
        // Formats as zero-padded mm:ss, so 125 shows "02:05". Minutes are not capped, so 3700
        // shows "61:40".
        long minute = endSecond / 60;
        long s = endSecond % 60;
        String minuteText = (minute < 10 ? "0" + minute : minute + "");
        String sText = (s < 10 ? "0" + s : s + "");
        timeView.setText(minuteText + ":" + sText);
    }

    @Override
    public void onCountdownFinish(int id) {
        // The owner's headline hides when its single timer ends. For others, a positive
        // countdownSeconds means protection just ended, so a second timer runs the remaining show
        // time and zeroes the field; the finish after that hides the banner.
        if (ServiceContainer.getService(UserService.class).getUserSession().getUserInfo().getId() == headlinePlayerId) {
            this.topLayout.setVisibility(View.GONE);
            cancelCountdown();
            countdownSeconds = 0;
        } else {
            if (countdownSeconds > 0) {
                timeView.setVisibility(View.GONE);
                cancelCountdown();
                countDownTimer = new CountDownTimer2<>(countdownSeconds * 1000, 300, this);
                countDownTimer.start();
                countdownSeconds = 0;
            } else {
                this.topLayout.setVisibility(View.GONE);
                cancelCountdown();
                countdownSeconds = 0;
            }
        }
    }

    /**
     * Nulling the field lets startCountdown and onCountdownFinish tell that no timer is running.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the views go away, so it no longer writes to timeView.
        cancelCountdown();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visible = true;
        } else {
            visible = false;
        }
    }

}
