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
 * Draws a line of lineHeight with roundRadius corners along the bottom of the selected tab: across
 * the tab's whole width, or lineWidth wide in its middle in MODE_EXACTLY.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int mode = MODE_MATCH_EDGE;
    private Interpolator endInterpolator;
    private Interpolator startInterpolator;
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

    /**
     * This stub stores both interpolators but never reads them, so the line jumps to the selected
     * tab in onPageSelected; MagicIndicator's LinePagerIndicator slides it while the pager scrolls
     * and eases its ends with these interpolators.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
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
        float tab = getWidth() / (float) count;
        float left = tab * position;
        float right = left + tab;
        if (mode == MODE_EXACTLY) {
            left += (tab - lineWidth) / 2;
            right = left + lineWidth;
        }
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
