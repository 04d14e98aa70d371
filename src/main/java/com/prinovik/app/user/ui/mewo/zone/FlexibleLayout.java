package com.prinovik.app.user.ui.mewo.zone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Forwards all touch handling to a delegate view group.
 */
public final class FlexibleLayout extends RelativeLayout {

    private ViewGroup delegate;

    public FlexibleLayout(Context context) {
        this(context, null, 0);
    }

    public FlexibleLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlexibleLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * This must be called before the first touch reaches this layout, because each touch method
     * throws NullPointerException while the delegate is null.
     */
    public final void setDelegate(ViewGroup viewGroup) {
        this.delegate = viewGroup;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ViewGroup viewGroup = this.delegate;
        if (viewGroup == null) {
            throw new NullPointerException();
        }
        return viewGroup.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        ViewGroup viewGroup = this.delegate;
        if (viewGroup == null) {
            throw new NullPointerException();
        }
        return viewGroup.onTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {

        ViewGroup viewGroup = this.delegate;
        if (viewGroup == null) {
            throw new NullPointerException();
        }
        // super.dispatchTouchEvent is never called, so this layout's children are skipped
        // entirely.
        return viewGroup.dispatchTouchEvent(motionEvent);
    }
}
