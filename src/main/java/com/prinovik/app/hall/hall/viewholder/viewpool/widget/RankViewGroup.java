/*
 * Rebuilds its children from scratch on each setRankItemList call, one loaded avatar per entry.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.modules.hall.R;
import com.vallebex.paopao.service.app.ImageUrls;

import java.util.List;

import proto.nano.HallPageProto.RankEntry;

/**
 * The avatars of a rank card's entries, side by side and overlapping, in the order given.
 */
public class RankViewGroup extends LinearLayout {

    public RankViewGroup(Context context) {
        this(context, null);
    }

    public RankViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setRankItemList(List<RankEntry> list) {
        // Clears the previous avatars so a new list replaces the old one instead of adding to it.
        removeAllViews();
        // 28dp in pixels, truncated: at density 3 each avatar is 84 px square.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        // An empty list leaves the group with no children.
        for (int i = 0; i < list.size(); i++) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Every avatar after the first is pulled left by a quarter of its side, 84 px giving
            // -21 px, so neighbours overlap.
            params.leftMargin = i == 0 ? 0 : -size / 4;
            avatar.setLayoutParams(params);
            avatar.setContentDescription(list.get(i).name);
            ImageLoader.getInstance().loadRoundImage(avatar, 14, R.drawable.skin_ic_default_round_dark_placeholder,
                    ImageUrls.getSizedUrl(list.get(i).icon, 0));
            addView(avatar);
        }
    }
}
