package com.prinovik.app.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The app's popups: showAt places one beside an anchor view.
 */
public class BasePopupWindow extends PopupWindow {
    protected final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Shows the popup below the anchor (vertical 1 above, anything else below; horizontal 3
     * aligned to the anchor's start, anything else centred), moved by x and y.
     */
    public void showAt(View anchor, int vertical, int horizontal, int x, int y, boolean focusable) {
        setFocusable(focusable);
        View content = getContentView();
        if (content != null) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        int height = content != null ? content.getMeasuredHeight() : 0;
        int width = content != null ? content.getMeasuredWidth() : 0;
        int offY = vertical == 1 ? -(anchor.getHeight() + height) + y : y;
        int offX = horizontal == 3 ? x : (anchor.getWidth() - width) / 2 + x;
        showAsDropDown(anchor, offX, offY);
    }
}
