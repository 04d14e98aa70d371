/*
 * The presenter built in createPresenter pairs with the MakeFriendView methods implemented below.
 * Text goes out from sendMessage through the hall manager's sendBroadcast, with flag 0 for a plain
 * send and 1 for a jump. handleSpeak and handleSpeakJump take a reply code and the remaining
 * seconds, and only code 0 starts a timer. The countdown label and the button restore go through
 * showCountDown, showJumpCountDown, resetSendButton and onJumpCountDownFinish. The top button
 * opens a reused HallSendDialog and queries top-line data, and app switch events 30, 31 and 33
 * show buttons or rebuild the tab.
 */
package com.prinovik.app.hall.friend;

import android.content.Context;
import android.graphics.Color;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dianyun.ui.indicateView.MagicIndicator;
import com.dianyun.ui.indicateView.ViewPagerHelper;
import com.dianyun.ui.indicateView.buildins.commonnavigator.CommonNavigator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;
import com.lansabex.utils.StatusBarUtil;
import com.vallebex.paopao.service.app.AppEvents;
import com.vallebex.paopao.service.app.AppService;
import com.vallebex.paopao.service.app.config.AppUrlConfig;
import com.vallebex.paopao.service.pay.PayService;
import com.vallebex.paopao.service.report.ReportService2;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.user.UserService;
import com.kerry.DensityUtil;
import com.prinovik.app.common.ConfirmDialog;
import com.prinovik.app.hall.friend.timer.JumpCountDownTimer;
import com.prinovik.app.hall.hall.yule.view.YuleTabTitleView;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.room.service.RoomService;
import com.prinovik.app.timer.BroadcastCountDownTimer;
import com.prinovik.app.widgets.dialog.ScreenUtils;
import com.prinovik.app.widgets.view.AppFloatingGroup;
import com.prinovik.serviceapi.hall.HallService;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.util.KeyboardHelper;

import proto.nano.GiftProtoMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for posting friend broadcasts. It has one tab, a text field with send and jump buttons,
 * top-line and help buttons, and the floating room view. When the presenter reports code 0, send
 * or jump starts a countdown. A static flag on each timer class then blocks repeat sends until the
 * countdown ends or the presenter clears it.
 */
@Route(path = "/hall/MakeFriendActivity")
public class MakeFriendActivity extends MVPBaseActivity implements MakeFriendView {

    private ViewPager viewPager;
    private FrameLayout toolBar;
    private MagicIndicator indicator;
    private ImageButton helpButton;
    private ImageButton backButton;
    private ImageView triangleView;
    private List<String> titles = new ArrayList<>();
    private MakeFriendPagerAdapter pagerAdapter;
    private boolean topToggled = false;
    private TextView topView;
    private TextView jumpView;
    /**
     * Balance-too-low dialog, built on first need by showChargeDialog and reused afterwards.
     */
    private ConfirmDialog balanceDialog;
    /**
     * Created on the first code-0 send reply and reused, so later replies restart the same
     * instance.
     */
    private BroadcastCountDownTimer sendTimer;
    /**
     * Created on the first code-0 jump reply and reused the same way as sendTimer.
     */
    private JumpCountDownTimer jumpTimer;
    /**
     * Last trimmed text taken from the field by sendMessage.
     */
    private String inputText;
    private TextView sendView;
    private EditText friendEditText;
    private TextView timeView;
    private View rootView;
    /**
     * Value of app function switch 33, read in setView, updated by switch events and passed into
     * the pager adapter.
     */
    private boolean featureEnabled;
    /**
     * Track app switches 30 and 31 and are passed to onStateChanged when either one closes.
     */
    private boolean topShown;
    private boolean jumpShown;

    /**
     * Top-line dialog built lazily on the current top activity and kept, so updateTopLineDialog
     * and dismissTopLineDialog act on the same instance.
     */
    private HallSendDialog sheetDialog;


