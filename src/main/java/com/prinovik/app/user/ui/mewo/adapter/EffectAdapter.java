/*
 * Marks the row whose effect id equals the one in use. setUsingEffect only stores that effect, and
 * onEffectResult redraws every row so the mark follows it.
 */
package com.prinovik.app.user.ui.mewo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.prinovik.app.modules.user.R;
import com.vallebex.paopao.service.effect.bean.EffectBean;

import java.util.List;

/**
 * The player's avatar frames, the one worn marked.
 */
public class EffectAdapter extends ListRecyclerAdapter<EffectBean> {
    /**
     * Null leaves every row unmarked.
     */
    private EffectBean usingEffect;

    public EffectAdapter(Context context, LayoutHelper helper, int layoutId, int cardType, long playerId) {
        super(context, helper, layoutId, cardType, playerId);
    }

    public void setUsingEffect(EffectBean usingEffect) {
        this.usingEffect = usingEffect;
    }

    public void setEffects(List<EffectBean> effects) {
        setData(effects);
    }

    /**
     * An effect was put on (action 1) or taken off (0).
     */
    public void onEffectResult(int action, int rspDesc) {
        // Rebinds all rows, whatever the action and the result.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectBean effect = getItem(position);
        // Compared by id, so a separate object with the same id is still marked.
        holder.itemView.setSelected(usingEffect != null && usingEffect.id == effect.id);
    }
}
