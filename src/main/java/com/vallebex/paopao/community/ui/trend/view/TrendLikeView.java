/*
 * Shows a row of liker avatars followed by a like-count text. Each setLikers call clears and
 * rebuilds the avatars, so binding the view again never stacks old images. showEmpty also clears
 * them and replaces the count with the no-likes text.
 */
package com.vallebex.paopao.community.ui.trend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.core.util.DensityUtil;
import com.kerry.image.loader.ImageLoader;
import com.vallebex.paopao.community.R;
import com.vallebex.paopao.service.app.ImageUrls;

import proto.nano.TrendProto.TrendLiker;

/**
 * The likers of a trend: their avatars and how many liked it, with "..." when there are more
 * than shown; or a line saying nobody has.
 */
public class TrendLikeView extends LinearLayout {
    private long trendId;
    private final LinearLayout avatars;
    private final TextView countTv;

    public TrendLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        avatars = new LinearLayout(context);
        addView(avatars);
        countTv = new TextView(context);
        addView(countTv);
    }

    public void setTrendId(long trendId) {
        this.trendId = trendId;
    }

    public void setLikers(TrendLiker[] likers, boolean more, int likeNum, long trendId) {
        this.trendId = trendId;
        avatars.removeAllViews();
        // Each liker gets a new 28dp square view, and no avatar view is reused between calls.
        int size = DensityUtil.dp2px(getContext(), 28f);
        // An empty likers array adds no avatars, but the count text below is still written.
        for (TrendLiker liker : likers) {
            ImageView avatar = new ImageView(getContext());
            avatars.addView(avatar, new LayoutParams(size, size));
            ImageLoader.getLoader().loadImage(avatar, ImageUrls.getSizedUrl(liker.icon, 0),
                    R.drawable.skin_ic_default_round_dark_placeholder);
        }
        String count = getContext().getString(R.string.trend_like_num, likeNum);
        // When the server reports more likers than it sent, the count is prefixed with "... ". For
        // example, likeNum 37 with more set to true shows "... " followed by the formatted count.
        countTv.setText(more ? "... " + count : count);
    }

    public void showEmpty() {
        avatars.removeAllViews();
        countTv.setText(R.string.trend_like_empty);
    }
}
