/*
 * Binds a list of BroadcastmakeFriendBean rows into two row layouts: view types 0 and 1 become
 * friend broadcast rows and type 2 becomes a gift record row. Friend rows show name, sex icon and
 * content on a label-coloured background, plus a delete button that is visible only when the
 * manager privilege read in the constructor is set. Gift rows show sender and receiver avatars,
 * sex icons, the count and a gift image looked up through GiftService. Avatar taps post an
 * EnterRoomEvent, a friend icon tap opens a user home page, and delete marks the bean and asks the
 * hall manager to delete it; every one of these taps first passes through the shared
 * RepeatClickFilter.
 */
package com.prinovik.app.hall.friend.broadcast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansabex.utils.TextUtil;
import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.user.UserService;
import com.prinovik.app.flutter.FlutterService;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.room.event.RoomEvents;
import com.prinovik.app.widgets.adapter.BaseListAdapter;
import com.prinovik.app.widgets.button.GradientButton;
import com.prinovik.serviceapi.hall.HallService;
import com.prinovik.serviceapi.hall.bean.BroadcastmakeFriendBean;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.util.RepeatClickFilter;
import com.kerry.DensityUtil;
import com.prinovik.app.image.ImageLoader;

import proto.nano.GiftProtoMessages;

public class FriendListAdapter extends BaseListAdapter<BroadcastmakeFriendBean, RecyclerView.ViewHolder> {

    private String source;
    /**
     * One filter shared by all rows; each call passes the listener instance itself and 1000.
     */
    private RepeatClickFilter clickThrottle = new RepeatClickFilter();


    /**
     * Set only in the constructor, so rows do not follow a privilege change made after the adapter
     * is built.
     */
    private boolean showDelete;
    private Context context;

    public FriendListAdapter(Context context, String source) {
        super(context);
        this.source = source;
        this.context = context;
        this.showDelete = ServiceContainer.getService(UserService.class).getUserSession().getPrivilege().isManager();
    }


    @Override
    public int getItemViewType(int position) {
        // The row type comes from the bean itself, so beans must report 0, 1 or 2 to be handled by
        // createHolder.
        return mList.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            case 1:
                return new FriendViewHolder(LayoutInflater.from(context).inflate(R.layout.hall_friend_item, parent, false));
            case 2:
                return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.hall_gift_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, because one holder class serves two
        // view types.
        if (holder instanceof FriendViewHolder) {
            bindFriendItem((FriendViewHolder) holder, position);
        } else if (holder instanceof GiftViewHolder) {
            bindGiftItem((GiftViewHolder) holder, position);
        } else {
            bindFriendItem((FriendViewHolder) holder, position);
        }
    }

    /**
     * Holds the gift looked up by the latest gift bind. Each gift bind overwrites it, so it
     * reflects only the last bound gift row.
     */
    private GiftsBean currentGift;

