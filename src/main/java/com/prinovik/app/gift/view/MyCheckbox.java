/*
 * An AppCompatCheckBox with just the constructors for code and for layout inflation, adding no
 * behavior.
 */
package com.prinovik.app.gift.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The tick box of the receiver list.
 */
public class MyCheckbox extends AppCompatCheckBox {
    public MyCheckbox(Context context) {
        super(context);
    }

    public MyCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
