/*
 * Binds one past best-friend record per list row: avatar, name, ID, start and end dates, the total
 * span in days, accumulated room time, and a label built from the relationship type's configured
 * name. The type name comes from the intimate service's config lookup, so a record whose type has
 * no config is not bound at all. The two static formatters treat their input as seconds.
 */
package com.prinovik.app.user.ui.mewo.bestFriendHistory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.intimate.IIntimateService;
import com.kerry.image.transform.IconTransformation;
import com.kerry.time.TimeUtils;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.widgets.adapter.BaseRecyclerAdapter;
import com.prinovik.app.widgets.adapter.ItemViewHolder;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.IntimateProto;

import java.util.List;

public class BestFriendHistoryAdapter extends BaseRecyclerAdapter<IntimateProto.IntimateHistory> {

    private Context context;
    public BestFriendHistoryAdapter(Context context, int viewResId, List beans) {
        super(context, viewResId, beans);
        this.context = context;
    }

    @Override
    public void convert(ItemViewHolder holder, IntimateProto.IntimateHistory item, int position) {
        // Returns without binding the row when the item is null, or, two lines on, when its type
        // has no config in the intimate service.
        if (item == null) {return;}
        IIntimateService intimateService = ServiceContainer.get(IIntimateService.class);
        IntimateProto.IntimateConfig intimate = intimateService.getIntimateByType(item.type);
        if (intimate == null) {return;}
        ImageView historyHead = (ImageView) holder.getView(R.id.history_head);
        TextView historyName = (TextView) holder.getView(R.id.history_name);
        TextView historyID = (TextView) holder.getView(R.id.history_id);
        TextView historyAddTime = (TextView) holder.getView(R.id.history_add_time);
        TextView historyDeleteTime = (TextView) holder.getView(R.id.history_delete_time);
        TextView historyAllTime = (TextView) holder.getView(R.id.history_all_time);
        TextView keepAllTime = (TextView) holder.getView(R.id.keep_all_time);
        TextView hisFriendType = (TextView) holder.getView(R.id.his_friend_type);
        LinearLayout historyBg = (LinearLayout) holder.getView(R.id.history_bg);
        String headUrl = item.friendIcon;
        // A null or empty icon falls back to the local placeholder drawable; otherwise the icon is
        // turned into an avatar URL. Both loads use the same disk cache strategy and
        // IconTransformation.
        if (headUrl==null || headUrl.isEmpty()){
            Object key = R.drawable.skin_ic_default_round_dark_placeholder;
            Glide.with(context)
                    .load(key)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new IconTransformation(context))
                    .into(historyHead);
        }else {
            Object key = ImageUrls.getAvatarUrl(item.friendIcon,0);
            Glide.with(context)
                    .load(key)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new IconTransformation(context))
                    .into(historyHead);
        }
        long id = item.friendId;
        String name = item.friendName;
        historyName.setText(name);
        historyID.setText("ID: "+id);
        historyAddTime.setText(TimeUtils.formatTime(item.applyAt));
        historyDeleteTime.setText(TimeUtils.formatTime(item.dismissAt));
        // The span is dismissAt minus applyAt, formatted as whole days by formatDays.
        historyAllTime.setText("共计结缘"+BestFriendHistoryAdapter.formatDays(item.dismissAt-item.applyAt));
        keepAllTime.setText("陪伴"+BestFriendHistoryAdapter.formatDuration(item.roomTime));
        String text = intimate.name;
        // Uses the application context for the string resource, filling the type name into the
        // history_he_add_text format.
        hisFriendType.setText(BaseApp.getContext().getString(R.string.history_he_add_text,text));
    }

    /**
     * Divides seconds by 86400 and truncates, so 200000 seconds gives 2天 and anything under a day
     * gives 0天.
     */
    private static String formatDays(long timeStamp) {
        long value = timeStamp/(24*60*60);
        return value+"天";
    }
    /**
     * Splits seconds into whole hours and leftover minutes, dropping the seconds. For example,
     * 3725 gives 1时2分, since 3725 / 3600 = 1 and the remainder 125 / 60 = 2.
     */
    private static String formatDuration(long timeStamp) {
        long time = timeStamp % (60 * 60);
        long hour = timeStamp / (60 * 60);
        long minute = time / 60;
        return hour + "时" + minute + "分";
    }
}
