/*
 * Shows the second-place or third-place slot of the charm ranking header. initViews inflates the
 * slot layout once and keeps its children in fields. bindRank fills them from a RankUser and a
 * badge style, while setWithOutData switches the same views to a no-data look. Both methods set
 * the champion frame from the rank number. Each also reverses the other's visibility changes for
 * the sex and value views.
 */
package com.prinovik.app.room.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.prinovik.app.room.util.CharmFormatter;
import com.prinovik.app.utils.SpanUtils;
import com.dalvenix.core.Logger;

import proto.nano.RoomSettingProto;

public class RoomCharmRankLayout extends ConstraintLayout {
    private ImageView headImage;
    private ImageView sexImage;
    private ImageView typeImage;
    private TextView nameText;
    private TextView valueText;
    private ImageView championImage;

    private long userId = 0;
    private String userName = "";

    public RoomCharmRankLayout(Context context) {
        super(context);
        initViews(context);
    }

    public RoomCharmRankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is inflated with no parent and then added as a child of this
        // ConstraintLayout. The fields below point into that child.
        View view = View.inflate(context, R.layout.room_charm_rank_head_item, null);
        headImage = view.findViewById(R.id.head_image);
        sexImage = view.findViewById(R.id.iv_sex);
        typeImage = view.findViewById(R.id.iv_type);
        nameText = view.findViewById(R.id.name_text);
        valueText = (TextView) view.findViewById(R.id.tv_value);
        championImage = view.findViewById(R.id.champion_image);
        addView(view);
    }


    @SuppressLint("SetTextI18n")
    public void bindRank(RoomSettingProto.RankUser user, int type, int rank) {

        userId = user.id;
        userName = user.name;
        String url = user.icon;
        ImageLoader.load(getContext(), url, headImage, true);
        sexImage.setVisibility(View.VISIBLE);
        // Sex 1 gives the male icon; every other value, including 0, gives the female icon.
        sexImage.setImageResource(user.sex == 1 ? R.drawable.gender_man : R.drawable.gender_girl);
        if (type == 2) {
            if (user.level == 0) {
                typeImage.setVisibility(View.GONE);
            } else {
                typeImage.setVisibility(View.VISIBLE);
                Drawable drawable = SpanUtils.helper.getMediumBadge(getContext(), user.level);
                typeImage.setBackground(drawable);
            }
        } else if (type == 1) {
            if (user.level == 0) {
                typeImage.setVisibility(View.GONE);
            } else {
                typeImage.setVisibility(View.VISIBLE);
                Drawable drawable = SpanUtils.helper.getSmallBadge(getContext(), user.level);
                typeImage.setBackground(drawable);
            }
        } else if (type == 4) {
            typeImage.setVisibility(View.GONE);
        }


        // Tapping the avatar posts an EnterRoomEvent with the user's id. setWithOutData removes
        // this listener.
        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                Logger.post(new EnterRoomEvent(user.id, false));
            }
        });
        String name;
        // Names longer than 8 characters are cut to their first 8 plus "...", so a 10-character
        // name becomes 11 characters.
        if (user.name.length() > 8) {
            name = user.name.substring(0, 8) + "...";
        } else {
            name = user.name;
        }
        nameText.setText(name);
        valueText.setVisibility(View.VISIBLE);
        valueText.setText(CharmFormatter.INSTANCE.format(user.value));

        switch (rank) {
            case 1:
                break;
            case 2:
                championImage.setImageResource(R.drawable.rank_headbg_no2);
                break;
            case 3:
                championImage.setImageResource(R.drawable.rank_headbg_no3);
                break;
        }

    }

    /**
     * Shows the empty state for the given place. It sets the frame for rank 2 or 3, a placeholder
     * avatar without a click action and the no-data name, and hides the sex, badge and value
     * views.
     */
    public void setWithOutData(int rank) {
        switch (rank) {
            case 1:
                break;
            case 2:
                championImage.setImageResource(R.drawable.rank_headbg_no2);
                break;
            case 3:
                championImage.setImageResource(R.drawable.rank_headbg_no3);
                break;
        }
        ImageLoader.placeholder(getContext(), R.drawable.skin_ic_default_round_dark_placeholder, headImage);
        headImage.setOnClickListener(null);

        nameText.setText(getContext().getString(R.string.room_rank_no_data));
        sexImage.setVisibility(View.GONE);
        typeImage.setVisibility(View.GONE);
        valueText.setVisibility(View.GONE);
    }
}
