/*
 * Feeds a RecyclerView with gift receivers, one row per player, showing the player's chair id as
 * the label and the player's icon. createHolder inflates a row and wraps its icon, label and
 * background in a PlayerViewHolder, and onBindViewHolder then fills that holder from the player at
 * the position. A selected player gets a highlighted background behind the whole row and the
 * label, while an unselected one loses the row background and gets the plain label background.
 */
package com.prinovik.app.gift.receiverselect;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.room.bean.PlayerBean;
import com.prinovik.app.gift.R;
import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.widgets.adapter.BaseListAdapter;

/**
 * 礼物接收者选择数据适配器.
 *
 * 单个礼物接收者数据的适配器
 */
public final class ReceiverSelectAdapter extends BaseListAdapter {

    /**
     * Kept to look up colours and to hand to the image loader while binding.
     */
    private Context context;

    public ReceiverSelectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindPlayer((PlayerViewHolder) viewHolder, i);
    }

    public PlayerViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        Context viewContext;
        // Falls back to the adapter's own context when there is no parent or the parent has no
        // context; the parent still goes to inflate so layout params are built for it, with
        // attachToRoot false because the RecyclerView attaches the row itself.
        if (viewGroup == null || (viewContext = viewGroup.getContext()) == null) {
            viewContext = mContext;
        }
        View rootView = LayoutInflater.from(viewContext).inflate(R.layout.gift_receiver_item_view, viewGroup, false);
        return new PlayerViewHolder(rootView);
    }

    public void bindPlayer(PlayerViewHolder holder, int position) {
        // Nothing is set when the position has no player, so a reused holder keeps what its last
        // bind put in it.
        PlayerBean playerBean = (PlayerBean) getItem(position);
        if (playerBean == null) {
            return;
        }

        // The label shows the chair id as text, not the player's name; a player on chair 3 reads
        // "3".
        holder.getNameView().setText(String.valueOf(playerBean.getChairId()));

        if (playerBean.getIcon() == null || TextUtils.isEmpty(playerBean.getIcon())) {
            Integer.valueOf(R.drawable.skin_ic_default_round_dark_placeholder);
        } else {
            ImageUrls.getImageUrl(playerBean.getIcon());
        }

        // Both branches load the icon and set the same text colour; only the backgrounds tell a
        // selected row from the rest.
        if (playerBean.isSelected()) {
            holder.getBackgroundView().setBackgroundResource(R.drawable.gift_receiver_item_bg);
            holder.getNameView().setBackgroundResource(R.drawable.gift_receiver_item_bg);
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.COLOR_DT1));
            ImageLoader.load(context, playerBean.getIcon(), holder.getIcon(), true);
        } else {
            holder.getBackgroundView().setBackground(null);
            holder.getNameView().setBackgroundResource(R.drawable.gift_receiver_item_bg_normal);
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.COLOR_DT1));
            ImageLoader.load(context, playerBean.getIcon(), holder.getIcon(), true);
        }
    }

    public static final class PlayerViewHolder extends RecyclerView.ViewHolder {
        
        private ImageView icon;
        private TextView nameView;
        private FrameLayout background;

        public PlayerViewHolder(View view) {
            super(view);
            View iconView = view.findViewById(R.id.item_icon);
            this.icon = (ImageView) iconView;
            View nameText = view.findViewById(R.id.item_name);
            this.nameView = (TextView) nameText;
            View backgroundView = view.findViewById(R.id.item_bg);
            this.background = (FrameLayout) backgroundView;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final FrameLayout getBackgroundView() {
            return this.background;
        }
    }

}
