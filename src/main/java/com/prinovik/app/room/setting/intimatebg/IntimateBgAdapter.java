/*
 * Lists the intimate background images in a RecyclerView: each row shows a shortened image name
 * with the co-owner friend's name, the time left, an in-use badge for the image whose id matches
 * the one given at construction, and a picture loaded with Glide. Row and preview clicks go to an
 * optional listener with the clicked item, looked up by the holder's current adapter position.
 */
package com.prinovik.app.room.setting.intimatebg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallebex.paopao.service.app.ImageUrls;
import com.prinovik.app.modules.room.R;
import com.dalvenix.core.util.DensityUtil;

import proto.nano.RoomSettingProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间背景适配器
 */
public class IntimateBgAdapter extends RecyclerView.Adapter<IntimateBgAdapter.IntimateBgViewHolder> {

    /**
     * Private copy of the list given to the constructor; nothing here changes it afterwards.
     */
    private List<RoomSettingProto.IntimateImage> items = new ArrayList<>();

    /**
     * Image id shown as in use; a value of zero or less marks no row.
     */
    private long usingImageId;

    private OnItemActionListener listener;

    public IntimateBgAdapter(List<RoomSettingProto.IntimateImage> list, long imageId) {
        usingImageId = imageId;
        items.clear();
        // Copying means later changes to the caller's list don't show here; a null list throws.
        items.addAll(list);
    }

    @Override
    public IntimateBgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_intimate_bg_item, parent, false);
        return new IntimateBgViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(IntimateBgViewHolder holder, int position) {
        RoomSettingProto.IntimateImage item = items.get(position);

        String imageName = item.imageName;
        // Names longer than 5 characters keep their first 6 and gain "..."; e.g. 8 characters
        // become 6 plus "...", while exactly 6 stay whole plus "...". A null name throws.
        if(imageName.length() > 5){
            imageName = imageName.substring(0,6) + "...";
        }
        String friendName = item.friendName;
        // Friend names longer than 4 keep their first 5 plus "..."; a null name throws here.
        if (friendName.length() > 4){
            friendName = friendName.substring(0,5) + "...";
        }
        holder.descView.setText(imageName + "(" + "与"+ friendName +"共有)");
        String leftTime = formatExpire(item.expireAt);

        holder.leftTimeView.setText("剩余时间"  +leftTime);

        if (usingImageId > 0 && usingImageId == item.imageId) {
            holder.usingView.setVisibility(View.VISIBLE);
        } else {
            holder.usingView.setVisibility(View.GONE);
        }
        Glide.with(holder.pictureView.getContext()).load(ImageUrls.getIntimateImageUrl(item.imageId)).centerCrop().into(holder.pictureView);
    }

    /**
     * Reads expire as seconds left. Values from 155,520,000 (86400*30*60) up are shown as
     * permanent; otherwise days, hours or minutes by integer division, e.g. 90000 gives 1 day,
     * 7200 gives 2 hours, and 3600 gives 60 minutes because the checks are strict.
     */
    private String formatExpire(int expire) {
        if (expire >= 86400 * 30 * 60) {
            return "永久";
        }
        if (expire > 86400) {
            return expire / 86400 + "天";
        } else if (expire > 3600) {
            return expire / 3600 + "小时";
        }else {
            return expire / 60 + "分钟";
        }
    }

    class IntimateBgViewHolder extends RecyclerView.ViewHolder {
        private TextView descView;
        private TextView leftTimeView;
        private TextView previewView;
        private ImageView pictureView;
        private TextView usingView;

        public IntimateBgViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.room_tv_intimate_item_desc);
            leftTimeView = itemView.findViewById(R.id.room_tv_intimate_item_left_time);
            previewView = itemView.findViewById(R.id.room_tv_intimate_item_preview);
            pictureView = itemView.findViewById(R.id.room_iv_intimate_item_picture);
            usingView = itemView.findViewById(R.id.room_tv_intimate_item_using);

            // Picture is 90% of screen width minus 36dp, with height 0.47 of that; e.g. a 1080px
            // screen with 36dp as 108px gives 972 - 108 = 864 wide and 406 high. The cast needs
            // the picture's parent to be a FrameLayout.
            int width = (int) (DensityUtil.getScreenWidth(pictureView.getContext()) * 0.9f - DensityUtil.dp2px(pictureView.getContext(), 36));
            int height = (int)(width * 0.47f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pictureView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            pictureView.requestLayout();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, so it follows the row's current place in the
                    // list.
                    int index = getAdapterPosition();
                    if (listener != null) {
                        listener.onItemClick(items.get(index));
                    }
                }
            });
            previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = getAdapterPosition();
                    if (listener != null) {
                        listener.onPreviewClick(items.get(index));
                    }
                }
            });

        }
    }

    /**
     * Until a listener is set, clicks do nothing.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {

        void onItemClick(RoomSettingProto.IntimateImage bg);

        void onPreviewClick(RoomSettingProto.IntimateImage bg);
    }
}
