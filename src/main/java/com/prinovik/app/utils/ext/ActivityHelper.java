package com.prinovik.app.utils.ext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers for custom views.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * Inflates the layout into the view (a ViewGroup) as its content.
     */
    public static View inflateLayout(View view, int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, (ViewGroup) view, true);
    }
}
