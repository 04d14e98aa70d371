/*
 * Shows the player's signature in a one-item card whose bean setUserBean replaces. An empty
 * signature falls back to a no-signature text.
 */
package com.prinovik.app.user.ui.mewo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.prinovik.app.modules.user.R;
import com.vallebex.paopao.service.user.UserBean2;
import com.vallebex.paopao.service.user.bean.UserBean;

/**
 * The zone's signature card.
 */
public class SignAdapter extends ListRecyclerAdapter<UserBean2> {
    public SignAdapter(Context context, LayoutHelper helper, int layoutId, int cardType, long playerId) {
        super(context, helper, layoutId, cardType, playerId);
    }

    /**
     * Null clears the card, leaving no row to bind.
     */
    public void setUserBean(UserBean2 bean) {
        getDataList().clear();
        if (bean != null) {
            getDataList().add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserBean2 bean = getItem(position);
        // A null item, or a bean that is not a UserBean, counts as having no signature, and so
        // does an empty one; these show the zone_no_sign text instead of a blank line.
        String sign = bean instanceof UserBean ? ((UserBean) bean).signature : "";
        ((TextView) holder.itemView.findViewById(R.id.tv_sign)).setText(
                sign.isEmpty() ? getContext().getString(R.string.zone_no_sign) : sign);
    }
}
