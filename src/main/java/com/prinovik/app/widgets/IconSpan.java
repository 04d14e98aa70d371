/*
 * Draws a drawable as one text-high icon, with its width scaled to keep the aspect ratio. getSize
 * reports that width and copies the paint's own font metrics, so the line keeps its text height.
 * draw sizes the drawable the same way and places it from the text's ascent.
 */
package com.prinovik.app.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * An icon in a line of text (tags, room marks): the drawable is scaled to the text's height,
 * keeping its aspect ratio, and centred on the line.
 */
public class IconSpan extends ReplacementSpan {

    private final Drawable drawable;

    public IconSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    private int scaledWidth(Paint paint) {
        if (drawable == null) {
            return 0;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int textHeight = fm.descent - fm.ascent;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Without an intrinsic size, such as a plain colour drawable, the icon is drawn as a
        // square one text height wide.
        if (w <= 0 || h <= 0) {
            return textHeight;
        }
        // For example, a 40 by 20 drawable on text 30 high gives 40 * 30 / 20 = 60.
        return Math.round((float) w * textHeight / h);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            fm.ascent = textFm.ascent;
            fm.descent = textFm.descent;
            fm.top = textFm.top;
            fm.bottom = textFm.bottom;
        }
        return scaledWidth(paint);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (drawable == null) {
            return;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int width = scaledWidth(paint);
        drawable.setBounds(0, 0, width, fm.descent - fm.ascent);
        canvas.save();
        // y is the baseline, and ascent is negative, so this moves up to the text's top. save and
        // restore keep the translation off later drawing.
        canvas.translate(x, y + fm.ascent);
        drawable.draw(canvas);
        canvas.restore();
    }
}
