/*
 * Holds its own copy of the broadcasts and binds one per row. setData replaces the copy and
 * refreshes the list, and getItemCount reports a near-endless count for looping subclasses.
 * onBindViewHolder maps any position back onto the copy by remainder. Each subclass chooses only
 * the row layout and whether it loops.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.bean.HallBroadCastFriend;
import com.prinovik.app.modules.hall.R;
import com.vallebex.paopao.service.app.ImageUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a broadcast card: each make-friend broadcast with the sender's avatar, name and
 * text. A looping adapter repeats the broadcasts without end, so an auto-scrolling list never runs
 * out of rows.
 */
public abstract class BroadcastFriendAdapter extends RecyclerView.Adapter<BroadcastFriendAdapter.FriendHolder> {

    protected final Context context;
    private final int layoutId;
    private final boolean looping;
    /**
     * Owned by the adapter: setData copies the caller's entries in, and getItems hands out this
     * same list.
     */
    protected final List<HallBroadCastFriend> items = new ArrayList<>();

    protected BroadcastFriendAdapter(Context context, int layoutId, boolean looping) {
        this.context = context;
        this.layoutId = layoutId;
        this.looping = looping;
    }

    public void setData(List<HallBroadCastFriend> list) {
        items.clear();
        // A null list leaves the adapter empty, as an empty one does.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The broadcasts shown; a caller that changes it notifies the adapter itself.
     */
    public List<HallBroadCastFriend> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero rows even when looping, so onBindViewHolder never takes a
        // remainder by zero.
        if (looping && !items.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return items.size();
    }

    @NonNull
    @Override
    public FriendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FriendHolder holder, int position) {
        // Example: with 3 broadcasts, position 7 gives 7 % 3 = 1, the second broadcast, so a
        // looping list repeats them in order.
        HallBroadCastFriend friend = items.get(position % items.size());
        holder.name.setText(friend.getName());
        holder.content.setText(friend.getContent());
        ImageLoader.getInstance().display(holder.icon, ImageUrls.getSizedUrl(friend.getIcon(), 0),
                R.drawable.skin_ic_default_round_dark_placeholder);
    }

    static class FriendHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView content;

        /**
         * Looks up the three child views once per inflated row; binding then only sets their
         * content.
         */
        FriendHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.hall_broadcast_item_iv);
            name = itemView.findViewById(R.id.hall_broadcast_item_name_tv);
            content = itemView.findViewById(R.id.hall_broadcast_item_content_tv);
        }
    }
}
