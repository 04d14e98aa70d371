package com.prinovik.app.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A share target in a menu: a tap shares through the provider to the app whose package is the
 * button's tag.
 */
public class ShareButton extends TextView {
    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShareActionProvider(ShareActionHelper.ShareActionProvider provider) {
        setOnClickListener(v -> provider.share(getTag() == null ? null : getTag().toString()));
    }
}
