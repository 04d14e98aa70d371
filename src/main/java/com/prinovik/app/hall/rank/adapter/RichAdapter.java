package com.prinovik.app.hall.rank.adapter;

import android.content.Context;

/**
 * The contribution (wealth) list: drawn like the star list; mode 1 shows the values.
 */
public class RichAdapter extends StarAdapter {
    public RichAdapter(Context context, int mode) {
        super(context, mode);
    }
}
