/*
 * Editor for either the room entry greeting (editType 1) or the room notice (editType 2), capped
 * at 200 units as measured by TextLengthUtil. setView sets the title and hint and calls
 * refreshInputState. That method fills the input and locks it when receptionStatus is 1, then
 * snapshots the text into originalText. Saving sends the text through the room setting controller.
 * The reply arrives at showReceptionSet or showNotice, which store the new value and status and
 * refresh again. Leaving with text that differs from the snapshot opens a dialog that either
 * discards the edit or saves it.
 */
package com.prinovik.app.room.setting;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansabex.utils.StatusBarUtil;
import com.prinovik.app.common.util.TextLengthUtil;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.widgets.dialog.BaseDialog;
import com.prinovik.app.widgets.dialog.DialogViewHolder;
import com.vallebex.paopao.service.room.RoomService2;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.util.DensityUtil;

import proto.nano.RoomSettingProto.NoticeResponse;
import proto.nano.RoomSettingProto.ReceptionResponse;

@Route(path = "/room/roomSettings/SetGreetActivity")
public class RoomReceptionActivity extends MVPBaseActivity implements RoomSettingView {
    public String content;

    @BindView(R.id.edt_input)
    EditText mEdtInput;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    @BindView(R.id.tv_name)
    TextView mTvSave;

    @BindView(R.id.txtTitle)
    TextView mTvTitle;
    /**
     * A snapshot taken after each refreshInputState. Back navigation compares the input against it
     * to detect unsaved edits.
     */
    private String originalText;
    public int editType;
    private BaseDialog tipDialog;

