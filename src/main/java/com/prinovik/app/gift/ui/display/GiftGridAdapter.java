/*
 * RecyclerView adapter for one page of the gift grid: it inflates gift_grid_item for each cell,
 * fills its GiftItemView from the GiftsBean and marks the cell whose gift id equals
 * selectedGiftId.
 */
package com.prinovik.app.gift.ui.display;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.prinovik.app.gift.R;
import com.prinovik.app.gift.ui.GiftItemView;
import com.prinovik.app.widgets.adapter.BaseListAdapter;

public class GiftGridAdapter extends BaseListAdapter {

    /**
     * 0 marks none selected; the fragment sets this and then calls notifyDataSetChanged, because
     * setting it alone does not rebind anything.
     */
    private long selectedGiftId = 0;

    public void setSelectedGiftId(long selectedGiftId) {
        this.selectedGiftId = selectedGiftId;
    }

    public GiftGridAdapter(Context context) {
        super(context);
    }

    public GiftViewHolder createGiftViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.gift_grid_item, parent, false);
        return new GiftViewHolder(itemView);
    }

    public void bindGift(GiftViewHolder holder, int position) {
        // A position past the list, or a null entry, leaves the holder as it was bound before.
        if (position < mList.size()) {
            GiftsBean gift = (GiftsBean) mList.get(position);
            if (gift != null) {
                holder.giftItemView.setData(gift);
                if (gift.getGiftId() == selectedGiftId) {
                    holder.giftItemView.setSelect(true);
                } else {
                    holder.giftItemView.setSelect(false);
                }
            }
        }
    }

    /**
     * Keeps a reference to the cell's GiftItemView so binding does not look it up again.
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {
        GiftItemView giftItemView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftItemView = (GiftItemView) itemView.findViewById(R.id.item_view);
        }
    }

    /**
     * The only holder factory, so every holder that bind receives is a GiftViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return createGiftViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because createHolder only ever creates GiftViewHolder.
        bindGift((GiftViewHolder) holder, position);
    }
}
