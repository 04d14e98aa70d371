/*
 * Shows the logged-in player's gold in one row, whatever the item list holds. The value is read
 * from the session profile at bind time.
 */
package com.prinovik.app.user.ui.mewo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.prinovik.app.modules.user.R;
import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.user.UserService;

/**
 * The wealth card of one's own zone: the gold the player holds.
 */
public class WealthAdapter extends ListRecyclerAdapter<Object> {
    public WealthAdapter(Context context, LayoutHelper helper, int layoutId, int cardType, long playerId) {
        super(context, helper, layoutId, cardType, playerId);
    }

    /**
     * Fixed at one row, so the card shows even with an empty list and never calls getItem.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read at each bind, so notifyDataSetChanged shows a changed balance. It is always the
        // session player's gold, not that of playerId.
        long gold = ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getGold();
        ((TextView) holder.itemView.findViewById(R.id.tv_wealth)).setText(
                getContext().getString(R.string.zone_wealth_gold, gold));
    }
}
