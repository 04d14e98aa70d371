/*
 * Shows the player's age as plain digits in a one-item card whose bean setUserBean replaces, or
 * clears for null.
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
 * The zone's data card: the player's age.
 */
public class UserDataAdapter extends ListRecyclerAdapter<UserBean2> {
    public UserDataAdapter(Context context, LayoutHelper helper, int layoutId, int cardType, long playerId) {
        super(context, helper, layoutId, cardType, playerId);
    }

    /**
     * Null leaves the list empty, so no row binds and getItem's null is never read.
     */
    public void setUserBean(UserBean2 bean) {
        getDataList().clear();
        if (bean != null) {
            getDataList().add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * The age becomes its decimal text, for example 23 gives "23"; it is written into the view
     * with the tv_sign id in the layout given.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_sign)).setText(String.valueOf(getItem(position).age));
    }
}
