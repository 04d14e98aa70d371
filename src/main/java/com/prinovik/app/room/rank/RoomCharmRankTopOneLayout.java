/*
 * Shows the first-place slot of the charm ranking header. initViews inflates the slot layout and
 * stores its children. bindRank fills them from a RankUser and a badge type, and showEmpty
 * switches them to the no-data state with a placeholder avatar and no click action. Unlike the
 * lower places, this slot has no rank frame to set.
 */
package com.prinovik.app.room.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.prinovik.app.room.util.CharmFormatter;
import com.prinovik.app.utils.SpanUtils;
import com.dalvenix.core.Logger;

import proto.nano.RoomSettingProto;

public class RoomCharmRankTopOneLayout extends LinearLayout {
    private long userId = 0;
    private String userName = "";
    ImageView avatarImage;
    TextView nameText;
    private ImageView sexImage;
    private View typeView;
    private TextView valueText;
    /**
     * initViews inflates with this context, so each constructor must assign it before calling
     * initViews.
     */
    private Context context;

    public RoomCharmRankTopOneLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RoomCharmRankTopOneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The layout is inflated without a parent, then added as a child of this LinearLayout.
        View view = View.inflate(context, R.layout.room_charm_rank_top_one_head_item, null);
        sexImage = view.findViewById(R.id.iv_sex);
        typeView = view.findViewById(R.id.iv_type);
        avatarImage = view.findViewById(R.id.head_image);
        nameText = view.findViewById(R.id.name_text);
        valueText = (TextView) view.findViewById(R.id.tv_value);
        addView(view);
        ButterKnife.bind(this,view);
    }

    /**
     * type selects the badge the same way as in the lower-place slot: 2 gives the medium badge and
     * 1 the small one, each hidden for level 0; 4 hides it; other values leave typeView unchanged.
     * Sex 1 shows the male icon and any other value the female one.
     */
    public void bindRank(RoomSettingProto.RankUser user, int type) {

        userId = user.id;
        userName = user.name;
        String url = user.icon;
        ImageLoader.load(getContext(), url, avatarImage, true);
        sexImage.setVisibility(View.VISIBLE);
        sexImage.setImageResource(user.sex == 1 ? R.drawable.gender_man : R.drawable.gender_girl);
        if (type == 2) {
            if (user.level == 0) {
                typeView.setVisibility(View.GONE);
            } else {
                typeView.setVisibility(View.VISIBLE);
                Drawable drawable = SpanUtils.helper.getMediumBadge(getContext(), user.level);
                typeView.setBackground(drawable);
            }
        } else if (type == 1) {
            if (user.level == 0) {
                typeView.setVisibility(View.GONE);
            } else {
                typeView.setVisibility(View.VISIBLE);
                Drawable drawable = SpanUtils.helper.getSmallBadge(getContext(), user.level);
                typeView.setBackground(drawable);
            }
        } else if (type == 4) {
            typeView.setVisibility(View.GONE);
        }

        // The click posts an EnterRoomEvent with the user's id; showEmpty clears the listener.
        avatarImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                Logger.post(new EnterRoomEvent(user.id, false));
            }
        });

        String name;
        // Names over 8 characters become their first 8 plus "...", so a 12-character name shows 8
        // characters and the ellipsis.
        if (user.name.length() > 8) {
            name = user.name.substring(0, 8) + "...";
        } else {
            name = user.name;
        }
        nameText.setText(name);
        valueText.setVisibility(View.VISIBLE);
        valueText.setText(CharmFormatter.INSTANCE.format(user.value));

    }

    /**
     * Resets the slot when there is no first-place user. It sets a placeholder avatar and the
     * no-data name, and hides the sex, badge and value views until the next bindRank.
     */
    public void showEmpty() {
        ImageLoader.placeholder(getContext(), R.drawable.skin_ic_default_round_dark_placeholder, avatarImage);
        avatarImage.setOnClickListener(null);

        nameText.setText(getContext().getString(R.string.room_rank_no_data));
        sexImage.setVisibility(View.GONE);
        typeView.setVisibility(View.GONE);
        valueText.setVisibility(View.GONE);
    }
}
