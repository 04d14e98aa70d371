/*
 * Binds each gift wall entry's icon, name and count into its row; the icon value is passed through
 * ImageUrls.getFullUrl before it is loaded. The latest-gift flag is stored by one setter and read
 * back through hasLatestGift.
 */
package com.prinovik.app.user.ui.mewo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.image.ImageLoader;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.gift.data.GiftWallBean;

import java.util.List;

/**
 * The gift wall: each gift the player received, with how many.
 */
public class GiftAdapter extends ListRecyclerAdapter<GiftWallBean> {
    private boolean hasLatestGift;

    public GiftAdapter(Context context, LayoutHelper helper, int layoutId, int cardType, long playerId) {
        super(context, helper, layoutId, cardType, playerId);
    }

    /**
     * Stored for callers and read back through hasLatestGift.
     */
    public void setHasLatestGift(boolean hasLatestGift) {
        this.hasLatestGift = hasLatestGift;
    }

    public boolean hasLatestGift() {
        return hasLatestGift;
    }

    /**
     * Hands the list to the base adapter's setData.
     */
    public void setGifts(List<GiftWallBean> gifts) {
        setData(gifts);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A count of 5 shows as x5 beside the gift's name.
        GiftWallBean gift = getItem(position);
        ImageLoader.load(getContext(), ImageUrls.getFullUrl(gift.icon), (ImageView) holder.itemView.findViewById(R.id.iv_gift), false);
        ((TextView) holder.itemView.findViewById(R.id.tv_gift_name)).setText(gift.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_gift_count)).setText("x" + gift.count);
    }
}
