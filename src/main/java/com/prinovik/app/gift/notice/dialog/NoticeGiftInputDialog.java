/*
 * Hosts a GiftMessageDialog inside a DialogFragment and passes each text it reports on to the
 * callback set through setCallback.
 */
package com.prinovik.app.gift.notice.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.prinovik.app.gift.ui.send.GiftMessageDialog;

/**
 * The notice gift's text input (route /gift/noticeDialog): the callback hears the text typed.
 */
public class NoticeGiftInputDialog extends DialogFragment {
    public interface Callback {
        void onInput(String content);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new GiftMessageDialog(requireContext(), content -> {
            // With no callback set, the typed text is dropped; the callback is a plain field and
            // is not restored when the fragment is recreated.
            if (callback != null) {
                callback.onInput(content);
            }
        });
    }
}
