/*
 * Shows a dialog where the user types a short message and picks a gold amount, then asks the hall
 * manager to send it as a top line, or posts a charge-dialog event when the user's gold is too
 * low. setGiftInfo seeds the tip, the starting amount, the floor and the step from a
 * TopLineConfig. It writes to views found in initViews, so it must run after createContentView. A
 * tap on add or delete changes the amount by one step, and holding either button starts one shared
 * RepeatTimer that keeps stepping until release or detach. The dialog is registered with
 * EventCenter only while it is attached to a window.
 */
package com.prinovik.app.hall.friend;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinovik.app.common.util.TextLengthUtil;
import com.prinovik.app.hall.hall.util.RepeatTimer;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.widgets.dialog.BaseDialog;
import com.prinovik.app.widgets.dialog.DialogViewHolder;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.pay.PayService;
import com.prinovik.serviceapi.hall.HallService;
import com.prinovik.serviceapi.hall.event.HallEvents;

import proto.nano.GiftProtoMessages;

import java.util.TimerTask;

/**
 * 上头条弹窗
 */
public class HallSendDialog extends BaseDialog<HallSendDialog> {

    private static final String TAG = "g";
    private EditText contentEdit;
    private TextView cancelText;
    private TextView sureText;
    private TextView tipText;
    /**
     * Floor for decrements, set to baseGold by setGiftInfo; delete steps only while gold is above
     * it.
     */
    private int minGold;
    /**
     * Step size for both add and delete. It stays 0 until setGiftInfo runs, so before that the
     * buttons leave the amount unchanged.
     */
    private int addGold;
    private TextView baseGoldText;
    /**
     * Current chosen amount. Both click handlers and the repeating tasks change it. Each task
     * posts its change so the amount and the text are updated on the UI thread.
     */
    private long gold;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL on either button; updateAddTimer and
     * updateDeleteTimer read it to decide whether to start or stop the timer.
     */
    private boolean pressed = false;
    /**
     * One timer shared by add and delete. It is non-null only while a press is repeating, which
     * stops a second ACTION_DOWN from starting a second timer.
     */
    private RepeatTimer numberTimer;
    private TextView addText;
    private TextView deleteText;
    private TextView assetText;

