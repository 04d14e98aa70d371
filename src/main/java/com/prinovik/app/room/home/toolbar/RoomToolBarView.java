/*
 * Builds the room's top toolbar: room name and id, lock icon, network-signal icon, follow button,
 * rank entry and an operations menu. It pairs with RoomToolBarPresenter through BaseMvpView, and
 * the presenter calls back through RoomToolBarViewContract. refreshRoomPattern pulls the name,
 * password flag, ids and collected state from the presenter and the RoomService2 session. Clicks
 * post EventDispatcher events, call room services directly, or go through the presenter. One
 * ShareActionHelper is created lazily, shared by the share dialog and the operation dialog's share
 * buttons, and released in onDestroy.
 */
package com.prinovik.app.room.home.toolbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;

import com.vallebex.paopao.service.game.IGameService;
import com.vallebex.paopao.service.report.ReportService2;
import com.vallebex.paopao.service.room.RoomService2;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.api.bean.RoomEnterParams;
import com.prinovik.app.room.api.event.RoomRankEvents;
import com.prinovik.app.room.home.dialog.RoomDimDialog;
import com.prinovik.app.room.rank.RoomRankIconView;
import com.prinovik.app.share.ShareActionHelper;
import com.prinovik.app.share.ShareButton;
import com.prinovik.app.share.ShareDialogLauncher;
import com.prinovik.app.widgets.dialog.BottomOperationDialog;
import com.prinovik.app.widgets.dialog.DialogViewHolder;
import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BaseMvpView;
import com.dalvenix.core.util.NetworkUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RoomToolBarView extends BaseMvpView<RoomToolBarViewContract, RoomToolBarPresenter> implements RoomToolBarViewContract {

    private TextView roomNameText;
    private TextView roomIdText;
    private FrameLayout followLayout;
    private RoomRankIconView roomRankIcon;
    private ConstraintLayout roomInfoLayout;
    private FrameLayout operationLayout;
    private ImageView backButton;
    private ImageView lockIcon;
    private ImageView networkStatusIcon;
    /**
     * Holds the last signal bucket, 0 to 3, written only by setNetWorkStatus.
     */
    private int networkLevel;
    protected static final String LOG_TAG = "RoomToolBarView";
    private BottomOperationDialog operationDialog;
    /**
     * Created lazily by either showShareDialog or the operation dialog; whichever runs first
     * creates the instance that both then use.
     */
    private ShareActionHelper shareHelper;

    /**
     * Null until setEnterRoomParams is called; setView skips drawing while it is null.
     */
    private RoomEnterParams enterRoomParams;

    @Override
    protected RoomToolBarPresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply a different presenter by overriding
        // that method.
        return newPresenter();
    }

    public RoomToolBarView(Context context) {
        super(context);
        initView();
    }

    public RoomToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomToolBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    protected RoomToolBarPresenter newPresenter() {
        return new RoomToolBarPresenter();
    }

    @Override
    public void findView() {
        roomNameText = (TextView) findViewById(R.id.tv_name_room);
        roomIdText = (TextView) findViewById(R.id.tv_roomId);
        lockIcon = (ImageView) findViewById(R.id.ivRoomLock);
        backButton = (ImageView) findViewById(R.id.layout_back);
        roomInfoLayout = (ConstraintLayout) findViewById(R.id.clRoomInfo);
        followLayout = (FrameLayout) findViewById(R.id.tv_follow);
        operationLayout = (FrameLayout) findViewById(R.id.fl_operation);
        roomRankIcon = (RoomRankIconView) findViewById(R.id.fl_room_rank);
        networkStatusIcon = (ImageView) findViewById(R.id.ivNetStatus);

    }

    @Override
    public void setView() {
        // With no enter params nothing is drawn here; refreshRoomPattern fills in the id and name
        // later from presenter state.
        if (enterRoomParams == null) return;
        roomIdText.setText("ID " + enterRoomParams.getRoomId());
        roomNameText.setText(enterRoomParams.getRoomName());
    }


    @Override
    public void setListener() {
        roomRankIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rank panel is shown by whoever subscribes to ShowRankEvent; this view only
                // posts it and reports the open.
                EventDispatcher.post(new RoomRankEvents.ShowRankEvent());
                ReportService2.INSTANCE.openRankReport();
            }
        });
        followLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is not changed here; the follow button hides or shows only when
                // setCollected or refreshRoomPattern runs.
                ServiceContainer.getService(RoomService2.class).getRoomBasicMgr().toggleFollow();
            }
        });
        operationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onOperationClick();
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving or closing is left to subscribers of BackEvent; this view does not act
                // on the tap itself.
                EventDispatcher.post(new RoomToolBarEvents.BackEvent());
            }
        });
        roomInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomDimDialog dialog = new RoomDimDialog(getActivity());
                // A dim amount of 1.0 darkens the background behind the dialog fully.
                dialog.setDimAmount(1.0f);
                dialog.show();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_tool_bar_view;
    }


    public void openReportPage() {
        // Opens the report page for the room owner, with the owner id and name read from the
        // current session's room info.
        ARouter.getInstance()
                .build("/user/ui/visitingcard/ReportActivity")
                .withLong("playerid", ServiceContainer.getService(RoomService2.class).getRoomSession().getRoomInfo().getOwnerId())
                .withString("playerName", ServiceContainer.getService(RoomService2.class).getRoomSession().getRoomInfo().getOwnerName())
                .withInt("reportType", 0)
                .navigation();
    }

    public void refreshRoomPattern(int roomPattern, int roomVoiceMode) {
        // Reads everything from the presenter and the session; the roomPattern and roomVoiceMode
        // arguments do not affect the result.
        setRoomName(getPresenter().getRoomName());
        setLockVisible(getPresenter().isRoomHasPswd());
        // Prefers getRoomId2 when it is non-zero; for example, if getRoomId2 returns 0, the text
        // falls back to "ID " followed by getRoomId().
        if (getPresenter().getRoomId2() != 0) {
            roomIdText.setText("ID " + getPresenter().getRoomId2());
        } else {
            roomIdText.setText("ID " + getPresenter().getRoomId());
        }
        // A collected room hides the follow button, because following is the action it offers.
        if (ServiceContainer.getService(RoomService2.class).getRoomSession().getRoomInfo().isCollected()) {
            Logger.debug(LOG_TAG, "setUIAfterRoomPattern focused-->hidden roomid:%d", getPresenter().getRoomId());
            followLayout.setVisibility(View.GONE);
        } else {
            Logger.debug(LOG_TAG, "setUIAfterRoomPattern not focus-->show  roomid:%d", getPresenter().getRoomId());
            followLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setEnterRoomParams(RoomEnterParams enterRoomParams) {
        this.enterRoomParams = enterRoomParams;
    }


    @Override
    public void setCollected(boolean isCollected) {
        if (isCollected) {
            Logger.debug(LOG_TAG, "  collected    roomid:%d", getPresenter().getRoomId());
            followLayout.setVisibility(View.GONE);
        } else {
            Logger.debug(LOG_TAG, "not collected  roomid:%d", getPresenter().getRoomId());
            followLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNetWorkStatus(int level) {
        // When no network is available the icon is hidden whatever level was passed.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            networkStatusIcon.setVisibility(View.VISIBLE);
            // Levels 0 to 120 show the strongest icon and set bucket 0. For example, level 200
            // fails this test and goes to the next branch, bucket 1.
            if (level >= 0 && level <= 120) {
                networkLevel = 0;
                networkStatusIcon.setBackgroundResource(R.drawable.room_signal_3);
            } else if (level <= 260) {
                networkLevel = 1;
                networkStatusIcon.setBackgroundResource(R.drawable.room_signal_2);
            } else {
                networkLevel = 2;
                networkStatusIcon.setBackgroundResource(R.drawable.room_signal_1);
            }
        } else {
            // Bucket 3 marks offline; the background is still set so the icon is ready if it is
            // shown again.
            networkLevel = 3;
            networkStatusIcon.setVisibility(View.GONE);
            networkStatusIcon.setBackgroundResource(R.drawable.room_signal_0);
        }
    }

    @Override
    public void onRoomSettingChanged(boolean forceEnter) {
        refreshRoomPattern(getPresenter().getRoomPattern(), getPresenter().getRoomVoiceMode());
    }

    @Override
    public void onGoodAccountChanged(long goodAccountId, long accountId) {

    }


    @Override
    public void onEnterRoomSuccess() {
        // Passing 0 shows the strongest icon right after entry, until the first NetStatusEvent
        // supplies a real level.
        setNetWorkStatus(0);
        refreshRoomPattern(getPresenter().getRoomPattern(), getPresenter().getRoomVoiceMode());
    }

    public void setRoomName(String roomName) {
        roomNameText.setText(roomName);
    }

    public void setLockVisible(boolean visible) {
        if (visible) {
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            lockIcon.setVisibility(View.GONE);
        }
    }

    public void setLock(boolean hasPsw) {
        setLockVisible(hasPsw);
    }

    @Override
    public void showShareDialog() {
        // Created lazily here, or earlier by the operation dialog; either way the same instance is
        // reused until onDestroy releases it.
        if (shareHelper == null) {
            shareHelper = new ShareActionHelper(getActivity());
        }
        shareHelper.show();
    }

    @Override
    public void showOperationDialog() {
        // The dialog and its click listeners are built once and reused for every later tap.
        if (operationDialog == null) {
            operationDialog = new BottomOperationDialog(getContext()) {
                @Override
                public int getLayoutId() {
                    return R.layout.room_operation_view;
                }

                @Override
                public void initView(final DialogViewHolder holder) {
                    holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every item dismisses the dialog before acting, so no menu stays
                            // behind any follow-up screen.
                            operationDialog.dismiss();
                        }
                    });
                    holder.setOnClickListener(R.id.ll_exit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operationDialog.dismiss();
                            // A player seated in a game must confirm first, because leaving the
                            // room also takes them out of the game; otherwise the room is left at
                            // once.
                            if (ServiceContainer.getService(IGameService.class).getGameSession().isSeated()) {
                                showExitGameConfirm();
                            } else {
                                getPresenter().exitRoom();
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.ll_report, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operationDialog.dismiss();
                            openReportPage();
                        }
                    });
                    holder.setOnClickListener(R.id.ll_friend, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operationDialog.dismiss();
                            shareToApp();
                        }
                    });
                    // The share buttons are bound to the same helper's provider that
                    // showShareDialog uses.
                    if (shareHelper == null) {
                        shareHelper = new ShareActionHelper(getActivity());
                    }
                    ((ShareButton) holder.getView().findViewById(R.id.share_qq)).setShareActionProvider(shareHelper.shareActionProvider);
                    ((ShareButton) holder.getView().findViewById(R.id.share_wechat)).setShareActionProvider(shareHelper.shareActionProvider);
                    ((ShareButton) holder.getView().findViewById(R.id.share_wechat_moments)).setShareActionProvider(shareHelper.shareActionProvider);
                    ((ShareButton) holder.getView().findViewById(R.id.share_qq_zone)).setShareActionProvider(shareHelper.shareActionProvider);
                }
            };
        }
        // Set on every show, so a tap outside never closes the menu; only cancel or an item does.
        operationDialog.setOutsideCancelable(false);
        operationDialog.show();
    }

    private void showExitGameConfirm() {
        ServiceContainer.getService(IGameService.class).confirmExitGame(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean confirmed) {
                // Only an explicit confirmation leaves the room; declining keeps the player in
                // place. Returning null satisfies the Unit return type.
                if (confirmed) {
                    getPresenter().exitRoom();
                }
                return null;
            }
        });
    }

    private void shareToApp() {
        Context context = getContext();
        // The share dialog needs an Activity; with any other context the tap does nothing.
        if (context instanceof Activity) {
            new ShareDialogLauncher((Activity) context).launch();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no share dialog or operation dialog was ever opened, so there is nothing to
        // release.
        if (shareHelper != null) {
            shareHelper.release();
        }
    }


}
