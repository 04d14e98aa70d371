/*
 * Draws a progress bar as two rectangles in onDraw: the back paint across the whole view, then the
 * front paint from the left edge to progress/max of the width. Each setter updates a field or a
 * paint and calls invalidate so the next draw shows the change.
 */
package com.prinovik.app.widgets.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar: the rectangle colour behind, the progress colour over progress/max of the width.
 */
public class RectangleProgressBar extends View {
    private final Paint back = new Paint();
    private final Paint front = new Paint();
    private long max = 100;
    private long progress;

    public RectangleProgressBar(Context context) {
        this(context, null);
    }

    public RectangleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(long max) {
        // Max is kept at least 1, so the division in onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgressWithoutText(long progress) {
        // Progress is clamped to 0..max against the max at the time it is set; for example, 150
        // with max 100 stores 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setProgressFull() {
        setProgressWithoutText(max);
    }

    public long getProgress() {
        return progress;
    }

    public void setRectangleProgressColor(int color) {
        front.setColor(color);
        invalidate();
    }

    public void setRectangleColor(int color) {
        back.setColor(color);
        invalidate();
    }

    /**
     * The colour of the text over the bar; this bar shows no text.
     */
    public void setRectangleTextColor(int color) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), back);
        // The float cast keeps fractions: progress 30 of max 120 on a 400 px wide view fills 100
        // px.
        canvas.drawRect(0, 0, getWidth() * (float) progress / max, getHeight(), front);
    }
}
