/*
 * Draws the image clipped to the largest centred circle that fits the view, with an optional ring
 * on its edge. onDraw rebuilds the clip path from the current size on every draw, draws the image
 * inside it, then strokes the ring with the shared border Paint, whose width and colour the two
 * setters change before asking for a redraw.
 */
package com.prinovik.app.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its image clipped to a circle.
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Built from the size at draw time, so the circle follows any resize; the radius is half
        // the shorter side.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // The Paint starts with stroke width 0, so no ring is drawn until setBorderWidth; it comes
        // after restore, so the clip does not cut it.
        if (border.getStrokeWidth() > 0) {
            // Inset by half the stroke so the ring stays inside the view: for 100x80 with width 4,
            // radius is (80-4)/2 = 38 and its outer edge reaches 40.
            float radius = (Math.min(getWidth(), getHeight()) - border.getStrokeWidth()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, border);
        }
    }

    /**
     * A ring of this width (pixels) around the circle; 0 draws none.
     */
    public void setBorderWidth(int width) {
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }
}
