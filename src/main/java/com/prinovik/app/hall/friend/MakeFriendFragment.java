/*
 * Runs the broadcast-friend screen: a single-tab pager, a text box with a send button, a help
 * dialog and a floating room control. Events reach MakeFriendPresenter, which calls back into the
 * MakeFriendView methods here to start or reset countdowns, show dialogs and react to switch
 * changes. Sending is gated by the static BroadcastCountDownTimer.speaking flag.
 * startBroadcastCountDown sets that flag, and resetSpeakFlag clears it when a send fails. The tab
 * list is shared by reference with the pager adapter and the navigator, so the code rebuilds both
 * whenever that list changes.
 */
package com.prinovik.app.hall.friend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dianyun.ui.indicateView.MagicIndicator;
import com.dianyun.ui.indicateView.ViewPagerHelper;
import com.dianyun.ui.indicateView.buildins.commonnavigator.CommonNavigator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;
import com.dianyun.ui.indicateView.buildins.commonnavigator.titles.TabTitleView;
import com.vallebex.paopao.service.app.AppEvents;
import com.vallebex.paopao.service.app.AppService;
import com.vallebex.paopao.service.app.config.AppUrlConfig;
import com.vallebex.paopao.service.pay.PayService;
import com.vallebex.paopao.service.room.RoomService2;
import com.kerry.DensityUtil;
import com.prinovik.app.common.ConfirmDialog;
import com.prinovik.app.timer.BroadcastCountDownTimer;
import com.prinovik.app.hall.friend.timer.JumpCountDownTimer;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.room.service.RoomService;
import com.prinovik.app.room.service.event.RoomEvents;
import com.prinovik.app.widgets.dialog.DismissCallback;
import com.prinovik.app.widgets.view.AppFloatingGroup;
import com.prinovik.serviceapi.hall.HallService;
import com.prinovik.serviceapi.hall.event.HallEvents;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BaseMvpFragment;
import com.dalvenix.core.ui.mvp.BasePresenter;

import proto.nano.GiftProtoMessages;

import java.util.ArrayList;
import java.util.List;

public class MakeFriendFragment extends BaseMvpFragment implements MakeFriendView {
    private ViewPager viewPager;
    private ImageView triangleView;
    private EditText contentEdit;
    private MagicIndicator indicator;

    private androidx.fragment.app.DialogFragment helpDialog;
    private ImageButton helpButton;
    private AppFloatingGroup floatView;

    private TextView sendView, timeView, jumpView, topView;

    private BroadcastCountDownTimer broadcastCountDownTimer;
    private JumpCountDownTimer jumpCountDownTimer;

