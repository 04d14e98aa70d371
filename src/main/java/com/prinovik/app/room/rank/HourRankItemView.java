/*
 * Renders one row of an hourly room ranking list, plus a variant for the current room. bindItem
 * chooses the rank badge, avatar frame, description and score texts from the row position. It then
 * overrides the rank text from the item's RankInfo, and finally loads the room image and name
 * through showRoomInfo. bindCurrentRoom takes that image and name from the room session held by
 * IRoomService instead of from an item. Every child view is reached through findCachedView, which
 * keeps one lookup per id in viewCache for the life of the view.
 */
package com.prinovik.app.room.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.session.RoomInfo;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.utils.ext.ActivityHelper;
import com.prinovik.app.utils.view.ViewHelper;
import com.dalvenix.core.service.ServiceContainer;

import java.util.HashMap;

import proto.nano.RoomSettingProto;

public final class HourRankItemView extends FrameLayout {

    /**
     * Maps a boxed view id to the child found for it. findCachedView creates it lazily, so it
     * stays null until the first lookup.
     */
    private HashMap viewCache;

    /**
     * Each constructor inflates the same row layout into this frame, so the child ids used below
     * exist however the view is created.
     */
    public HourRankItemView(Context context) {
        super(context);
        ActivityHelper.inflateLayout((View)this, R.layout.room_hour_rank_list_item);
    }

