package com.prinovik.app.user.ui.mewo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The little whale that floats over the zone; it stops (and hides) when the zone is left.
 */
public class WhaleFloatingView extends ImageView {
    public WhaleFloatingView(Context context) {
        super(context);
    }

    public WhaleFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopFloating() {
        animate().cancel();
        setTranslationY(0f);
    }
}
