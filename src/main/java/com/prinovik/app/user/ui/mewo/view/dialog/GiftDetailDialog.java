/*
 * Builds its view in code: a padded vertical layout with the gift's name above its price as plain
 * digits, shown in a plain dialog.
 */
package com.prinovik.app.user.ui.mewo.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vallebex.paopao.service.gift.data.GiftsBean;

/**
 * A gift's details: its name and the gold it costs.
 */
public class GiftDetailDialog extends DialogFragment {
    private GiftsBean gift;

    /**
     * Must be called before the dialog is created. The gift is only held in this field, not in the
     * arguments, so a recreated fragment shows empty texts.
     */
    public void setGift(GiftsBean gift) {
        this.gift = gift;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels on every side; for example, density 3 gives 48 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(requireContext());
        TextView price = new TextView(requireContext());
        // Without a gift, both texts stay empty but are still added.
        if (gift != null) {
            name.setText(gift.getGiftName());
            price.setText(String.valueOf(gift.getPrice()));
        }
        root.addView(name);
        root.addView(price);
        dialog.setContentView(root);
        return dialog;
    }
}
