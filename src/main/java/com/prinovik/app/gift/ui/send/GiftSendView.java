/*
 * Gift-sending controls that let the user pick receivers and a quantity and then send or buy,
 * while most of the state and logic stay in GiftSendPresenter. Button handlers filter repeat
 * clicks, and send and buy also check the network before calling the presenter. The presenter
 * calls back through GiftSendViewContract to update the receiver label, the quantity text, the
 * dropdown arrow and the dialogs. The quantity options live in a static array shared by all
 * instances, which updateGiftNumbers replaces per gift type and the dropdown reads when it opens.
 * On each visibility change the presenter is told to show or hide, room players are merged into
 * the selection on show, and the label and the presenter are refreshed.
 */
package com.prinovik.app.gift.ui.send;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallebex.paopao.service.gift.GiftDataManager;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.intimate.IIntimateService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.PlayerBean;
import com.kerry.DensityUtil;
import com.prinovik.app.common.ConfirmDialog;
import com.prinovik.app.gift.R;
import com.prinovik.app.gift.notice.dialog.NoticeGiftInputDialog;
import com.prinovik.app.gift.receiverselect.ReceiverSelectDialog;
import com.prinovik.app.gift.view.popupwindow.GiftNumPopupWindow;
import com.prinovik.app.widgets.button.GradientButton;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MvpBaseView;
import com.dalvenix.core.util.RepeatClickFilter;

import proto.nano.IntimateProto;

import java.util.ArrayList;
import java.util.List;

public class GiftSendView extends MvpBaseView implements GiftSendViewContract {
    @BindView(R.id.tv_receiver_name)
    TextView mTvReceiverName;
    @BindView(R.id.ll_send_to)
    RelativeLayout mLlSendTo;
    @BindView(R.id.gift_right_arrow)
    ImageView mGiftRightArrow;
    @BindView(R.id.btn_Send)
    Button mBtnSend;
    @BindView(R.id.tv_gift_num)
    TextView mTvGiftNum;
    @BindView(R.id.ll_gift_num)
    LinearLayout mLlGiftNum;
    @BindView(R.id.btn_buy)
    GradientButton mBtnBuy;
    /**
     * Created in init so its dismiss listener is set up front; recreated lazily if it is ever
     * null.
     */
    private GiftNumPopupWindow numPopup;
    private Context context;
    private RepeatClickFilter clickFilter;
    /**
     * Static, so a change made through one instance is seen by every GiftSendView; it starts as
     * the single option 1.
     */
    private static int[] giftNumbers = {1};
    /**
     * Fallback used when the gift data has no numbers for a type; assigned by reference and never
     * written in this class.
     */
    private static int[] defaultGiftNumbers = {1};
    /**
     * Held only while the dialog is open; cleared when the user submits a message.
     */
    private GiftMessageDialog messageDialog;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public GiftSendView(Context context) {
        super(context);
        init(context);
    }

    public GiftSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftSendView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        this.context = ctx;
        // Runs from every constructor, before initView binds mGiftRightArrow; the dismiss listener
        // reads that field only when the popup closes.
        if (numPopup == null) {
            numPopup = new GiftNumPopupWindow(getContext());
        }
        numPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mGiftRightArrow.setBackgroundResource(R.drawable.up_arrow);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    protected GiftSendPresenter newPresenter() {
        return new GiftSendPresenter();
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        clickFilter = new RepeatClickFilter();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void setBuyButtonVisible(boolean isBuyButtonEnable) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_send_view_layout;
    }

    @OnClick(R.id.btn_Send)
    public void onBtnSendClicked() {
        // Keyed by the button id with the value 300, the same scheme the quantity and buy buttons
        // use.
        if (clickFilter.isRepeatClick(R.id.btn_Send, 300)) {
            return;
        }

        // Offline taps stop here with a toast; otherwise the presenter runs checkSend and then
        // doSend, in that order.
        if (!DensityUtil.isNetworkAvailable(DensityUtil.getAppContext())) {
            ToastUtil.show(DensityUtil.getStringRes(R.string.network_tips));
            return;
        }
        ((GiftSendPresenter) getPresenter()).checkSend();
        ((GiftSendPresenter) getPresenter()).doSend();
    }

    @OnClick(R.id.ll_gift_num)
    public void onGiftNumClicked() {
        if (clickFilter.isRepeatClick(R.id.ll_gift_num, 300)) {
            return;
        }

        if (null == numPopup) {
            numPopup = new GiftNumPopupWindow(getContext());
        }
        // The popup is refilled from the shared giftNumbers on every open, so it reflects the last
        // updateGiftNumbers call.
        numPopup.setItemCount(giftNumbers.length);
        numPopup.setNumbers(giftNumbers);
        numPopup.showPopup(mLlGiftNum, 1, 4);

        // The arrow points down while the popup is open; the dismiss listener from init turns it
        // back up.
        if (numPopup.isShowing()) {
            mGiftRightArrow.setBackgroundResource(R.drawable.down_arrow);
        } else {
            mGiftRightArrow.setBackgroundResource(R.drawable.up_arrow);
        }
    }