    public HourRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActivityHelper.inflateLayout((View)this, R.layout.room_hour_rank_list_item);
    }

    public HourRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ActivityHelper.inflateLayout((View)this, R.layout.room_hour_rank_list_item);
    }

    /**
     * Binds one ranking row. Positions 0, 1 and 2 show the image badge and avatar frame for that
     * place and hide the numeric rank text. Any other position hides both images and shows the
     * rank text instead. The item must carry room info and owner info, since both are read at the
     * end.
     */
    public final void bindItem(int position, RankItem item, boolean isLast) {
        ImageView imageView;
        TextView rankText;
        TextView descText;
        TextView scoreText;
        switch(position) {
            // Top place: the description is hidden, and the score line shows a fixed label rather
            // than the item's score.
            case 0:
                imageView = (ImageView) findCachedView(R.id.rankIndexTop);
                imageView.setVisibility(View.VISIBLE);
                rankText = (TextView) findCachedView(R.id.rank);
                rankText.setVisibility(View.GONE);
                imageView = (ImageView) findCachedView(R.id.rankIndexTop);
                imageView.setBackgroundResource(R.drawable.room_hour_rank_1);
                imageView = (ImageView) this.findCachedView(R.id.avatarHead);
                imageView.setVisibility(View.VISIBLE);
                imageView = (ImageView) this.findCachedView(R.id.avatarHead);
                imageView.setBackgroundResource(R.drawable.room_hour_rank_head_1);
                descText = (TextView) this.findCachedView(R.id.tvDesc);
                descText.setVisibility(View.GONE);
                scoreText = (TextView) this.findCachedView(R.id.tvScore);
                scoreText.setText("小时榜TOP1");
                break;
            case 1:
                imageView = (ImageView) this.findCachedView(R.id.rankIndexTop);
                imageView.setVisibility(View.VISIBLE);
                rankText = (TextView) this.findCachedView(R.id.rank);
                rankText.setVisibility(View.GONE);
                imageView = (ImageView) this.findCachedView(R.id.rankIndexTop);
                imageView.setBackgroundResource(R.drawable.room_hour_rank_2);
                imageView = (ImageView) this.findCachedView(R.id.avatarHead);
                imageView.setVisibility(View.VISIBLE);
                imageView = (ImageView) this.findCachedView(R.id.avatarHead);
                imageView.setBackgroundResource(R.drawable.room_hour_rank_head_2);
                descText = (TextView) this.findCachedView(R.id.tvDesc);
                descText.setVisibility(View.VISIBLE);
                descText = (TextView) this.findCachedView(R.id.tvDesc);
                descText.setText("距上一名差");
                scoreText = (TextView) this.findCachedView(R.id.tvScore);
                // The item's score text is inserted into the room_hour_zhan_li format string.
                // Place 2, place 3 and the default case all do this.
                scoreText.setText(getContext().getString(R.string.room_hour_zhan_li, new Object[]{item.getScoreText()}));
                break;
            case 2:
                imageView = (ImageView) this.findCachedView(R.id.rankIndexTop);
                imageView.setVisibility(View.VISIBLE);
                rankText = (TextView) this.findCachedView(R.id.rank);
                rankText.setVisibility(View.GONE);
                imageView = (ImageView) this.findCachedView(R.id.rankIndexTop);
                imageView.setBackgroundResource(R.drawable.room_hour_rank_3);
                imageView = (ImageView) this.findCachedView(R.id.avatarHead);
                imageView.setVisibility(View.VISIBLE);
                imageView = (ImageView) this.findCachedView(R.id.avatarHead);
                imageView.setBackgroundResource(R.drawable.room_hour_rank_head_3);
                descText = (TextView) this.findCachedView(R.id.tvDesc);
                descText.setVisibility(View.VISIBLE);
                descText = (TextView) this.findCachedView(R.id.tvDesc);
                descText.setText("距上一名差");
                scoreText = (TextView) this.findCachedView(R.id.tvScore);
                scoreText.setText(getContext().getString(R.string.room_hour_zhan_li, new Object[]{item.getScoreText()}));
                break;
            // Positions 3 and above: no badge or avatar frame, and the rank number is shown as
            // text.
            default:
                imageView = (ImageView) this.findCachedView(R.id.rankIndexTop);
                imageView.setVisibility(View.GONE);
                rankText = (TextView) this.findCachedView(R.id.rank);
                rankText.setVisibility(View.VISIBLE);
                imageView = (ImageView) this.findCachedView(R.id.avatarHead);
                imageView.setVisibility(View.GONE);
                descText = (TextView) this.findCachedView(R.id.tvDesc);
                descText.setVisibility(View.VISIBLE);
                descText = (TextView) this.findCachedView(R.id.tvDesc);
                descText.setText("距上一名差");
                scoreText = (TextView) this.findCachedView(R.id.tvScore);
                scoreText.setText(getContext().getString(R.string.room_hour_zhan_li, new Object[]{item.getScoreText()}));
        }

        // ranking stays null when the item has no RankInfo. The check below treats null as 0,
        // meaning not on the list.
        Integer ranking = null;
        RoomSettingProto.RankInfo rankInfo = item.getRankInfo();
        if (rankInfo != null) {
            ranking = rankInfo.ranking;
        }

        // A positive ranking is written into the rank text at 19sp; for example, ranking 6 at
        // position 5 shows "6". Anything else (0, negative or absent) shows the not-in-rank string
        // at 15sp and swaps the description for a different fixed label. For positions 0 to 2 the
        // rank text itself is hidden by the switch above.
        if ((ranking != null ? ranking : 0) > 0) {
            rankText = (TextView) this.findCachedView(R.id.rank);
            rankText.setText(String.valueOf(ranking.intValue()));
            rankText = (TextView) this.findCachedView(R.id.rank);
            rankText.setTextSize(19.0F);
        } else {
            rankText = (TextView) this.findCachedView(R.id.rank);
            rankText.setTextSize(15.0F);
            rankText = (TextView) this.findCachedView(R.id.rank);
            rankText.setText(this.getContext().getString(R.string.has_not_in_rank));
            descText = (TextView) this.findCachedView(R.id.tvDesc);
            descText.setText("距上榜差");
        }

        // The room image and name come from the item's room info, and the owner's icon is passed
        // along with them.
        String roomImage = item.getRoomInfo().roomImage;
        String roomName = item.getRoomInfo().name;
        String ownerIcon = item.getRoomOwnerInfo().icon;
        this.showRoomInfo(roomImage, roomName, ownerIcon);
    }

    /**
     * Shows the current room in the not-in-rank state. The rank text is made visible at 13sp with
     * the not-in-rank string, then the image and name are filled from the session's room info. The
     * badge, avatar, description and score views are left as they were. A missing RoomInfo, or a
     * null image or name inside it, falls back to an empty string.
     */
    public final void bindCurrentRoom() {
        TextView rankText = (TextView) this.findCachedView(R.id.rank);
        ViewHelper.show((View)rankText);
        rankText = (TextView) this.findCachedView(R.id.rank);
        rankText.setTextSize(13.0F);
        rankText = (TextView) this.findCachedView(R.id.rank);
        rankText.setText(this.getContext().getString(R.string.has_not_in_rank));
        // getRoomSession() is dereferenced without a check.
        IRoomService service = ServiceContainer.get(IRoomService.class);
        RoomSession roomSession = service.getRoomSession();
        RoomInfo roomInfo = roomSession.getRoomInfo();
        String roomImage = "";
        CharSequence roomName = "";
        if (roomInfo != null) {
            roomImage = roomInfo.getRoomImage();
            if (roomImage == null) {
                roomImage = "";
            }

            roomName = roomInfo.getName();
            if (roomName == null) {
                roomName = "";
            }
        }

        // An empty owner icon is passed because nothing about the owner is read from the session.
        this.showRoomInfo(roomImage, (String)roomName, "");
    }

    // the owner icon is not shown by this view
    private final void showRoomInfo(String roomImage, String roomName, String ownerIcon) {
        // The stored room image is turned into a full URL by ImageUrls before ImageLoader loads it
        // into roomIcon.
        Context context = this.getContext();
        String url = ImageUrls.getFullUrl(roomImage);
        ImageView roomIcon = (ImageView) this.findCachedView(R.id.roomIcon);
        ImageLoader.load(context, url, roomIcon, true);
        TextView nameText = (TextView) this.findCachedView(R.id.name);
        nameText.setText(roomName);
    }

    /**
     * Returns the child with the given id, looking it up once and reusing the cached result
     * afterwards. If findViewById returns null, null is stored. Because a null from the map counts
     * as a miss, the next call searches again.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