    /**
     * Fills a gift row from the bean's GiftRecord and ignores positions past the list end. A row
     * whose record is null is left as the recycled holder showed it.
     */
    private void bindGiftItem(GiftViewHolder holder, int position) {
        if (position < mList.size()) {
            GiftProtoMessages.GiftRecord gift = mList.get(position).getGift();
            if (gift != null) {
                currentGift = ServiceContainer.getService(GiftService.class).getGiftDataManager().getGift(gift.giftId);
                holder.sendNameText.setText(gift.sendName);
                holder.getNameText.setText(gift.recvName);
                holder.numberText.setText("X " + gift.giftNum);
                // An empty roomPwd shows the playing icon and the look text; a password shows the
                // lock icon and hides the look text.
                if (TextUtils.isEmpty(gift.roomPwd)) {
                    holder.lockIcon.setImageResource(R.drawable.hall_gift_icon_playing);
                    holder.lookText.setVisibility(View.VISIBLE);
                } else {
                    holder.lockIcon.setImageResource(R.drawable.hpcollege_list_icon_lock);
                    holder.lookText.setVisibility(View.GONE);
                }
                // Sex 1 maps to the boy icon; any other value, including 0, gets the girl icon.
                if (gift.recvSex == 1) {
                    holder.getSexIcon.setImageResource(com.prinovik.app.R.drawable.skin_ic_dark_boy);
                } else {
                    holder.getSexIcon.setImageResource(com.prinovik.app.R.drawable.skin_ic_dark_girl);
                }
                if (gift.sendSex == 1) {
                    holder.sendSexIcon.setImageResource(com.prinovik.app.R.drawable.skin_ic_dark_boy);
                } else {
                    holder.sendSexIcon.setImageResource(com.prinovik.app.R.drawable.skin_ic_dark_girl);
                }
                ImageLoader.load(context, gift.recvIcon, holder.getAvatar, false);
                ImageLoader.load(context, gift.sendIcon, holder.sendAvatar, false);
                // When the gift is not found locally, the gift image is cleared for this bind.
                if (currentGift != null) {
                    ImageLoader.load(context, currentGift.getGiftIcon(), holder.giftIcon, false);
                } else {
                    holder.giftIcon.setImageDrawable(null);
                }
                // Listeners are replaced on each bind, so a recycled holder opens the room for the
                // record it now shows.
                holder.getAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickThrottle.isFastClick(this, 1000)) {
                            return;
                        }
                        EventCenter.post(new RoomEvents.EnterRoomEvent(gift.recvId, false));
                    }
                });
                holder.sendAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickThrottle.isFastClick(this, 1000)) {
                            return;
                        }
                        EventCenter.post(new RoomEvents.EnterRoomEvent(gift.sendId, false));
                    }
                });
            }
        }

    }

    /**
     * 朋友数据绑定
     */
    private void bindFriendItem(FriendViewHolder holder, int position) {
        if (position < mList.size()) {
            BroadcastmakeFriendBean bean = mList.get(position);
            if (bean != null) {
                // The divider shows only on the first row when that row is a friend row.
                if (position == 0 && ((mList.get(position).getViewType() == 0) || (mList.get(position).getViewType()) == 1)) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
                if (bean.getSex() == 1) {
                    holder.sexIcon.setImageResource(com.prinovik.app.R.drawable.skin_ic_dark_boy);
                } else {
                    holder.sexIcon.setImageResource(com.prinovik.app.R.drawable.skin_ic_dark_girl);
                }
                holder.nameText.setText(bean.getName());
                holder.contentText.setText(bean.broadcast_content);
                String label = bean.getLabel();
                // An empty label, or one outside the four listed cases, keeps this default colour,
                // the same value the switch's default branch sets.
                String color = "#FFFF6A6E";
                if (!TextUtil.isEmpty(label)) {
                    switch (label) {
                        case "交友":
                            color = "#FFFF8C66";
                            break;
                        case "点唱":
                            color = "#FFFEBE4D";
                            break;
                        case "陪玩":
                            color = "#FF83A9FA";
                            break;
                        case "互动":
                            color = "#FFF46BD1";
                            break;
                        default:
                            color = "#FFFF6A6E";
                            break;
                    }
                }
                // One colour both tints the arrow and fills the content background, so the two
                // stay in step.
                holder.arrowIcon.setColorFilter(Color.parseColor(color));
                holder.contentText.setBackground(createTagBackground(color));
                ImageLoader.load(context, bean.getIcon(), holder.friendIcon, false);
                holder.friendIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickThrottle.isFastClick(this, 1000)) {
                            return;
                        }
                        // Opens the profile of the bean's player, passing the current user's id as
                        // the first argument.
                        ServiceContainer.getService(FlutterService.class).toUserHomePage(ServiceContainer.getService(UserService.class).getUserSession().getUserInfo().getId(), bean.getPlayer_id());
                    }
                });
                // Visibility is set on every bind because holders are recycled between rows.
                if (showDelete) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (clickThrottle.isFastClick(this, 1000)) {
                            return;
                        }
                        // The bean is changed in place before the delete request is sent, so the
                        // row object held in mList also carries kind 0.
                        bean.setKind(0);
                        // Nothing in this adapter removes the row from mList.
                        ServiceContainer.getService(HallService.class).getHallManager().deleteBroadcast(bean);
                    }
                });
            }
        }
    }

    /**
     * Builds a new rounded fill on each bind, with 10 dp corners converted to pixels;
     * Color.parseColor accepts the #AARRGGBB strings used above.
     */
    private GradientDrawable createTagBackground(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dip2px(10));
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    /**
     * 朋友item
     */
    class FriendViewHolder extends RecyclerView.ViewHolder {
        private ImageView friendIcon;
        private ImageView sexIcon;
        private TextView nameText;
        private TextView contentText;
        private ImageView jumpIcon;
        private View divider;
        private GradientButton deleteButton;
        private ImageView arrowIcon;

        /**
         * Looks up each child once here, so binds do not search the view tree.
         */
        public FriendViewHolder(View itemView) {
            super(itemView);
            friendIcon = itemView.findViewById(R.id.friend_icon);
            sexIcon = itemView.findViewById(R.id.friend_sex);
            nameText = itemView.findViewById(R.id.friend_name);
            contentText = itemView.findViewById(R.id.friend_send_text);
            jumpIcon = itemView.findViewById(R.id.iv_jump);
            divider = itemView.findViewById(R.id.view);
            deleteButton = itemView.findViewById(R.id.friend_del);
            arrowIcon = itemView.findViewById(R.id.arrow_iv);
        }

    }

    /**
     * 礼物item
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView sendAvatar;
        private ImageView getAvatar;
        private ImageView giftIcon;
        private TextView sendNameText;
        private TextView getNameText;
        private TextView numberText;
        private ImageView lockIcon;
        private TextView lookText;
        private ImageView getSexIcon;
        private ImageView sendSexIcon;

        /**
         * Looks up each child once here, so binds do not search the view tree.
         */
        public GiftViewHolder(View itemView) {
            super(itemView);
            sendAvatar = itemView.findViewById(R.id.iv_send_avatar);
            getAvatar = itemView.findViewById(R.id.iv_get_avatar);
            giftIcon = itemView.findViewById(R.id.iv_gift);
            sendNameText = itemView.findViewById(R.id.tv_send_name);
            getNameText = itemView.findViewById(R.id.tv_get_name);
            numberText = itemView.findViewById(R.id.tv_number);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            lookText = itemView.findViewById(R.id.tv_look);
            getSexIcon = itemView.findViewById(R.id.iv_get_sex);
            sendSexIcon = itemView.findViewById(R.id.iv_send_sex);
        }
    }

}