    /**
     * 用户选择发送给谁
     */
    @OnClick(R.id.ll_send_to)
    public void onLlSendToClicked() {
        // Filtered under its own fixed key, with a longer interval than the other buttons use.
        if (clickFilter.isRepeatClick(4551, 500)) {
            return;
        }

        ReceiverSelectDialog receiverSelectDialog =
                new ReceiverSelectDialog(getContext(), R.style.Dialog_bottom_Theme);
        receiverSelectDialog.setData(((GiftSendPresenter) getPresenter()).getAllPlayers(), ((GiftSendPresenter) getPresenter()).getSelection());
        receiverSelectDialog.setReceiverCount(((GiftSendPresenter) getPresenter()).getSelectedCount());
        receiverSelectDialog.show();
        // Updates the label from the selection count as it stands when the dialog has just been
        // opened.
        setReceiverCount(((GiftSendPresenter) getPresenter()).getSelectedCount());
    }

    @OnClick(R.id.btn_buy)
    public void onBuyClicked() {
        if (clickFilter.isRepeatClick(R.id.btn_buy, 300)) {
            return;
        }

        // The same offline guard as sending; buy is only requested while a network is available.
        if (!DensityUtil.isNetworkAvailable(DensityUtil.getAppContext())) {
            ToastUtil.show(DensityUtil.getStringRes(R.string.network_tips));
            return;
        }
        ((GiftSendPresenter) getPresenter()).buy();
    }

    @Override
    public void updateGiftNumbers(int giftType, int giftId) {
        // The options come from the gift data manager for the given type.
        GiftService service = ServiceContainer.get(GiftService.class);
        GiftDataManager manager = service.getGiftDataManager();
        List<Integer> numbers = new ArrayList<>();
        numbers.clear();
        if (manager != null) {
            List<Integer> number = manager.getGiftNumbers(giftType);
            if (number != null) {
                numbers.addAll(number);
            }
        }

        // Copies the list into an int array for the popup: [1, 10, 66] becomes {1, 10, 66}. A
        // missing manager, a null list or an empty list all fall back to {1}.
        int len = numbers.size();
        if (len > 0) {
            int[] list = new int[len];
            for (int i = 0; i < len; i++) {
                list[i] = numbers.get(i);
            }
            giftNumbers = list;
        } else {
            giftNumbers = defaultGiftNumbers;
        }
    }

    @Override
    public void setReceiverCount(int receiverCount) {
        // For example, 3 receivers shows "3人", 1 shows that player's name and 0 clears the text; a
        // negative count leaves the label as it was.
        if (receiverCount > 1) {
            String name = receiverCount + "人";
            mTvReceiverName.setText(name);
        } else if (receiverCount == 1) {
            // Relies on the presenter's selected list holding at least one player whenever the
            // count is 1.
            PlayerBean receiver = (PlayerBean) ((GiftSendPresenter) getPresenter()).getSelectedPlayers().get(0);
            mTvReceiverName.setText(receiver.getName());
        } else if (receiverCount == 0) {
            mTvReceiverName.setText("");
        }
    }


