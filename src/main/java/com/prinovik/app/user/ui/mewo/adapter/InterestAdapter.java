/*
 * Shows one player's tags in a single-item card. setUserBean makes the bean the only item, or
 * leaves the card empty for null. The bind passes the bean's tag text to the tag view, which may
 * be edited only when the zone is the logged-in player's own.
 */
package com.prinovik.app.user.ui.mewo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.user.ui.mewo.tag.UserTagView;
import com.vallebex.paopao.service.user.UserBean2;
import com.vallebex.paopao.service.user.bean.UserBean;

/**
 * The zone's interest card: the player's tags in the tag view, which offers adding them in one's
 * own zone.
 */
public class InterestAdapter extends ListRecyclerAdapter<UserBean2> {
    public InterestAdapter(Context context, LayoutHelper helper, int layoutId, int cardType, long playerId) {
        super(context, helper, layoutId, cardType, playerId);
    }

    /**
     * Keeps at most one item. A null bean leaves the list empty, so getItemCount is 0 and no row
     * binds.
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
        UserTagView tagView = holder.itemView.findViewById(R.id.user_tag_view);
        tagView.setCanModify(isSelf());
        // A null item, or a bean that is not a UserBean, shows an empty tag string instead of
        // failing the cast.
        tagView.showTagInfo(bean instanceof UserBean ? ((UserBean) bean).tagInfo : "");
    }
}
