/*
 * A focusable dropdown of gift counts. setNumbers, setItemCount and setSelectNum set it up, and
 * showPopup rebuilds the rows from them on each call, so the setters must run before showing. A
 * tapped row becomes selectNum, is posted on EventCenter as a NumSelectedEvent for the send
 * presenter, and closes the window.
 */
package com.prinovik.app.gift.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvenix.core.EventCenter;

/**
 * The count list of the send bar: one row a count; a tap picks it (NumSelectedEvent) and closes
 * the list.
 */
public class GiftNumPopupWindow extends PopupWindow {
    /**
     * A count was picked.
     */
    public static class NumSelectedEvent {
        private final int num;

        public NumSelectedEvent(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }

    private final Context context;
    private final LinearLayout list;
    /**
     * By default the list is a single row, 1.
     */
    private int[] numbers = {1};
    /**
     * Caps the rows; the loop also stops at numbers.length, so itemCount 10 with four numbers
     * gives four rows.
     */
    private int itemCount = 1;
    private int selectNum = 1;

    public GiftNumPopupWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFF2A2A3A);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, with outside touch and focus on, lets a tap outside or the
        // back key close the window.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setNumbers(int[] numbers) {
        this.numbers = numbers;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    /**
     * Shows the rows over (vertical 1) or under the anchor; horizontal is the rows' gravity.
     */
    public void showPopup(View anchor, int vertical, int horizontal) {
        // Rows from an earlier show are cleared so repeated calls don't stack them.
        list.removeAllViews();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < itemCount && i < numbers.length; i++) {
            final int num = numbers[i];
            TextView row = new TextView(context);
            row.setText(String.valueOf(num));
            // The row equal to selectNum is drawn orange, the rest white.
            row.setTextColor(num == selectNum ? 0xFFFF9947 : 0xFFFFFFFF);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setGravity(horizontal);
            row.setOnClickListener(v -> {
                selectNum = num;
                EventCenter.post(new NumSelectedEvent(num));
                dismiss();
            });
            list.addView(row);
        }
        // Measured by hand because the window isn't shown yet and the upward offset needs the
        // list's height.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the list under the anchor; going up by the anchor's height plus the
        // list's sets it just above. Example: anchor 40px, list 200px gives yOff -240.
        int yOff = vertical == 1 ? -(anchor.getHeight() + list.getMeasuredHeight()) : 0;
        showAsDropDown(anchor, 0, yOff);
    }
}