    @Override
    public void showGiftConfirm(IntimateProto.IntimateFriend type, long uid, final int giftId) {
        // Only type2 of the friend record feeds the text.
        String changeIntimateText = buildIntimateText(type.type2, giftId);

        // An empty text aborts with a toast and no dialog, so no gift is sent.
        if (TextUtils.isEmpty(changeIntimateText)) {
            ToastUtil.show("服务器出现问题，请稍后再试...");
            return;
        }

        // The highlighted span runs from the first newline to the end, so the part after the line
        // break is drawn in the accent color.
        int startIndex = changeIntimateText.indexOf("\n");
        int endIndex = changeIntimateText.length();
        SpannableString content =
                applyColorSpan(changeIntimateText, startIndex, endIndex,
                        Color.parseColor("#FE9947"));
        // Confirming sends the gift to uid through sendGift; cancelling does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, new ConfirmDialog.BalanceDialogListener() {
            @Override
            public void onConfirm() {
                ((GiftSendPresenter) getPresenter()).sendGift(uid, giftId);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确定");
        confirmDialog.setContent(content);
        confirmDialog.show();
    }

    @Override
    public void onGiftNumChanged(int giftType, int receiverCount) {
        if (null != numPopup) {
            // Each call resets the popup's selected quantity to 1.
            numPopup.setSelectNum(1);
        }

        // Gift type 108 or exactly one receiver hides the arrow and disables the quantity row; for
        // example, type 5 with 3 receivers keeps it enabled.
        if (giftType == 108 || receiverCount == 1) {
            setSpinnerArrow(false);
        } else {
            setSpinnerArrow(true);
        }
    }

    @Override
    public void setSpinnerArrow(boolean isShow) {
        if (isShow) {
            mLlGiftNum.setEnabled(true);
            mGiftRightArrow.setVisibility(View.VISIBLE);
        } else {
            mLlGiftNum.setEnabled(false);
            // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not
            // shift.
            mGiftRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setGiftNum(int ivCount) {
        mTvGiftNum.setText("" + ivCount);
    }

    @Override
    public void showMessageDialog(final OnSendListener listener) {
        messageDialog = new GiftMessageDialog(context, new GiftMessageDialog.OnMessageListener() {
            @Override
            public void onMessage(String message) {
                // Drops the reference once a message arrives, before the listener runs.
                if (messageDialog != null) {
                    messageDialog = null;
                }

                if (listener != null) {
                    listener.onSend(message);
                }
            }
        });
        messageDialog.setWidthRatio(0.8f);
        messageDialog.show();
    }

    @Override
    public void showNoticeDialog(NoticeGiftInputDialog.Callback callback, int giftId) {
        // Uses the top activity from the app stack rather than this view's context; nothing is
        // shown unless that activity is a FragmentActivity.
        Activity currentActivity = BaseApp.gStack.getTopActivity();
        if ((currentActivity instanceof FragmentActivity)) {
            // The dialog instance comes from the ARouter route, with giftId and the first selected
            // player's name as arguments.
            NoticeGiftInputDialog inputDialog =
                (NoticeGiftInputDialog) ARouter.getInstance().build("/gift/noticeDialog")
                    .withInt("giftId", giftId)
                    .withString("toName", ((PlayerBean) ((GiftSendPresenter) getPresenter()).getSelectedPlayers().get(0)).getName())
                    .navigation();
            inputDialog.setCallback(callback);
            // Skipped if this instance is already added, so it is not shown twice.
            if (!inputDialog.isAdded()) {
                inputDialog
                    .show(((FragmentActivity) currentActivity).getSupportFragmentManager(),
                        "NoticeGiftInputDialog");
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.info("GiftSendView", "onVisibilityChanged");
        if (presenter != null) {
            if (visibility == View.VISIBLE) {
                ((GiftSendPresenter) getPresenter()).onShow();
                // Every presenter player whose id matches a picked player is added to the selection once.
                List<PlayerBean> uids = ServiceContainer.get(RoomService2.class)
                        .getRoomSession().getRoomInfo().getPlayers();
                // A null or empty room player list leaves the selection as it was.
                if (uids != null && uids.size() != 0) {
                    List<PlayerBean> playerList = ((GiftSendPresenter) getPresenter()).getAllPlayers();
                    for (PlayerBean bean : playerList) {
                        for (PlayerBean item : uids) {
                            // The receiver strip may have picked the player already.
                            if (item.getId() == bean.getId() && !((GiftSendPresenter) getPresenter()).getSelectedPlayers().contains(bean)) {
                                ((GiftSendPresenter) getPresenter()).getSelectedPlayers().add(bean);
                            }
                        }
                    }
                }
            } else {
                ((GiftSendPresenter) getPresenter()).onHide();
            }

            // Runs for both the shown and hidden states. For example, with room players 7 and 9,
            // presenter players 7, 8 and 9, and selection [7], the selection becomes [7, 9] and
            // the label shows "2人".
            setReceiverCount(((GiftSendPresenter) getPresenter()).getSelectedCount());
            ((GiftSendPresenter) getPresenter()).refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clickFilter != null) {
            clickFilter.release();
        }
    }

    private String buildIntimateText(int friendType, int giftId) {
        Logger.info("GiftSendView friendType = " + friendType + "bijouId = " + giftId);
        // Two separate config lookups by type, each falling back to the meownest_friend string
        // when absent.
        IntimateProto.IntimateConfig currentIntimateData = ServiceContainer.get(IIntimateService.class).getIntimateByType(friendType);
        IntimateProto.IntimateConfig toIntimateData = ServiceContainer.get(IIntimateService.class).getIntimateByType(giftId);
        String currentIntimateName;
        String toIntimateName;
        if (currentIntimateData != null) {
            currentIntimateName = currentIntimateData.name;
        } else {
            currentIntimateName = context.getString(R.string.meownest_friend);
        }

        if (toIntimateData != null) {
            toIntimateName = toIntimateData.name;
        } else {
            toIntimateName = context.getString(R.string.meownest_friend);
        }

        // The two names fill gift_change_intimate_friend, and the newline in the result decides
        // where showGiftConfirm starts coloring.
        return context.getString(R.string.gift_change_intimate_friend,currentIntimateName,
                toIntimateName);
    }

    private SpannableString applyColorSpan(String source, int start, int end, int color) {
        SpannableString styledText = new SpannableString(source);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the color.
        styledText.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * Forwards the chosen filter id to the presenter, so a presenter must exist.
     */
    public void setCurrentClassify(int selFilterId) {
        ((GiftSendPresenter) getPresenter()).setClassify(selFilterId);
    }
}
