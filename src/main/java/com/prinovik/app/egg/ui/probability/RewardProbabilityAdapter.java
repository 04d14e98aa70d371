/*
 * Adapter for the jackpot list, where each JackpotGift row shows an amount, the gift name and its
 * probability. Every bind also sets a new background drawable. Its color alternates by row
 * position, and its bottom corners are rounded only on the last row, so both follow the current
 * list size.
 */
package com.prinovik.app.egg.ui.probability;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kerry.DensityUtil;
import com.prinovik.app.egg.R;
import com.prinovik.app.widgets.recyclerview.adapter.BaseRecyclerAdapter;
import com.prinovik.app.widgets.recyclerview.adapter.BaseViewHolder;

import proto.nano.EggProto.JackpotGift;

/**
 * description: 奖池列表
 */

public final class RewardProbabilityAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindItem(BaseViewHolder holder, Object item, int position) {
        bindProbabilityItem(holder, (JackpotGift) item, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProbabilityHolder(parent, viewType);
    }

    public void bindProbabilityItem(BaseViewHolder holder, JackpotGift item, int position) {
        JackpotGift gift = (JackpotGift) getItem(position);
        ProbabilityViewHolder viewHolder = (ProbabilityViewHolder)holder;
        // A giftGold of 0 is shown as 50; any other value is shown unchanged, so 120 shows as 120.
        if (gift.giftGold == 0) {
            viewHolder.getAmountView().setText("50");
        } else {
            viewHolder.getAmountView().setText(String.valueOf(gift.giftGold));
        }
        viewHolder.getGiftNameView().setText(gift.giftName);
        viewHolder.getProbabilityView().setText(gift.probability);
        // Example with 5 rows: positions 1 and 3 get the opaque #FF894BE9, positions 0, 2 and 4
        // the fully transparent #00FFFFFF, and only position 4 gets a radius of 10 for its bottom
        // corners.
        View itemView = holder.itemView;
        // 奇数行加底色，最后一行底部圆角
        itemView.setBackground(createBackground(position % 2 == 1 ? "#FF894BE9" : "#00FFFFFF", position == getDataList().size() - 1 ? 10 : 0));
    }

    private final GradientDrawable createBackground(String colorStr, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        float rx = DensityUtil.dip2px(cornerRadius);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so the top stays square and only the bottom rounds; a radius of 0 gives a
        // plain rectangle.
        drawable.setCornerRadii(new float[] {0f, 0f, 0f, 0f, rx, rx, rx, rx});
        drawable.setColor(Color.parseColor(colorStr));
        return drawable;
    }



    public BaseViewHolder createProbabilityHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.egg_probability_item, parent, false);
        Context context = parent.getContext();
        return new ProbabilityViewHolder(context, view);
    }

    public static final class ProbabilityViewHolder extends BaseViewHolder {
        private TextView giftNameView;


        private TextView amountView;

        private TextView probabilityView;

        public TextView getGiftNameView() {
            return giftNameView;
        }

        public TextView getAmountView() {
            return amountView;
        }

        public TextView getProbabilityView() {
            return probabilityView;
        }

        /**
         * Finds the name, amount and probability views once, so binding only sets their text.
         */
        public ProbabilityViewHolder(Context context, View itemView) {
            super(context, itemView);
            View name = itemView.findViewById(R.id.tvGiftName);
            giftNameView = (TextView) name;
            View amount = itemView.findViewById(R.id.tvAmount);
            amountView = (TextView) amount;
            View probability = itemView.findViewById(R.id.tvProbability);
            probabilityView = (TextView) probability;
        }
    }
}
