package com.prinovik.app.widgets.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text label on a rounded, filled background (a tag or a small button): the background is a
 * rounded rectangle in the view's text colour's light tint unless the layout gives one.
 */
public class GradientButton extends AppCompatTextView {

    public GradientButton(Context context) {
        this(context, null);
    }

    public GradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(100f);
            background.setColor(0x22000000 | (getCurrentTextColor() & 0x00FFFFFF));
            setBackground(background);
        }
    }
}
