/*
 * Renders one intimate-friend card. setView copies an IntimateProto.IntimateFriend into the
 * inflated layout and styles it from the IntimateConfig that IIntimateService returns for the
 * friend's type2, or from fixed resource colours when none is found. The friend's id and name,
 * together with the viewType from setViewType, are kept in fields so the click handlers bound once
 * at construction can put them into the events they post through EventCenter. Apart from posting
 * those events, the handlers do no work. Config colours go through parseColor, which logs a bad
 * value and falls back rather than throwing.
 */
package com.prinovik.app.user.ui.mewo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lansabex.utils.TextUtil;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.intimate.IIntimateService;
import com.vallebex.paopao.service.intimate.IntimateEvents;
import com.kerry.image.transform.IconTransformation;
import com.prinovik.app.user.event.UserPageEvents;
import com.prinovik.app.widgets.progressbar.RectangleProgressBar;
import com.prinovik.app.widgets.view.CircleImageView;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.util.DisplayUtil;

import proto.nano.IntimateProto;

public class BestFriendDetailView extends FrameLayout {
    private CircleImageView headImage;
    private TextView nameText;
    private TextView typeText;
    private TextView accompanyTimeText;
    private TextView accompanyValueText;
    private TextView accompanyLevelText;
    private RectangleProgressBar progressBar;
    private ImageView moreButton;
    private ImageView closeButton;
    private View deleteButton;
    private View accompanyLayout;
    private ImageView headBackground;
    /**
     * Stays 0 until setView runs; the delete handler treats 0 as having no friend to delete.
     */
    private long friendId;
    private String friendName;
    private int type;
    /**
     * Passed into every intimate event posted here. For the more button, 0 selects window
     * coordinates and any other value selects screen coordinates.
     */
    private int viewType;
    private ImageView editButton;
    private RelativeLayout rootLayout;
    private TextView valueText;// 当前经验值
    private TextView maxText;// 下一星级需要的经验值
    private TextView valueText2; // 已满级
    private TextView valueLabel;
    private TextView levelLabel;//等级
    private TextView timeLabel;//陪伴时间

    /**
     * Each constructor calls initView, so the views and listeners exist before setView can be
     * called.
     */
    public BestFriendDetailView(Context context) {
        super(context);
        initView();
    }

