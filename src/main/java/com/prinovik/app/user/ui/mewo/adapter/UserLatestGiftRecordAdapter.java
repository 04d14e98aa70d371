/*
 * Shows one gift record as a single formatted line. setRecord makes the record the only item, and
 * setUserName picks the receiver's name. The bind fills zone_latest_gift with the sender, the
 * receiver, the gift name and the count.
 */
package com.prinovik.app.user.ui.mewo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.prinovik.app.modules.user.R;
import proto.nano.ZoneProto;

/**
 * The latest gift the player received: from whom, which and how many ("TA" in another's zone).
 */
public class UserLatestGiftRecordAdapter extends ListRecyclerAdapter<ZoneProto.GiftRecord> {
    /**
     * While this is null, the receiver shown is the zone_me string; setUserName replaces it with
     * the given name.
     */
    private String userName;

    public UserLatestGiftRecordAdapter(Context context, LayoutHelper helper, int layoutId, int cardType, long playerId) {
        super(context, helper, layoutId, cardType, playerId);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Leaves exactly one item, the record as passed, so the card has one row.
     */
    public void setRecord(ZoneProto.GiftRecord record) {
        getDataList().clear();
        getDataList().add(record);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoneProto.GiftRecord record = getItem(position);
        // Checked at each bind, so a name set later shows on the next rebind.
        String receiver = userName != null ? userName : getContext().getString(R.string.zone_me);
        ((TextView) holder.itemView.findViewById(R.id.tv_record)).setText(getContext().getString(
                R.string.zone_latest_gift, record.senderName, receiver, record.giftName, record.count));
    }
}