    public int receptionStatus;
    private TextWatcher textWatcher = new TextWatcher() {
        // The last text that was within the limit, used to roll back an edit that goes over it.
        private String lastText = "";

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String varContent = s.toString();
            int num = TextLengthUtil.getLength(varContent);
            if (TextLengthUtil.getLength(varContent) > 200) {
                // Over the limit, the edit is undone by restoring lastText and moving the caret to
                // its end. For example, pasting 5 units into 199 gives 204, so the 199-unit text
                // comes back and the counter shows 199.
                RoomReceptionActivity.this.mEdtInput.setText(this.lastText);
                RoomReceptionActivity.this.mEdtInput.setSelection(this.lastText.length());
                num = TextLengthUtil.getLength(this.lastText);
            } else {
                this.lastText = varContent;
            }
            RoomReceptionActivity.this.updateCount(num);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void updateCount(int numCount) {
        // The counter is rendered as HTML: the current count in one color, followed by "/200" in
        // another.
        this.mTvNum.setText(Html.fromHtml("<font color=\"#967dfc\">" + numCount + "</font><font color=\"#969696\">/200</font>"));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_greet;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        // The save button gets 16sp text, plus a 15dp right margin when its layout params support
        // margins.
        this.mTvSave.setTextSize(16.0f);
        ViewGroup.LayoutParams lp = this.mTvSave.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).rightMargin = DensityUtil.dip2px(this, 15.0f);
            this.mTvSave.setLayoutParams(lp);
        }
    }

    @Override
    public void setView() {
        // Any other editType leaves the title and hint as laid out.
        int i = this.editType;
        if (i == 1) {
            this.mTvTitle.setText("进房间欢迎语");
            this.mEdtInput.setHint(R.string.room_greeting_default);
        } else if (i == 2) {
            this.mTvTitle.setText("房间公告");
            this.mEdtInput.setHint("");
        }
        this.mTvSave.setVisibility(View.VISIBLE);
        this.mTvSave.setTextColor(getResources().getColor(R.color.COLOR_DT10));
        // This label is overwritten right away by refreshInputState.
        this.mTvSave.setText(getString(R.string.room_greet_set_save));
        this.mEdtInput.addTextChangedListener(this.textWatcher);
        refreshInputState();
        // When status is 1 the keyboard stays hidden; otherwise the input takes focus.
        if (this.receptionStatus == 1) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            this.mEdtInput.requestFocus();
        }
    }

    private void refreshInputState() {
        // Status 1 shows a review-status label, and both the button and the input are disabled.
        // Any other status leaves them editable.
        if (this.receptionStatus == 1) {
            this.mTvSave.setTextColor(getResources().getColor(R.color.COLOR_DA2));
            this.mTvSave.setText(getString(R.string.data_examining_status_title));
            this.mEdtInput.setText(this.content);
            this.mTvSave.setEnabled(false);
            this.mEdtInput.setEnabled(false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            this.mEdtInput.setText(this.content);
            // The caret goes to the trimmed length, so with "hi  " it lands at index 2, before the
            // trailing spaces.
            this.mEdtInput.setSelection(this.mEdtInput.getText().toString().trim().length());
            this.mEdtInput.requestFocus();
            this.mTvSave.setTextColor(getResources().getColor(R.color.COLOR_DT10));
            this.mTvSave.setText(getString(R.string.save));
        }
        // Taken after setText, so the snapshot matches exactly what the input shows.
        this.originalText = this.mEdtInput.getText().toString();
    }

    @Override
    public void setListener() {
        this.mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomReceptionActivity.this.submitContent();
            }
        });
    }

    @OnClick(R.id.btnBack)
    public void onBack() {
        // Any difference, including whitespace only, triggers the prompt.
        if (!this.mEdtInput.getText().toString().equals(this.originalText)) {
            showExitTipDialog();
            return;
        }
        setKeyboardVisible(false);
        finish();
    }

    protected RoomNoticePresenter createReceptionPresenter() {
        return new RoomNoticePresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createReceptionPresenter();
    }

    @Override // com.prinovik.app.room.setting.RoomSettingView
    public void showReceptionSet(ReceptionResponse response) {
        // Status 1 gets the review prompt and anything else gets the success toast. Either way the
        // refresh resets originalText, so leaving afterwards no longer prompts.
        if (response.receptionStatus == 1) {
            ToastUtil.show(getResources().getString(R.string.data_examining_prompt));
        } else {
            ToastUtil.show(getResources().getString(R.string.room_save_success));
        }
        this.receptionStatus = response.receptionStatus;
        this.content = response.newValue;
        refreshInputState();
    }

    @Override // com.prinovik.app.room.setting.RoomSettingView
    public void showNotice(NoticeResponse resp) {
        if (resp.noticeStatus == 1) {
            ToastUtil.show(getResources().getString(R.string.data_examining_prompt));
        } else {
            ToastUtil.show(getResources().getString(R.string.room_save_success));
        }
        this.receptionStatus = resp.noticeStatus;
        this.content = resp.newNotice;
        refreshInputState();
    }

    private void submitContent() {
        String varContent = this.mEdtInput.getText().toString();
        // Over-limit text is rejected with a toast, and nothing is sent.
        if (TextLengthUtil.getLength(varContent) > 200) {
            ToastUtil.show("最多200个字!");
            return;
        }
        // Whitespace-only text is sent as an empty string; any other text is sent untrimmed.
        if (TextUtils.isEmpty(varContent.trim())) {
            varContent = "";
        }
        setKeyboardVisible(false);
        // An editType other than 1 or 2 sends nothing, although the keyboard has already been
        // hidden.
        int i = this.editType;
        if (i == 1) {
            ServiceContainer.get(RoomService2.class).getRoomBasicMgr().getRoomSettingCtrl().updateReception((String) varContent);
        } else if (i == 2) {
            ServiceContainer.get(RoomService2.class).getRoomBasicMgr().getRoomSettingCtrl().updateNotice((String) varContent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.mEdtInput.getLayoutParams();
        // The input box is sized from its text size. For example, a 40px text size gives 1000 by
        // 560 px. This runs on every focus change, and the cast requires the input's parent to be
        // a RelativeLayout.
        lp.width = (int) (this.mEdtInput.getTextSize() * 25.0f);
        lp.height = (int) (this.mEdtInput.getTextSize() * 14.0f);
        this.mEdtInput.setLayoutParams(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key code 4 is handled here; it follows the same unsaved-edit check as the back
        // button and returns true when the prompt is shown.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        if (!this.mEdtInput.getText().toString().equals(this.originalText)) {
            showExitTipDialog();
            return true;
        }
        setKeyboardVisible(false);
        finish();
        return false;
    }

    private void showExitTipDialog() {
        // The dialog is built once and reused. It cannot be cancelled or dismissed by an outside
        // tap, so the user must pick one of the two buttons.
        if (this.tipDialog == null) {
            this.tipDialog = new BaseDialog(this) {
                @Override
                public View createContentView() {
                    return getLayoutInflater().inflate(getLayoutId(), null);
                }

                @Override
                public void onPrepareContent() {
                    convertView(new DialogViewHolder(getContentView()));
                }

                public int getLayoutId() {
                    return R.layout.dialog_room_greet_setting_tip;
                }

                public void convertView(DialogViewHolder holder) {
                    // The positive button discards the edit and closes the screen.
                    holder.getView(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            RoomReceptionActivity.this.setKeyboardVisible(false);
                            RoomReceptionActivity.this.finish();
                        }
                    });
                    // The negative button saves through submitContent and dismisses the dialog but
                    // keeps the screen open, so the save reply can refresh the input.
                    holder.getView(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomReceptionActivity.this.submitContent();
                            dismiss();
                        }
                    });
                }
            };
        }
        this.tipDialog.setCancelable(false);
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setKeyboardVisible(boolean visible) {
        // Hiding uses the input's window token. Showing calls toggleSoftInput.
        InputMethodManager imm = (InputMethodManager) this.mEdtInput.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            imm.toggleSoftInput(0, 2);
        } else {
            imm.hideSoftInputFromWindow(this.mEdtInput.getWindowToken(), 0);
        }
    }
}
