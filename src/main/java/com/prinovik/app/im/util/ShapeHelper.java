package com.prinovik.app.im.util;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Gives views plain shape backgrounds built in code.
 */
public final class ShapeHelper {
    private ShapeHelper() {
    }

    /**
     * Sets a rounded-rectangle background with a pressed state and an optional stroke, and the
     * view's padding.
     *
     * @param view         the view
     * @param shape        GradientDrawable's shape (0 rectangle, 1 oval, 2 line); other values
     *                     give a rectangle
     * @param normalColor  fill when not pressed
     * @param normalRadius corner radius (px) when not pressed
     * @param pressedColor fill when pressed
     * @param pressedRadius corner radius (px) when pressed
     * @param strokeColor  stroke colour
     * @param strokeWidth  stroke width (px), 0 for none
     * @param padding      the view's padding (px), or null to keep it
     */
    public static void setStyle(View view, int shape, int normalColor, int normalRadius, int pressedColor,
                                int pressedRadius, int strokeColor, int strokeWidth, Rect padding) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                shape(shape, pressedColor, pressedRadius, strokeColor, strokeWidth));
        states.addState(new int[]{}, shape(shape, normalColor, normalRadius, strokeColor, strokeWidth));
        view.setBackground(states);
        if (padding != null) {
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    }

    private static GradientDrawable shape(int shape, int color, int radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape >= GradientDrawable.RECTANGLE && shape <= GradientDrawable.LINE ? shape : GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