    private HallSendDialog sendDialog;
    private MakeFriendPagerAdapter pagerAdapter;
    /**
     * Read from the app session in setView and replaced on a switch change; it is handed to the
     * adapter and passed again on every page selection.
     */
    private boolean useFragment;
    private boolean isInitialized = false;
    private ConfirmDialog confirmDialog;
    /**
     * The same list instance is held by MakeFriendPagerAdapter and read by the navigator adapter,
     * so clearing or adding here changes what both report as their count.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Holds the last trimmed text taken from the input in sendBroadcastMessage; it is overwritten
     * on every send attempt.
     */
    private String content;
    /**
     * Updated only by onOffStatusChanged; a closed switch also triggers updateSendState with both
     * current values.
     */
    private boolean speakSwitchOn;
    private boolean jumpSwitchOn;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so overriding that one method swaps the presenter class used
        // by the MVP base.
        return newPresenter();
    }

    protected MakeFriendPresenter newPresenter() {
        return new MakeFriendPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.hall_activity_make_friend;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        viewPager = findViewById(R.id.makefriend_viewpager);
        triangleView = findViewById(R.id.iv_triangle);
        floatView = findViewById(R.id.float_view_friend);
        contentEdit = findViewById(R.id.friend_text);
        sendView = findViewById(R.id.friend_send);
        timeView = findViewById(R.id.friend_text_time);
        jumpView = findViewById(R.id.tv_send_jump);
        topView = findViewById(R.id.tv_send_top);
        indicator = findViewById(R.id.indicate);
        helpButton = findViewById(R.id.ibt_help);
    }

    @Override
    public void setView() {
        //设置广播交友的模式
        useFragment = ServiceContainer.getService(AppService.class).getAppSession().isFunctionOpen(33);
        // Clearing first keeps repeated setView calls from stacking duplicate titles; afterwards
        // the list holds exactly one title.
        tabTitles.clear();

        addBroadcastTab();

        setupViewPager();
    }

    private void addBroadcastTab() {
        tabTitles.add("广播交友");
    }

    private void setupViewPager() {
        // The adapter is reused when present; onOffStatusChanged nulls it so that a mode change
        // forces a fresh adapter with the new useFragment value.
        if (pagerAdapter == null) {
            pagerAdapter = new MakeFriendPagerAdapter(getChildFragmentManager(), tabTitles, useFragment, "fragment");
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                if (pagerAdapter != null) {
                    // The return value is ignored; the call exists for its side effect of
                    // resetting the adapter's mode to "fragment" and its useFragment to the
                    // current field value before any later page creation.
                    pagerAdapter.getFragmentAt(viewPager.getCurrentItem(), "fragment", useFragment);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Counts through the shared tabTitles list, so with the single broadcast title
                // this yields one tab.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabTitleView bdHallTabTitleView = new TabTitleView(context);
                bdHallTabTitleView.setContentView(R.layout.hall_tab_view);
                TextView titleTextView = bdHallTabTitleView.findViewById(R.id.tv_title);
                // The index comes from the navigator and matches a position in tabTitles, and a
                // tap on the title moves the pager to that same index.
                titleTextView.setText(tabTitles.get(index));
                titleTextView.setTextColor(Color.parseColor("#575757"));
                bdHallTabTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return bdHallTabTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied, so the navigator gets only the title views built
                // above.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets the indicator follow pager scrolling as well as the
        // explicit onPageSelected forwarding above.
        ViewPagerHelper.bind(indicator, viewPager);

        viewPager.setCurrentItem(0);

    }


    @Override
    public void setListener() {
        floatView.setOnFloatClickListener(new AppFloatingGroup.OnFloatClickListener() {

            @Override
            public void onEnter() {
                // Re-enters the room whose id is read from the current room session at tap time,
                // not from a value cached in this fragment.
                ServiceContainer.getService(RoomService.class)
                        .enterRoom(ServiceContainer.getService(RoomService2.class).getRoomSession()
                                .getRoomBaseInfo().getRoomId());
            }

            @Override
            public void onLeave() {
                ServiceContainer.getService(RoomService.class).leaveRoom();
            }
        });

        contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; any other action returns false so the editor
                // keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // While a countdown is running the static flag is true and the press is
                    // swallowed without sending, yet true is still returned.
                    if (!BroadcastCountDownTimer.speaking) {
                        sendBroadcastMessage(0);
                    }
                    return true;
                }
                return false;
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or null text always shows the no-text background, even during a
                // countdown.
                if (s == null || s.toString().equals("")) {
                    sendView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_send_no_text_bg));
                } else {
                    // With text present, the active background is applied only when the button
                    // shows the send label; during a countdown showCountDown has replaced that
                    // label with seconds, so the background is left alone.
                    if (sendView.getText().toString().equals(getString(R.string.hall_sent_text))) {
                        sendView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_talk_send_bg));
                    }
                }
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BroadcastCountDownTimer.speaking) {
                    sendBroadcastMessage(0);
                }
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once through the router and kept, so later taps reuse the
                // same instance and its extras.
                if (helpDialog == null) {
                    helpDialog = (androidx.fragment.app.DialogFragment) ARouter.getInstance()
                            .build("/hall/BroadCastDialog")
                            .withString("title", DensityUtil.getString(R.string.friend_help))
                            .withBoolean("isShowBackBtn", true)
                            .withInt("moreRes", 0)
                            .withBoolean("isShowToolbarBackground", true)
                            .withString("url", AppUrlConfig.getHelpUrl())
                            .withBoolean("isShowToolbar", true)
                            .navigation(getActivity());
                }
                // Taps toggle the dialog: an attached dialog is dismissed, otherwise it is shown
                // if the activity is still available.
                if (helpDialog.isAdded()) {
                    helpDialog.dismiss();
                } else if(getActivity()!=null && getActivity().getSupportFragmentManager()!=null){
                    // Only a FriendWebViewDialog gets the dismiss hook, which posts a room-entry
                    // event each time it closes.
                    if (helpDialog instanceof FriendWebViewDialog) {
                        ((FriendWebViewDialog) helpDialog).setDismissCallback(new DismissCallback() {
                            @Override
                            public void onDismissed() {
                                EventCenter.post(new RoomEvents.RoomEntryEvent());
                            }
                        });
                    }
                    // The show event is posted before show() so listeners see it even if attaching
                    // the dialog is delayed.
                    EventCenter.post(new HallEvents.BroadcastDialogShowEvent());
                    helpDialog.show(getActivity().getSupportFragmentManager(),
                            "broadCastDialog");
                }
            }
        });
    }

    private void startBroadcastCountDown(int second) {
        Logger.info("HallService_", "next send broadcast time = %d", second);
        // The timer is created once with the first duration; later calls cancel it, feed the new
        // remaining time straight into onTick and start it again. For example, second = 5 gives
        // 5000 ms counted in 1000 ms ticks.
        if (broadcastCountDownTimer == null) {
            broadcastCountDownTimer = new BroadcastCountDownTimer(
                    second * 1000L, 1000L);
        } else {
            broadcastCountDownTimer.cancel();
            broadcastCountDownTimer.onTick(second * 1000L);
        }
        // Set before start so the Done key and the send button are blocked from the moment the
        // countdown begins; resetSpeakFlag clears it again.
        BroadcastCountDownTimer.speaking = true;
        broadcastCountDownTimer.start();
    }

    private void startJumpCountDown(int second) {
        Logger.info("HallService_", "next send jump broadcast time = %d", second);
        if (jumpCountDownTimer == null) {
            jumpCountDownTimer = new JumpCountDownTimer(
                    second * 1000L, 1000L);
        } else {
            jumpCountDownTimer.cancel();
            jumpCountDownTimer.onTick(second * 1000L);
        }
        // Same pattern as the broadcast flag, but on JumpCountDownTimer's own static flag, which
        // resetJumpFlag clears.
        JumpCountDownTimer.jumping = true;
        jumpCountDownTimer.start();
    }


    private void sendBroadcastMessage(int broadcastType) {
        // Without an attached activity nothing happens, and the input is not cleared either.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the text is read, so it closes even when the text turns
        // out empty.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(sendView.getWindowToken(), 0);
        }
        if (contentEdit.getText() != null) {
            content = contentEdit.getText().toString().trim();

            // Text is trimmed first, so input such as "  hi " is sent as "hi" and whitespace-only
            // input sends nothing.
            if (!content.equals("")) {
                // Type 1 sends the jump variant; 0 and any other value send a normal broadcast.
                // Both callers here pass 0.
                if (broadcastType == 0) {
                    ServiceContainer.getService(HallService.class).getHallManager().sendBroadcast(content, 0);// 发送广播
                } else if (broadcastType == 1) {
                    ServiceContainer.getService(HallService.class).getHallManager().sendBroadcast(content, 1);// 发送跳转的广播
                }else{
                    ServiceContainer.getService(HallService.class).getHallManager().sendBroadcast(content, 0);// 发送广播
                }

            }
        }
        // The input is cleared whether or not anything was sent, which also fires afterTextChanged
        // and switches to the no-text background.
        contentEdit.setText("");
    }

    @Override
    public void updateTopLineDialog(GiftProtoMessages.GiftInfo msg) {
        // Config updates are applied only while the send dialog is visible; otherwise they are
        // dropped.
        if (sendDialog != null && sendDialog.isShowing()) {
            sendDialog.setGiftInfo(msg.config);
        }
    }

    @Override
    public void showChargeDialog() {
        // Built once on first use and bound to the activity present at that moment; it cannot be
        // cancelled by back or by an outside touch, so only its two buttons close it.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(),
                    new ConfirmDialog.BalanceDialogListener() {
                        @Override
                        public void onRecharge() {
                            // Recharge is opened with the application context, not the activity.
                            ServiceContainer.getService(PayService.class).getPayManager()
                                    .openRecharge(BaseApp.gContext);
                        }

                        @Override
                        public void onCancel() {
                            if (confirmDialog != null && confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                        }
                    });
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmText("充值");
            confirmDialog.setContent("余额不足");
        }
        confirmDialog.show();
    }

    @Override
    public void handleSpeak(int broadcastType, int countSeconds) {
        // Only type 0 starts the broadcast countdown; other types are ignored here.
        if (broadcastType == 0) {
            startBroadcastCountDown(countSeconds);
        }
    }

    @Override
    public void handleSpeakJump(int broadcastType, int countSeconds) {
        if (broadcastType == 0) {
            startJumpCountDown(countSeconds);
        }
    }

    @Override
    public void resetSendButton() {
        // Restores the state that showCountDown changed: clickability, the send label, and a
        // background chosen from whether the input currently holds text.
        sendView.setClickable(true);
        sendView.setText(getString(R.string.hall_sent_text));
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            sendView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_send_no_text_bg));
        } else {
            sendView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_talk_send_bg));
        }
    }

    @Override
    public void showCountDown(long countSeconds) {
        // The seconds value is shown followed by the resource suffix, and taps are blocked until
        // resetSendButton runs.
        sendView.setText(countSeconds + DensityUtil.getString(com.prinovik.app.R.string.friend_text_s));
        sendView.setClickable(false);
    }

    @Override
    public void showTopLineMessage(String message) {
        // A null message is ignored; otherwise the message is toasted and the top-line data is
        // queried again.
        if (message != null) {
            ToastUtil.show(message);
            ServiceContainer.getService(HallService.class).getHallManager().queryTopLine();
        }
    }

    @Override
    public void onOffStatusChanged(AppEvents.AppStateEvent event) {
        // A closed switch (31 or 30) records false and calls updateSendState with both flags,
        // while an opened one only records true.
        switch (event.getSwitchId()) {
            case 31:
                if (event.isOpen()) {
                    speakSwitchOn = true;
                } else {
                    speakSwitchOn = false;
                    updateSendState(speakSwitchOn,jumpSwitchOn);
                }
                break;
            case 30:
                if (event.isOpen()) {
                    jumpSwitchOn = true;
                } else {
                    jumpSwitchOn = false;
                    updateSendState(speakSwitchOn,jumpSwitchOn);
                }
                break;
            case 33:
                //模式改变,重置状态
                useFragment = event.isOpen();
                // Changing switch 33 rebuilds the tabs and, by nulling the adapter, forces
                // setupViewPager to construct a new one with the new useFragment.
                tabTitles.clear();
                pagerAdapter = null;
                addBroadcastTab();
                setupViewPager();
                break;
            default:
                break;
        }

    }

    private void updateSendState(boolean speakSwitchOn, boolean jumpSwitchOn) {

    }

    @Override
    public boolean onBackPressed(){ return false; }

    @Override
    public void dismissTopLineDialog(GiftProtoMessages.TopLineInfo giftInfo) {
        if (sendDialog != null && sendDialog.isShowing()) {
            sendDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters this fragment from the event center before the base class tears the view
        // down.
        EventCenter.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void resetSpeakFlag() {
        // Clears the static flag so the Done key and the send button may send again after a failed
        // broadcast.
        BroadcastCountDownTimer.speaking = false;
    }

    @Override
    public void resetJumpFlag() {
        JumpCountDownTimer.jumping = false;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void showJumpCountDown(long countSeconds) {

    }

    @Override
    public void onJumpCountDownFinish() {

    }
}
