/*
 * Edits and submits the user's wish text in a dialog limited to maxLength (100) characters.
 * bindView looks up the views, installs a length filter and a text watcher, and then loads any
 * text preset through setContent. The watcher keeps the remaining-count label in step with the
 * input, and the save button passes the text to the user service's updateWish.
 */
package com.prinovik.app.user.ui.mewo.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prinovik.app.modules.user.R;
import com.prinovik.app.widgets.dialog.BaseDialog;
import com.prinovik.app.widgets.dialog.DialogViewHolder;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.vallebex.paopao.service.user.UserService;

public class WriteWisherDialog extends BaseDialog {

    private Context context;
    private EditText inputEdit;
    private TextView numText;
    private TextView saveBtn;
    private TextView cancelBtn;

    /**
     * 最大允许输入长度
     */
    private int maxLength = 100;

    /**
     * 默认显示的文本
     */
    private String content;

    public WriteWisherDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_write_wisher;
    }

    @Override
    public void bindView(DialogViewHolder holder) {
        inputEdit = (EditText)holder.getView(R.id.edt_input);
        // The watcher is attached before numText is looked up, so no text may be set on the field
        // until numText is assigned.
        inputEdit.addTextChangedListener(textWatcher);
        numText = (TextView)holder.getView(R.id.tv_num);
        saveBtn = (TextView)holder.getView(R.id.btn_save);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWish();
            }
        });
        cancelBtn = (TextView)holder.getView(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // When the field loses focus, the soft keyboard is hidden through the application
        // context's input method service.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) BaseApp.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        // The filter is installed before initContent so that preset content passes through it as
        // well. initContent runs after every lookup because setting text fires the watcher, which
        // writes to numText.
        setupLengthFilter();
        initContent();
    }

    private void setupLengthFilter() {
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        inputEdit.setFilters(filters);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable text = inputEdit.getText();
            // This is a fallback to the length filter. For example, 105 characters with the cursor
            // at 103 are cut to the first 100, and the cursor is clamped to 100.
            if (text.length() > maxLength) {
                int textSelection = Selection.getSelectionEnd(text);
                String source = text.toString();
                String newSource = source.substring(0, maxLength);
                // Setting the trimmed text fires this watcher again. The text is then exactly
                // maxLength long, so this branch is skipped and the recursion stops after one
                // level.
                inputEdit.setText(newSource);
                text = inputEdit.getText();
                int newSourceSelection = textSelection > text.length() ? text.length()
                        : textSelection;
                Selection.setSelection(text, newSourceSelection);
            }
            updateRemainCount(text.length());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void initContent() {
        // A null content shows as empty text, since TextView treats null as an empty string. The
        // cursor is then moved to the end.
        inputEdit.setText(content);
        inputEdit.setSelection(inputEdit.getText().toString().length());
        updateRemainCount(inputEdit.getText().length());
    }

    private void updateRemainCount(int length) {
        // The label shows how many characters are left. For example, 30 typed characters give 100
        // - 30 = 70 in the format string.
        numText.setText(context.getResources().getString(R.string.meownest_remain_font_num, maxLength - length));
    }

    private void submitWish() {
        String text = inputEdit.getText().toString();
        // Text over maxLength gets a toast and no update.
        if (text.length() > maxLength) {
            ToastUtil.show("最多100个字!");
            return;
        }

        // 隐藏输入法
        InputMethodManager inputMethodManager = (InputMethodManager) inputEdit.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        // The keyboard is hidden before the text, which may be empty, is sent to updateWish.
        ServiceContainer.getService(UserService.class).getUserBasicMgr().getUserCtrl().updateWish(text);
    }

    /**
     * This only takes effect if it is called before bindView, because initContent reads the field
     * there.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
