package com.prinovik.app.hall.rank.adapter;

import android.content.Context;

/**
 * The PK score list: drawn like the star list, scores shown.
 */
public class PkAdapter extends StarAdapter {
    public PkAdapter(Context context) {
        super(context, 1);
    }
}
