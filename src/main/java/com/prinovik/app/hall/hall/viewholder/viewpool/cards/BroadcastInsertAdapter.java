package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;

import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;
import com.prinovik.app.modules.hall.R;

/**
 * The insert card's rows: the broadcasts once each, newest pushed ones on top.
 */
public class BroadcastInsertAdapter extends BroadcastFriendAdapter {
    private TitleModBean modBean;

    public BroadcastInsertAdapter(Context context) {
        super(context, R.layout.hall_card_broadcast_insert_item, false);
    }

    /**
     * The module the rows belong to.
     */
    public void setModBean(TitleModBean modBean) {
        this.modBean = modBean;
    }
}