    public HallSendDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // Views are looked up right after inflating, so every view field is set before
        // createContentView returns.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        initViews(new DialogViewHolder(view));
        return view;
    }

    @Override
    public void onPrepareContent() {
    }

    public int getLayoutId() {
        return R.layout.dialog_top_line;
    }

    public void initViews(DialogViewHolder holder) {
        contentEdit = holder.getView(R.id.et_content);
        cancelText = holder.getView(R.id.tv_cancel);
        sureText = holder.getView(R.id.tv_sure);
        tipText = holder.getView(R.id.tv_tip);
        baseGoldText = holder.getView(R.id.tv_base_gold);
        addText = holder.getView(R.id.tv_add);
        deleteText = holder.getView(R.id.tv_delete);
        assetText = holder.getView(R.id.tv_asset);
        // Shows the balance as read when the views are set up.
        assetText.setText(ServiceContainer.getService(UserService.class).getUserSession().getUserInfo().getGold() + " 充值");
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HallSendDialog.this.dismiss();
            }
        });
        assetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceContainer.getService(PayService.class).getPayManager().openRecharge(BaseApp.gContext);
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString();
                // The amount sent comes from the displayed text; if that text cannot be parsed,
                // the error is logged and 0 is used.
                int gold = 0;
                try {
                    gold = Integer.parseInt(baseGoldText.getText().toString());
                } catch (NumberFormatException e) {
                    Logger.e(TAG, "error message is" + e.getMessage());
                }
                // Empty content is rejected first. Then the balance is compared with the gold
                // field, and the top line is sent only when the balance covers that amount.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入内容");
                } else if (ServiceContainer.getService(UserService.class).getUserSession().getUserInfo().getGold() < HallSendDialog.this.gold) {
                    //金币不足
                    EventCenter.post(new HallEvents.ChargeDialogEvent());
                } else {
                    ServiceContainer.getService(HallService.class).getHallManager().sendTopLine(content, gold);
                }
            }
        });
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain tap adds one step; with baseGold 100 and addGold 50, the first tap shows
                // 150.
                gold += addGold;
                baseGoldText.setText(gold + "");
            }
        });
        addText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN starts the repeat and ACTION_UP or ACTION_CANCEL stops it. Only these
                // actions change the pressed flag.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pressed = true;
                    updateAddTimer();
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pressed = false;
                    updateAddTimer();
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // on a tap and adds one step on top of any timer ticks.
                return false;
            }
        });
        // Same press handling as add, but it drives the decrement timer.
        deleteText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pressed = true;
                    updateDeleteTimer();
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pressed = false;
                    updateDeleteTimer();
                }
                return false;
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps gold at or above minGold. With a floor of 100 and a step of 50,
                // 150 goes to 100, and a further tap at 100 does nothing.
                if (gold > minGold) {
                    gold -= addGold;
                    baseGoldText.setText(gold + "");
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {

            // Last accepted trimmed text, put back when an edit goes over the length limit.
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field skips the check, so lastText keeps its previous value.
                if (!TextUtils.isEmpty(contentEdit.getText())) {
                    String message = s.toString().trim();
                    float length = TextLengthUtil.getLength(message);
                    // Over 30 by TextLengthUtil's measure, the previous text is restored and the
                    // cursor is moved to its end. setText re-enters this method with lastText,
                    // which passes and is stored again. Because lastText is trimmed, restoring
                    // also drops leading and trailing spaces.
                    if (length > 30) {
                        contentEdit.setText(lastText);
                        contentEdit.setSelection(lastText.length());
                    } else {
                        lastText = message;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts the decrement timer while pressed and stops and clears it on release. Its task posts
     * each step to baseGoldText, so gold and the text change on the UI thread, using the same
     * minGold guard as a tap.
     */
    private void updateDeleteTimer() {
        if (pressed) {
            if (numberTimer == null) {
                numberTimer = new RepeatTimer(100, new TimerTask() {
                    @Override
                    public void run() {
                        Logger.info("hall_log", "deleteNumber start setTask");
                        baseGoldText.post(new Runnable() {
                            @Override
                            public void run() {
                                if (gold > minGold) {
                                    gold -= addGold;
                                    baseGoldText.setText(gold + "");
                                }
                            }
                        });
                    }
                });
                numberTimer.start();
            }
        } else {
            if (numberTimer != null) {
                Logger.info("hall_log", "deleteNumber stop setTask");
                numberTimer.stop();
                numberTimer = null;
            }
        }

    }

    /**
     * Counterpart of updateDeleteTimer for increments; the posted step has no upper bound.
     */
    private void updateAddTimer() {
        if (pressed) {
            if (numberTimer == null) {
                numberTimer = new RepeatTimer(100, new TimerTask() {
                    @Override
                    public void run() {
                        Logger.info("hall_log", "addNumber start setTask");
                        baseGoldText.post(new Runnable() {
                            @Override
                            public void run() {
                                gold += addGold;
                                baseGoldText.setText(gold + "");
                            }
                        });
                    }
                });
                numberTimer.start();
            }
        } else {
            if (numberTimer != null) {
                Logger.info("hall_log", "addNumber stop setTask");
                numberTimer.stop();
                numberTimer = null;
            }
        }

    }

    /**
     * A null config leaves the dialog unchanged. Otherwise the displayed amount, the gold field
     * and the floor all start at baseGold, so the first delete tap does nothing.
     */
    public void setGiftInfo(GiftProtoMessages.TopLineConfig sendInfo) {
        if (sendInfo == null) {
            return;
        }
        tipText.setText(sendInfo.tip);
        baseGoldText.setText(sendInfo.baseGold + "");
        addGold = sendInfo.addGold;
        gold = sendInfo.baseGold;
        minGold = sendInfo.baseGold;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventCenter.register(this);
    }

    /**
     * Stopping the timer here keeps its task from posting steps after the dialog has left the
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventCenter.unregister(this);
        pressed = false;
        if (numberTimer != null) {
            numberTimer.stop();
            numberTimer = null;
        }
    }
}
