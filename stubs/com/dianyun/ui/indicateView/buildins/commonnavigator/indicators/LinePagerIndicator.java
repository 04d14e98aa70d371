// Stands in for com.dianyun.ui.indicateView (an in-house MagicIndicator copy, not served): a line under the selected tab.
package com.dianyun.ui.indicateView.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Draws a line of lineHeight with roundRadius corners at the bottom, centred under the selected
 * tab: lineWidth wide in mode 2 (exact), the tab's whole share otherwise. The interpolators would
 * shape the line's move between tabs; this stand-in jumps.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int mode;
    private int position;
    private int count;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartInterpolator(Interpolator interpolator) {
    }

    public void setEndInterpolator(Interpolator interpolator) {
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[0]);
        }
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
        float share = getWidth() / (float) count;
        float width = mode == MODE_EXACTLY ? lineWidth : share;
        float left = share * position + (share - width) / 2;
        rect.set(left, getHeight() - lineHeight, left + width, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
