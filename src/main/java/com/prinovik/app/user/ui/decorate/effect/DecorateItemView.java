/*
 * Card for one owned decoration effect. The constructor inflates item_material_card into this
 * layout. bindEffect then fills the image, name, remaining time, in-use marks and preview click
 * from an Effect config and its EffectEntry. Views are found once and kept by id in a HashMap that
 * is never cleared, which fits because the tree is inflated only once. Expiry compares the entry's
 * endTime with the current epoch time in seconds, and -1 means the effect never expires.
 */
package com.prinovik.app.user.ui.decorate.effect;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.modules.user.R;

import proto.nano.RankItem;

import java.util.HashMap;

public final class DecorateItemView extends FrameLayout {

    private HashMap _$_findViewCache;

    public DecorateItemView(Context context) {
        this(context, null);
    }

    public DecorateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.item_material_card, this, true);
    }

    public final void bindEffect(final RankItem.Effect effectConfig, RankItem.EffectEntry effect) {
        // Loads the effect's url as a rounded image, falling back to default_loadfail.
        ImageLoader.getInstance().loadRoundImage((ImageView) findCachedView(R.id.ivBg), 6, R.drawable.default_loadfail, effectConfig.url);
        View timeoutCover = findCachedView(R.id.timeoutCover);
        // The cover is reset to hidden and is shown again only for an expired entry.
        timeoutCover.setVisibility(View.GONE);
        TextView tvName = (TextView) findCachedView(R.id.tvName);
        tvName.setText(effectConfig.name);

        int endTime = effect.endTime;
        // The in-use flag is copied to a local, so an expired entry can be drawn as unused without
        // changing the entry itself.
        boolean isUse = effect.isUse;
        ((TextView) findCachedView(R.id.tvRemain)).setTextColor(Color.parseColor("#ff45b9ff"));

        // -1 marks a permanent effect, which shows the "forever" text in the default blue.
        if (endTime == -1) {
            TextView tvRemain = (TextView) findCachedView(R.id.tvRemain);
            tvRemain.setText(getContext().getString(R.string.forever));
        } else {
            // The time is in seconds, to match endTime. The int endTime is widened to long for the
            // comparison.
            long nowTime = System.currentTimeMillis() / 1000;
            // When nowTime equals endTime the entry still counts as active, with 0 seconds left,
            // and shows 0 minutes.
            if (nowTime > endTime) {
                // 过期
                ((TextView) findCachedView(R.id.tvRemain)).setTextColor(Color.parseColor("#FFFFFF"));
                TextView tvRemain = (TextView) findCachedView(R.id.tvRemain);
                tvRemain.setText(getContext().getString(R.string.invalid));
                timeoutCover.setVisibility(View.VISIBLE);
                // Expired entries never show the selected mark or the outline.
                isUse = false;
            } else {
                TextView tvRemain = (TextView) findCachedView(R.id.tvRemain);
                tvRemain.setText(formatRemain(endTime - nowTime));
            }
        }

        //　选中情况
        if (isUse) {
            //　正在使用
            ImageView ivSelected = (ImageView) findCachedView(R.id.ivSelected);
            ivSelected.setVisibility(View.VISIBLE);
            View outline = findCachedView(R.id.outline);
            outline.setVisibility(View.VISIBLE);
        } else {
            ImageView ivSelected = (ImageView) findCachedView(R.id.ivSelected);
            ivSelected.setVisibility(View.GONE);
            View outline = findCachedView(R.id.outline);
            outline.setVisibility(View.GONE);
        }

        //　预览
        findCachedView(R.id.tvPreview).setOnClickListener(PreviewClickListener.INSTANCE);
    }

    /**
     * Integer division picks the unit. For example, 90000 s is over 86400 and shows 1 day. 7200 s
     * shows 2 hours 0 minutes. Exactly 86400 s falls into the hour branch as 24 hours 0 minutes,
     * and 3600 s shows 60 minutes.
     */
    private String formatRemain(long remain) {
        String string;
        if (remain > 24 * 60 * 60) {
            string = getContext().getString(R.string.remain_days, remain / (24 * 60 * 60));
        } else if (remain > 60 * 60) {
            string = getContext().getString(R.string.remain_day_hour, remain / (60 * 60),
                    remain % (60 * 60) / 60);
        } else {
            string = getContext().getString(R.string.remain_minute, remain / (60));
        }
        return string;
    }


    /**
     * Same lazy lookup as in the fragment, but against this view's own children. Ids that are not
     * found are cached as null and looked up again on each call.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {

            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
