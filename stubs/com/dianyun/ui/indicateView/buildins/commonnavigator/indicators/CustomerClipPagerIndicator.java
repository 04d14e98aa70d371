// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): a rounded bar behind the selected tab.
package com.dianyun.ui.indicateView.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Draws a bar of lineHeight with roundRadius corners, yOffset above the bottom, across the
 * selected tab's share of the width.
 */
public class CustomerClipPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private int position;
    private int count;

    public CustomerClipPagerIndicator(Context context) {
        super(context);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    public int getSelectedPosition() {
        return position;
    }

    @Override
    public void onPageSelected(int position, int totalCount) {
        this.position = position;
        this.count = totalCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float width = getWidth() / (float) count;
        float bottom = getHeight() - yOffset;
        rect.set(width * position, bottom - lineHeight, width * (position + 1), bottom);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