    /**
     * createPresenter delegates here, so the presenter type is chosen in one place.
     */
    protected MakeFriendPresenter newPresenter() {
        return new MakeFriendPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hall_activity_make_friend;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void findView() {
        viewPager = findViewById(R.id.makefriend_viewpager);
        triangleView = findViewById(R.id.iv_triangle);
        floatGroup = findViewById(R.id.float_view_friend);
        friendEditText = findViewById(R.id.friend_text);
        sendView = findViewById(R.id.friend_send);
        timeView = findViewById(R.id.friend_text_time);
        backButton = findViewById(R.id.btnBack);
        // The back button is forced visible whatever the layout sets.
        backButton.setVisibility(View.VISIBLE);
        jumpView = findViewById(R.id.tv_send_jump);
        topView = findViewById(R.id.tv_send_top);
        indicator = findViewById(R.id.indicate);
        helpButton = findViewById(R.id.ibt_help);
        toolBar = findViewById(R.id.fl_tool_bar);
        rootView = findViewById(R.id.root);

        // From Lollipop on, the window lays out under a transparent status bar, so the toolbar
        // gets top padding equal to the status bar height to keep its content below it; older
        // versions keep the layout default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            int height = ScreenUtils.getStatusBarHeight(this);
            toolBar.setPadding(toolBar.getPaddingLeft(), height, toolBar.getPaddingRight(), toolBar.getPaddingBottom());
        }
        StatusBarUtil.setDarkMode(this);

        // keyboardHelper is set by its field initializer, which runs before any lifecycle method,
        // so it is ready here even though it is declared further down.
        keyboardHelper.RegisterActivity(this);
        keyboardHelper.addListener(keyboardListener);
    }

    /**
     * Scrolls the whole root up by the keyboard height when the keyboard opens and back by the
     * same stored offset when it closes; an 800 px keyboard gives scrollBy(0, 800) and then
     * scrollBy(0, -800).
     */
    private KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper.KeyboardListener() {

        private int offset = 0;

        @Override
        public void onKeyboardShow(int keyboardHeight) {
            // rootView stays null until findView has looked it up.
            if (rootView == null)
                return;
            offset = keyboardHeight;
            rootView.scrollBy(0, offset);
        }

        @Override
        public void onKeyboardHide() {
            if (rootView == null)
                return;
            rootView.scrollBy(0, -offset);
        }
    };

    private KeyboardHelper keyboardHelper = new KeyboardHelper();


    private AppFloatingGroup floatGroup;

    @Override
    protected void onResume() {
        super.onResume();
        // The floating room view resumes with the screen and is stopped again in onStop.
        if (floatGroup != null) {
            floatGroup.resumeFloat();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (floatGroup != null) {
            floatGroup.stopFloat();
        }
    }


    @Override
    public void setView() {
        AppService appService = ServiceContainer.get(AppService.class);
        // Switch 33 is read once here; later changes arrive through onOffStatusChanged.
        featureEnabled = appService.getAppSession().isFunctionOpen(33);
        // Clearing first keeps a repeated setup from adding a second copy of the tab.
        titles.clear();
        addTabTitle();
        setupPager();
        ReportService2.ReportEvents.reportMakeFriendShow();
    }

    private void addTabTitle() {
        // The only tab; the navigator count and the adapter both come from this list.
        titles.add("广播交友");
    }

    private void setupPager() {
        // An existing adapter is reused; switch 33 sets it to null first, so a new one is built
        // with the new featureEnabled.
        if (pagerAdapter == null) {
            pagerAdapter = new MakeFriendPagerAdapter(getSupportFragmentManager(), titles, featureEnabled, "activity");
        }
        viewPager.setAdapter(pagerAdapter);
        // Each call adds another listener to the same pager, so after a switch 33 rebuild, page
        // changes reach every listener registered so far.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                if (pagerAdapter != null) {
                    // Requests the fragment at the selected page with the same tag and flag used
                    // when the adapter was built; the returned fragment is not kept here.
                    pagerAdapter.getFragmentAt(viewPager.getCurrentItem(), "activity", featureEnabled);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count; an empty list yields no titles.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses size 14 normally and 18 when selected, and switches the pager to
                // its own index when tapped; index is final, so the listener keeps it.
                YuleTabTitleView simplePagerTitleView = new YuleTabTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextNormalSize(14);
                simplePagerTitleView.setTextSelectSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setPadding(0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // Starts on the only tab, index 0.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help page in the common web view activity, launched from the current
                // top activity with the help title and URL as extras.
                ARouter.getInstance()
                        .build("/common/webview/XWebViewActivity")
                        .withString("title", DensityUtil.getString(com.prinovik.app.R.string.friend_help))
                        .withString("url", AppUrlConfig.getFriendHelpUrl())
                        .navigation(BaseApp.gStack.getTopActivity());
            }
        });
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips before the level check, so a refused tap still changes it.
                topToggled = !topToggled;

