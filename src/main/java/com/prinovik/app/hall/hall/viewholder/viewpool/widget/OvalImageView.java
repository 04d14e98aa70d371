package com.prinovik.app.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to a rectangle with its own radius per corner.
 */
public class OvalImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private float[] rids = new float[8];

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The corner radii (px) as x/y pairs: top-left, top-right, bottom-right, bottom-left.
     */
    public void setRids(float[] rids) {
        this.rids = rids;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), rids, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
