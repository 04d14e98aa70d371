/*
 * A TextView usable as a load-more footer; the constructor only hands the Context to TextView.
 */
package com.prinovik.app.widgets.refresh;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The app's load-more footer.
 */
public class CustomFooter extends TextView implements RefreshFooter {
    public CustomFooter(Context context) {
        super(context);
    }
}