    public BestFriendDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BestFriendDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // findViews must run first, because bindListeners dereferences the fields it fills.
        findViews();
        bindListeners();
    }

    private void findViews() {
        // With attachToRoot set to true, the layout becomes a child of this FrameLayout, so the
        // findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(com.prinovik.app.modules.user.R.layout.user_view_best_friend_detail, this, true);

        progressBar = (RectangleProgressBar) findViewById(com.prinovik.app.modules.user.R.id.rectangle_progress);
        headImage = (CircleImageView) findViewById(com.prinovik.app.modules.user.R.id.iv_best_friend_head);
        headBackground = (ImageView) findViewById(com.prinovik.app.modules.user.R.id.iv_best_friend_head_bg);
        typeText = (TextView) findViewById(com.prinovik.app.modules.user.R.id.tv_best_friend_type);
        nameText = (TextView) findViewById(com.prinovik.app.modules.user.R.id.tv_best_friend_name);
        accompanyValueText = (TextView) findViewById(com.prinovik.app.modules.user.R.id.tv_best_friend_accompany_value);
        accompanyLayout = findViewById(com.prinovik.app.modules.user.R.id.layout3);
        accompanyTimeText = (TextView) findViewById(com.prinovik.app.modules.user.R.id.tv_best_friend_accompany_time);
        accompanyLevelText = (TextView) findViewById(com.prinovik.app.modules.user.R.id.tv_best_friend_accompany_level);
        levelLabel = (TextView) findViewById(com.prinovik.app.modules.user.R.id.tv_mewo_accompany_level_label);
        timeLabel = (TextView) findViewById(com.prinovik.app.modules.user.R.id.tv_mewo_accompany_time_label);
        valueLabel = (TextView) findViewById(com.prinovik.app.modules.user.R.id.tv_mewo_accompany_value_label);
        closeButton = (ImageView) findViewById(com.prinovik.app.modules.user.R.id.iv_best_friend_close);
        moreButton = (ImageView) findViewById(com.prinovik.app.modules.user.R.id.iv_best_friend_more);
        deleteButton = (View) findViewById(com.prinovik.app.modules.user.R.id.iv_delete_friend);
        rootLayout = (RelativeLayout) findViewById(com.prinovik.app.modules.user.R.id.rl_best_friend_root);
        editButton = (ImageView) findViewById(com.prinovik.app.modules.user.R.id.iv_edit);
        valueText = (TextView) findViewById(com.prinovik.app.modules.user.R.id.text_value);
        valueText2 = (TextView) findViewById(com.prinovik.app.modules.user.R.id.text_value2);
        maxText = (TextView) findViewById(com.prinovik.app.modules.user.R.id.text_max);
    }

    private void bindListeners() {
        // The bar starts empty and without text until setView supplies the experience values.
        progressBar.setProgressWithoutText(0);
        // Setting a listener makes this area clickable, so taps on it are consumed here and do
        // nothing.
        accompanyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                if (viewType == 0) {
                    view.getLocationInWindow(location);
                } else {
                    view.getLocationOnScreen(location);
                }
                // The anchor is the button's bottom-right corner. A 48×48 button at (300, 40)
                // posts x 348 and y 88. Window and screen coordinates differ whenever the window
                // is not at the screen origin.
                EventCenter.post(new IntimateEvents.ShowMoreMenuEvent(friendId, friendName, location[0] + view.getWidth(), location[1] + view.getHeight(), viewType));
            }
        });

        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCenter.post(new UserPageEvents.DismissEvent());
                // Uses the friendId stored by the last setView, which is 0 if setView has not run.
                EventCenter.post(new UserPageEvents.ShowUserInfoEvent(friendId, false, false));
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                // Unlike the more button, this always uses window coordinates, whatever viewType
                // is.
                view.getLocationInWindow(location);
                EventCenter.post(new IntimateEvents.ShowMoreMenuEvent(friendId, friendName, location[0] + view.getWidth(), location[1] + view.getHeight(), viewType));
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts only after setView has supplied a non-zero id and a non-empty name;
                // otherwise the tap does nothing.
                if (friendId != 0 && !TextUtil.isEmpty(friendName)) {
                    EventCenter.post(new IntimateEvents.DeleteFriendEvent(friendId, friendName, viewType));
                }
            }
        });
    }

    /**
     * Only stored: it affects later clicks, not the current rendering, so it may be called before
     * or after setView.
     */
    public void setViewType(int type) {
        this.viewType = type;
    }

    public void setView(IntimateProto.IntimateFriend bestFriendDetailVo) {
        // A null friend leaves the previous content, id and name untouched.
        if (bestFriendDetailVo == null) return;
        friendId = bestFriendDetailVo.friendId;
        type = bestFriendDetailVo.type;
        friendName = bestFriendDetailVo.friendName;

        IntimateProto.IntimateConfig detailLevelConfig =
                ServiceContainer.get(IIntimateService.class).getIntimateByType(bestFriendDetailVo.type2);
        if (detailLevelConfig != null) {
            // Names longer than 10 characters are cut to their first 10 plus "...". A 12-character
            // name shows 13 characters, and a name of exactly 10 is kept whole.
            if (friendName.length() > 10) {
                nameText.setText(friendName.substring(0, 10) + "...");
            } else {
                nameText.setText(friendName);
            }
            nameText.setTextColor(parseColor(detailLevelConfig.listTitleTextColor));
            headImage.setBorderColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_FFFFFF));
            // The 2dp border width is converted to pixels through DisplayUtil.
            headImage.setBorderWidth(DisplayUtil.dip2px(getContext(), 2.0F));

            // Only this branch hides the head background; the default branch leaves its visibility
            // as it was.
            headBackground.setVisibility(INVISIBLE);

            typeText.setTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_FFFFFF));
            // A non-empty custom intimateTitle takes precedence; otherwise the config's name is
            // shown.
            typeText.setText(bestFriendDetailVo.intimateTitle.isEmpty() ? detailLevelConfig.name : bestFriendDetailVo.intimateTitle);

            // The load is asynchronous, and the tag image becomes the type label's background only
            // when onResourceReady fires.
            Glide.with(getContext())
                    .load(ImageUrls.getImageUrl(detailLevelConfig.listTagImageUrl))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            typeText.setBackground(bitmapDrawable);
                        }
                    });

            accompanyLevelText.setTextColor(parseColor(detailLevelConfig.listThemeColor));
            // An expLevel of 3, for example, shows as "LV3".
            accompanyLevelText.setText("LV" + bestFriendDetailVo.expLevel);

            progressBar.setRectangleProgressColor(parseColor(detailLevelConfig.listThemeColor));
            progressBar.setRectangleColor(parseColor("#33C7C7C7"));
            progressBar.setRectangleTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_FFFFFF));

            valueText.setTextColor(parseColor(detailLevelConfig.listThemeColor));
            valueText2.setTextColor(parseColor(detailLevelConfig.listThemeColor));
            // A nextLevelExp of 0 counts as the top level: the bar is filled and only valueText2
            // is shown. Otherwise the bar's max is nextLevelExp and its progress is exp, so exp
            // 120 with nextLevelExp 300 shows "120" and "/300".
            if (bestFriendDetailVo.nextLevelExp == 0) {
                progressBar.setProgressFull();
                valueText2.setText("已满级");
                valueText2.setVisibility(VISIBLE);
                maxText.setVisibility(GONE);
                valueText.setVisibility(GONE);
            } else {
                progressBar.setMax(bestFriendDetailVo.nextLevelExp);
                progressBar.setProgressWithoutText(bestFriendDetailVo.exp);
                valueText.setVisibility(VISIBLE);
                maxText.setVisibility(VISIBLE);
                valueText2.setVisibility(GONE);

                valueText.setText(String.valueOf(bestFriendDetailVo.exp));
                maxText.setText("/" + bestFriendDetailVo.nextLevelExp);
            }


            accompanyTimeText.setTextColor(parseColor(detailLevelConfig.listTitleTextColor));
            // roomTime is shown as whole hours and minutes; see formatAccompanyTime.
            accompanyTimeText.setText(formatAccompanyTime(bestFriendDetailVo.roomTime));
            accompanyValueText.setTextColor(parseColor(detailLevelConfig.listThemeColor));
            // Concatenating with "" turns the numeric value into its decimal string.
            accompanyValueText.setText("" + bestFriendDetailVo.intimateVal);

            // This branch tints the existing more icon with the theme colour, while the default
            // branch swaps in a different drawable.
            moreButton.setColorFilter(parseColor(detailLevelConfig.listThemeColor));
            // Unlike the default branch, which sets this view's own background, the config image
            // goes onto rootLayout once Glide delivers it.
            Glide.with(getContext())
                    .load(ImageUrls.getImageUrl(detailLevelConfig.listBackImageUrl))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            rootLayout.setBackground(bitmapDrawable);
                        }
                    });

        } else {
            // With no config, only colours, the name, the type label, time, value, the more icon
            // and the background are set here.
            nameText.setText(friendName);
            nameText.setTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_666666));

            typeText.setTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_FFFFFF));
            typeText.setText(getContext().getString(com.prinovik.app.modules.user.R.string.meownest_friend));

            accompanyLevelText.setTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_666666));

            progressBar.setRectangleProgressColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_ABABAB));
            progressBar.setRectangleColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_CDCDCD));
            progressBar.setRectangleTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_FFFFFF));

            accompanyTimeText.setTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_666666));
            accompanyTimeText.setText(formatAccompanyTime(bestFriendDetailVo.roomTime));
            accompanyValueText.setTextColor(getContext().getResources().getColor(com.prinovik.app.modules.user.R.color.color_666666));
            accompanyValueText.setText("" + bestFriendDetailVo.intimateVal);

            moreButton.setImageResource(com.prinovik.app.modules.user.R.drawable.user_intimate_friend_more);
            setBackgroundResource(com.prinovik.app.modules.user.R.drawable.user_friend_list_default);
        }


        // The avatar is loaded in both branches. A null or empty friendIcon loads the placeholder
        // drawable instead, disk caching is turned off for this request, and IconTransformation is
        // applied before the image reaches headImage.
        Glide.with(getContext())
                .load(bestFriendDetailVo.friendIcon == null || bestFriendDetailVo.friendIcon.isEmpty() ?
                        Integer.valueOf(com.prinovik.app.modules.user.R.drawable.skin_ic_default_round_dark_placeholder) : ImageUrls.getAvatarUrl(bestFriendDetailVo.friendIcon, 0) )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new IconTransformation(getContext()))
                .into(headImage);
    }

    /**
     * Integer division splits the seconds into hours, then the remaining minutes; leftover seconds
     * are dropped. 3725 gives 1 hour (3725 / 3600) and 2 minutes (125 / 60), and 59 gives 0 and 0.
     */
    private static String formatAccompanyTime(long roomTimeSeconds) {
        String timeString = roomTimeSeconds / 3600 + "时" + roomTimeSeconds % 3600 / 60 + "分";
        return timeString;
    }

    /**
     * Any exception from Color.parseColor, such as one from a malformed config string, is logged
     * with the offending value, and "#FFFFFF" is returned so the rendering carries on.
     */
    private int parseColor(String color) {
        try {
            int result = Color.parseColor(color);
            return result;
        } catch (Exception e) {
            Logger.warn("BestFriendDetailView", "Parse color error: %s, %s", color, e.getMessage());
            return Color.parseColor("#FFFFFF");
        }
    }
}