                UserService userlogic = ServiceContainer.get(UserService.class);
                // Blocked only when both levels are below 10: wealth 9 with charm 12 passes, while
                // wealth 9 with charm 9 shows the toast and stops.
                if (userlogic.getUserSession().getUserInfo().getWealthLevel() < 10 &&
                        userlogic.getUserSession().getUserInfo().getCharmLevel() < 10) {
                    ToastUtil.show("财富或魅力等级大于等于10级才可使用");
                    return;
                }

                // Built once on the current top activity and reused on later taps.
                if (sheetDialog == null) {
                    sheetDialog = new HallSendDialog(BaseApp.gStack.getTopActivity());
                }
                // Width is set to 80% before every show.
                sheetDialog.setWidthRatio(0.8f);
                sheetDialog.show();
                // The dialog is shown before this query because updateTopLineDialog ignores gift
                // info while the dialog is not showing.
                ServiceContainer.get(HallService.class).getHallManager().queryTopLine();
            }
        });
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static jumping flag blocks jump sends while a jump countdown runs; the jump
                // view itself stays clickable, so this check is the only block.
                if (!JumpCountDownTimer.jumping) {
                    topToggled = !topToggled;
                    sendMessage(1);
                }
            }
        });

        floatGroup.setOnFloatClickListener(new AppFloatingGroup.OnFloatClickListener() {
            @Override
            public void onEnter() {
                // Enters the room whose id is held in RoomService2's current room session, while
                // leaving goes through RoomService alone.
                RoomService roomService = ServiceContainer.get(RoomService.class);
                RoomService2 roomService2= ServiceContainer.get(RoomService2.class);
                roomService.enterRoom(roomService2.getRoomSession().getRoomBaseInfo().getRoomId());
            }

            @Override
            public void onLeave() {
                RoomService roomService = ServiceContainer.get(RoomService.class);
                roomService.leaveRoom();
            }
        });

        friendEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The Done key sends a plain broadcast unless a send countdown is active, and
                // returns true either way so the action is consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!BroadcastCountDownTimer.speaking) {
                        sendMessage(0);
                    }
                    return true;
                }
                return false;
            }
        });

        friendEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text styles each button as active only while it still shows its idle
                // label; during a countdown the label is the number, so its look is left alone.
                // Empty text resets both buttons to the inactive style whatever they show.
                if (editable != null && !editable.toString().equals("")) {
                    if (sendView.getText().toString().equals(getString(R.string.hall_sent_text))) {
                        sendView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_talk_send_bg));
                        sendView.setTextColor(getResources().getColor(R.color.color_575757));
                    }
                    if (jumpView.getText().toString().equals(getString(R.string.hall_sent_jump_text))) {
                        jumpView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_talk_send_bg));
                        jumpView.setTextColor(getResources().getColor(R.color.color_575757));
                    }
                } else {
                    jumpView.setTextColor(getResources().getColor(R.color.white));
                    sendView.setTextColor(getResources().getColor(R.color.white));
                    sendView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_send_no_text_bg));
                    jumpView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_send_no_text_bg));
                }
            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked while the static speaking flag is set by a running send countdown.
                if (!BroadcastCountDownTimer.speaking) {
                    sendMessage(0);
                }
            }
        });
    }

    private void startSendTimer(int remainTime) {
        // remainTime is in seconds and the timer ticks every 1000 ms, so 30 becomes 30000 ms.
        Logger.info("HallService_", "next send broadcast time = %d", remainTime);
        if (sendTimer == null) {
            sendTimer = new BroadcastCountDownTimer(remainTime * 1000L, 1000);
        } else {
            // A reused timer is cancelled and given the new remaining time through onTick before
            // it restarts.
            sendTimer.cancel();
            sendTimer.onTick(remainTime * 1000L);
        }

        // speaking is static. It is set here and cleared when the countdown ends or through resetSpeakFlag, and sending
        // stays blocked in between.
        sendTimer.speaking = true;
        sendTimer.start();
    }

    private void startJumpTimer(int remainTime) {
        Logger.info("HallService_", "next send jump broadcast time = %d", remainTime);
        if (jumpTimer == null) {
            jumpTimer = new JumpCountDownTimer(remainTime * 1000L, 1000);
        } else {
            jumpTimer.cancel();
            jumpTimer.onTick(remainTime * 1000L);
        }
        // Same rule for the static jump flag, which is cleared when the countdown ends or through resetJumpFlag.
        JumpCountDownTimer.jumping = true;
        jumpTimer.start();
    }

    /**
     * type 1 sends a jump broadcast with flag 1; 0 and any other value send with flag 0.
     */
    private void sendMessage(int type) {
        //hide input manager
        InputMethodManager inputmanger = (InputMethodManager) getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden first, whether or not anything is sent.
        if (inputmanger.isActive()) {
            inputmanger.hideSoftInputFromWindow(sendView.getWindowToken(), 0);
        }

        if (friendEditText.getText() != null) {
            // Text is trimmed, so "  hi  " is sent as "hi" and text made only of spaces sends
            // nothing.
            inputText = friendEditText.getText().toString().trim();
            if (!inputText.equals("")) {
                if (type == 0) {
                    ServiceContainer.get(HallService.class).getHallManager().sendBroadcast(inputText, 0);

                } else if (type == 1) {
                    ServiceContainer.get(HallService.class).getHallManager().sendBroadcast(inputText, 1);
                } else {
                    ServiceContainer.get(HallService.class).getHallManager().sendBroadcast(inputText, 0);
                }
            }
        }
        // The field is cleared in every case, including empty input.
        friendEditText.setText("");
    }

    /**
     * On each touch down outside the focused EditText the keyboard is hidden; the event is still
     * passed on, so the tap reaches its target.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. The bounds are exclusive, so for a field at left 100 with width 300, x of 100 or 400
     * counts as outside. Any other focus, or none, returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = { 0 , 0};
            v.getLocationInWindow(l);
            int left = l[0] , top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token is skipped and nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getApplication()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void updateTopLineDialog(GiftProtoMessages.GiftInfo info) {
        // Gift info that arrives while the dialog is missing or closed is dropped.
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.setGiftInfo(info.config);
        }
    }

    @Override
    public void showChargeDialog() {
        if (balanceDialog == null) {
            // Built once and cancelable neither by back nor by an outside touch, so only its two
            // buttons act; recharge calls openRecharge with the application context and leaves
            // this dialog open.
            balanceDialog = new ConfirmDialog(this, new ConfirmDialog.BalanceDialogListener() {
                @Override
                public void onCancel() {
                    if (balanceDialog != null && balanceDialog.isShowing()) {
                        balanceDialog.dismiss();
                    }
                }

                @Override
                public void onRecharge() {
                    ServiceContainer.get(PayService.class).getPayManager().openRecharge(BaseApp.gContext);
                }
            });
            balanceDialog.setCanceledOnTouchOutside(false);
            balanceDialog.setCancelable(false);
            balanceDialog.setCancelText("取消");
            balanceDialog.setConfirmText("充值");
            balanceDialog.setContent("余额不足");
        }
        balanceDialog.show();
    }

    @Override
    public void handleSpeak(int code, int remainTime) {
        // Only code 0 starts the send countdown; any other code leaves the button and the flag as
        // they are.
        if (code == 0) {
            startSendTimer(remainTime);
        }
    }

    @Override
    public void handleSpeakJump(int code, int remainTime) {
        // Only code 0 starts the jump countdown; other codes change nothing.
        if (code == 0) {
            startJumpTimer(remainTime);
        }
    }

    @Override
    public void resetSendButton() {
        // Restores the idle label and clickability, then styles the button by whether the field
        // has text, by the same rule as afterTextChanged.
        sendView.setClickable(true);
        sendView.setText(getString(R.string.hall_sent_text));
        if (TextUtils.isEmpty(friendEditText.getText().toString())) {
            sendView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_send_no_text_bg));
            sendView.setTextColor(getResources().getColor(R.color.white));
        } else {
            sendView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_talk_send_bg));
            sendView.setTextColor(getResources().getColor(R.color.color_575757));
        }
    }

    @Override
    public void showCountDown(long seconds) {
        // Shows the count followed by the seconds suffix, so 12 reads as 12 plus the suffix, and
        // the button stays unclickable until resetSendButton.
        sendView.setText(seconds + DensityUtil.getString(com.prinovik.app.R.string.friend_text_s));
        sendView.setClickable(false);
    }

    @Override
    public void onJumpCountDownFinish() {
        // The same restore as resetSendButton, applied to the jump view.
        jumpView.setClickable(true);
        jumpView.setText(getString(R.string.hall_sent_jump_text));
        if (TextUtils.isEmpty(friendEditText.getText().toString())) {
            jumpView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_send_no_text_bg));
            jumpView.setTextColor(getResources().getColor(R.color.white));
        } else {
            jumpView.setBackground(getResources().getDrawable(R.drawable.hall_make_friend_talk_send_bg));
            jumpView.setTextColor(getResources().getColor(R.color.color_575757));
        }
    }

    @Override
    public void showJumpCountDown(long millisUntilFinished) {
        // The value is shown as given with the same suffix as the send countdown; the jump view is
        // not made unclickable here.
        jumpView.setText(millisUntilFinished + DensityUtil.getString(com.prinovik.app.R.string.friend_text_s));
    }

    @Override
    public void showTopLineMessage(String str) {
        // A null message is ignored; otherwise the toast shows and the top-line data is queried
        // again.
        if (str != null) {
            ToastUtil.show(str);
            ServiceContainer.get(HallService.class).getHallManager().queryTopLine();
        }
    }

    @Override
    public void onOffStatusChanged(AppEvents.AppStateEvent event) {
        // 30: top button switch, 31: jump button switch, 33: tab switch
        switch (event.getSwitchId()) {

            // Opening shows the top view; closing only records the flag and calls onStateChanged,
            // leaving the view's visibility unchanged.
            case 30:
                if (event.isOpen()) {
                    topView.setVisibility(View.VISIBLE);
                    topShown = true;
                } else {
                    topShown = false;
                    onStateChanged(jumpShown, topShown);
                }
                break;

            // Opening shows the jump view; closing hides it and records the flag.
            case 31:
                if (event.isOpen()) {
                    jumpView.setVisibility(View.VISIBLE);
                    jumpShown = true;
                } else {
                    jumpView.setVisibility(View.GONE);
                    jumpShown = false;
                    onStateChanged(jumpShown, topShown);
                }
                break;

            case 33:
                // Rebuilds the tab: the titles are cleared and the adapter dropped, so setupPager
                // creates a new adapter with the new flag.
                featureEnabled = event.isOpen();
                titles.clear();
                pagerAdapter = null;
                addTabTitle();
                setupPager();
                break;
        }
    }

    private void onStateChanged(boolean jumpShown, boolean topShown) {
    }

    @Override
    public void dismissTopLineDialog(GiftProtoMessages.TopLineInfo result) {
        // Dismisses only while the dialog exists and is showing.
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        }
    }

    @Override
    public void resetSpeakFlag() {
        // speaking is static, and Java reads a static field through a null reference without
        // throwing, so this clears the class-wide flag even before sendTimer exists.
        sendTimer.speaking = false;
    }

    @Override
    public void resetJumpFlag() {
        // The same holds for the static jumping flag, even while jumpTimer is still null.
        jumpTimer.jumping = false;
    }
}
