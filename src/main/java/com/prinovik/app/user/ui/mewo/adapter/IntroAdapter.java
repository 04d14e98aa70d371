/*
 * Shows the player's mind text in a one-item card. setUserBean replaces the item, or clears it for
 * null, and refresh rebinds the item without replacing it.
 */
package com.prinovik.app.user.ui.mewo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.prinovik.app.modules.user.R;
import com.vallebex.paopao.service.user.UserBean2;

/**
 * The zone's introduction card (the player's mind).
 */
public class IntroAdapter extends ListRecyclerAdapter<UserBean2> {
    public IntroAdapter(Context context, LayoutHelper helper, int layoutId, int cardType, long playerId) {
        super(context, helper, layoutId, cardType, playerId);
    }

    public void setUserBean(UserBean2 bean) {
        getDataList().clear();
        if (bean != null) {
            getDataList().add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds the bean already held, so changes made to that same object show.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The item is read without a null check; a row binds only after setUserBean added a bean,
     * since the count is the list's size.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_sign)).setText(getItem(position).mind);
    }
}
